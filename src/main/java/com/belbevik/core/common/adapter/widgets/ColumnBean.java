package com.belbevik.core.common.adapter.widgets;

import com.belbevik.core.common.adapter.CommonWidgetBean;

/**
 * A column page's settings, read from the widget JSON the column route carries.
 */
public class ColumnBean extends CommonWidgetBean {
    private String title;
    private boolean allowLoadMore;

    public String getTitle() {
        return title;
    }

    public boolean isAllowLoadMore() {
        return allowLoadMore;
    }

    /** The column's own param (its category type or id), not the whole bean as for a widget. */
    @Override
    public String getParam() {
        return param;
    }
}
