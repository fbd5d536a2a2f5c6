package com.belbevik.core.common.adapter.widgets.medal;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Medals ("widget_medal_list").
 */
public class MedalBean extends CommonListBean {
}
