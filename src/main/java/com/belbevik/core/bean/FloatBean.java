package com.belbevik.core.bean;

/**
 * Floating promo of a page: picture, link, size and place, the channel ids (cateids) or tab
 * indexes (tabs) it shows on, and whether it can be closed.
 */
public class FloatBean {
    private String cateids;
    private String tabs;
    private String url;
    private String title;
    private String width;
    private String height;
    private String bottom;
    private String floatX;
    private String right;
    private String image;
    private String closable;

    public String getCateids() { return cateids; }
    public String getTabs() { return tabs; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getWidth() { return width; }
    public String getHeight() { return height; }
    public String getBottom() { return bottom; }
    public String getFloatX() { return floatX; }
    public String getRight() { return right; }
    public String getImage() { return image; }
    public String getClosable() { return closable; }
}
