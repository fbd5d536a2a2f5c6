package com.belbevik.core.common.adapter.widgets.politics.bean;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Hot discussions ("widget_discussion").
 */
public class JournaTopBean extends CommonListBean {
}
