package com.belbevik.sd.component.start;

import java.util.List;

/**
 * Launch configuration from app/config/launchconfig: a start video, or guide pages.
 */
public class LauncherBean {
    private String video;
    private List<String> guides;

    public String getVideo() {
        return video;
    }

    public List<String> getGuides() {
        return guides;
    }
}
