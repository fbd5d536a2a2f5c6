/*
 * Room entity for one row of the reading history in UserDatabase. SQLite generates the id on
 * insert when it is left at 0, the other fields are plain columns of the same names, and the two
 * long times map to INTEGER NOT NULL columns.
 */
package com.belbevik.core.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One opened article in the reading history; times are in seconds.
 */
@Entity
public class BrowseRecordEntity {
    /**
     * Left at 0 on a new record so that insert lets SQLite choose the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String articleId;
    private String type;
    private String opentype;
    private String title;
    private long publish_at_time;
    private long browse_time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getArticleId() { return articleId; }
    public void setArticleId(String articleId) { this.articleId = articleId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getOpentype() { return opentype; }
    public void setOpentype(String opentype) { this.opentype = opentype; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public long getPublish_at_time() { return publish_at_time; }
    public void setPublish_at_time(long publish_at_time) { this.publish_at_time = publish_at_time; }
    public long getBrowse_time() { return browse_time; }
    public void setBrowse_time(long browse_time) { this.browse_time = browse_time; }
}
