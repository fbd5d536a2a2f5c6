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
}
