package com.belbevik.core.bean;

/**
 * One entry of the header icon's popup menu: title, icon and where it leads.
 */
public class PopupBean {
    private String title;
    private String icon;
    private String opentype;
    private String param;

    public String getTitle() { return title; }
    public String getIcon() { return icon; }
    public String getOpentype() { return opentype; }
    public String getParam() { return param; }
}
