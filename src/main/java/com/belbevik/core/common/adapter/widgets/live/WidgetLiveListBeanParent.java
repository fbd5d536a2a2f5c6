package com.belbevik.core.common.adapter.widgets.live;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Live programmes of the day ("widget_dayLive").
 */
public class WidgetLiveListBeanParent extends CommonListBean {
}
