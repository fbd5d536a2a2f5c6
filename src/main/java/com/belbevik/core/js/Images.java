package com.belbevik.core.js;

/** One picture of c2s_showImageViewer. */
public class Images {
    private String image;

    public String getImage() { return image; }
}
