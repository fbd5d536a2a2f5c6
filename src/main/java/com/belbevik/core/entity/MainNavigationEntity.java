package com.belbevik.core.entity;

/**
 * A bottom tab: what it opens (opentype, param), its title and its Lottie icon (asset name or URL).
 */
public class MainNavigationEntity {
    private String opentype;
    private String param;
    private String title;
    private String icon;

    public String getOpentype() {
        return opentype;
    }

    public String getParam() {
        return param;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
