package com.belbevik.core.bean;

/** JSON form of the WebAty "param": {"url": "...", "title": "..."}. */
public class Params {
    private String url;
    private String title;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
}
