/*
 * Adds a header colour, two display switches and an optional banner to the common list fields.
 * Every value here is read-only, with getters and no setters, and the switches are kept as strings
 * rather than booleans.
 */
package com.belbevik.core.common.adapter.widgets.project;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * A topic group ("widget_subjects_group"): header, articles, optional banner.
 */
public class ProjectGroupBean extends CommonListBean {
    private String catename_color;
    private String show_catename;
    private String show_banner;
    private Banner banner;

    public String getCatename_color() {
        return catename_color;
    }

    public String getShow_catename() {
        return show_catename;
    }

    public String getShow_banner() {
        return show_banner;
    }

    public Banner getBanner() {
        return banner;
    }

    /**
     * Banner pairs an image with opentype and param, the same pair of fields CountyServerFgt
     * passes to AtyIntent.to when a service is tapped.
     */
    public static class Banner {
        private String img;
        private String opentype;
        private String param;

        public String getImg() {
            return img;
        }

        public String getOpentype() {
            return opentype;
        }

        public String getParam() {
            return param;
        }
    }
}
