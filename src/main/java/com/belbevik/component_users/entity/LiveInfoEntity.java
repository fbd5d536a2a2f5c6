/*
 * Read-only live stream record filled from the lives endpoint; id, title and poster match the
 * fields editLive sends.
 */
package com.belbevik.component_users.entity;

import java.io.Serializable;

/** One of the user's live streams. */
public class LiveInfoEntity implements Serializable {
    private String id;
    private String title;
    private String poster;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }
}
