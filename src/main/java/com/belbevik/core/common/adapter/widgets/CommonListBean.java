/*
 * Adds read-only header fields to the base feed bean: name, the "more" label and its position,
 * background colour and size.
 */
package com.belbevik.core.common.adapter.widgets;

import com.belbevik.core.common.adapter.CommonNewsBean;

/**
 * A widget with a header (catename, more) and a list of items.
 */
public class CommonListBean extends CommonNewsBean {
    private String catename;
    private String more;
    private String more_position;
    private String bg_color;
    private String size;

    public String getCatename() {
        return catename;
    }

    public String getMore() {
        return more;
    }

    /**
     * A value of "none" keeps BaseWidgetProvider from showing the "more" link even when more has
     * text.
     */
    public String getMore_position() {
        return more_position;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getSize() {
        return size;
    }
}
