package com.belbevik.core.entity;

/**
 * An audio playlist item: an article's speech or a TV/radio channel (type "tv"/"radio", with the
 * programme on air) as the server lists them.
 */
public class BroadcastListEntity {
    private String id;
    private String title;
    private String thumbnail;
    private String fileurl;
    private String type;
    private String programme;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getType() {
        return type;
    }

    public String getProgramme() {
        return programme;
    }
}
