package com.belbevik.core.bean;

/**
 * A newer app version: its name, what changed, where to get it and whether the update is forced.
 */
public class UpdateBean {
    private String version;
    private String content;
    private String url;
    private int force;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force == 1;
    }
}
