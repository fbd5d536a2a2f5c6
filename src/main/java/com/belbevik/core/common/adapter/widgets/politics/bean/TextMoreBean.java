package com.belbevik.core.common.adapter.widgets.politics.bean;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * A "show more" row ("widget_more").
 */
public class TextMoreBean extends CommonListBean {
}
