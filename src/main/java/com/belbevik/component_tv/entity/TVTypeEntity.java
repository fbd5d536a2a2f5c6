/*
 * Immutable description of a tab. Its id, title and TVColumnType are fixed at construction, and
 * the title and type are read through getters.
 */
package com.belbevik.component_tv.entity;

import com.belbevik.core.common.TVColumnType;

/**
 * A tab of the TV/radio page.
 */
public class TVTypeEntity {
    private final int id;
    private final String title;
    private final TVColumnType type;

    public TVTypeEntity(int id, String title, TVColumnType type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public TVColumnType getType() {
        return type;
    }
}
