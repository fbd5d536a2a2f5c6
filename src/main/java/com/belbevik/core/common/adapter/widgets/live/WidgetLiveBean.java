package com.belbevik.core.common.adapter.widgets.live;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Live streams ("chuangqi_live").
 */
public class WidgetLiveBean extends CommonListBean {
}
