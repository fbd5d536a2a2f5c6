package com.belbevik.core.common.adapter.widgets.livedetail;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Live rooms list ("widget_live_vertical").
 */
public class LiveListDetailBean extends CommonListBean {
}
