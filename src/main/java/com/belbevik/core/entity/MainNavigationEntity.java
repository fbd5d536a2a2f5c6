package com.belbevik.core.entity;

/**
 * A bottom tab: what it opens (opentype, param), its title and its Lottie icon (asset name or URL); an
 * article list tab also gets its page title (open_name) and whether that page offers search (can_search).
 */
public class MainNavigationEntity {
    private String opentype;
    private String param;
    private String title;
    private String icon;
    private String open_name;
    private int can_search;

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
