package com.belbevik.core.common.adapter.widgets.ad;

import com.belbevik.core.common.adapter.CommonWidgetBean;

/**
 * One item of a widget list: image, title, and where a tap leads (opentype, param).
 */
public class WidgetADMoreBean extends CommonWidgetBean {
    private String image;
    private String title;
    private String short_title;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getShort_title() {
        return short_title;
    }
}
