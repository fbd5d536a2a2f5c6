package com.belbevik.core.common.adapter.widgets.notice;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Notices ("widget_bulletin", "widget_bulletin_two").
 */
public class WidgetNoticeList extends CommonListBean {
}
