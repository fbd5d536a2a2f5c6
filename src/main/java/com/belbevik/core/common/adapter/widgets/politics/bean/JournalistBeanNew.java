package com.belbevik.core.common.adapter.widgets.politics.bean;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Questions to the government ("widget_govask").
 */
public class JournalistBeanNew extends CommonListBean {
}
