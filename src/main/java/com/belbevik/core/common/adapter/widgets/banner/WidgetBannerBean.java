/*
 * Carries one banner slide for WidgetBannerProvider and WidgetBannerVideoProvider, which pass each
 * instance whole to Top4SImgView.setData or to VideoView.setBannerBean. The class exposes only
 * getters and has no setters.
 */
package com.belbevik.core.common.adapter.widgets.banner;

import com.belbevik.core.common.adapter.CommonWidgetBean;

/**
 * One slide of a banner: image or video, title, target.
 */
public class WidgetBannerBean extends CommonWidgetBean {
    private String image;
    private String title;
    private String video;
    private String play;
    private String show_title;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getPlay() {
        return play;
    }

    public String getShow_title() {
        return show_title;
    }
}
