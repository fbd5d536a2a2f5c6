/*
 * Row model for the Me page. getItemType turns the string type into the layout index
 * BaseMultiItemQuickAdapter uses, and the other fields carry what each kind of row displays.
 */
package com.belbevik.component_users.entity;

import com.belbevik.core.common.adapter.widgets.nav.WidgetFunctionsList;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the Me page: id decides the tap, type the layout.
 */
public class UserConfigEntity implements MultiItemEntity {
    /**
     * The index in this array is the item type. MyConfigAdapter's LAYOUTS use the same order, so
     * the two arrays must change together.
     */
    public static final String[] TYPES = {"login_header", "list", "divider", "invite", "config", "banner"};
    private int id;
    private int icon;
    private String title;
    private String type;
    private String adUrl;
    private WidgetFunctionsList functionsList;

    public UserConfigEntity() {
    }

    public UserConfigEntity(int id, int icon, String title, String type) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    /**
     * Linear search by equals: "banner" gives 5 and "divider" gives 2.
     */
    @Override
    public int getItemType() {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) return i;
        }
        // A null or unknown type falls back to 4, the config row layout.
        return 4;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getIcon() { return icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setType(String type) { this.type = type; }
    public String getAdUrl() { return adUrl; }
    public void setAdUrl(String adUrl) { this.adUrl = adUrl; }
    public WidgetFunctionsList getFunctionsList() { return functionsList; }
    public void setFunctionsList(WidgetFunctionsList functionsList) { this.functionsList = functionsList; }
}
