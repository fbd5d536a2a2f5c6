package com.belbevik.core.common.adapter.widgets.politics.bean;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Reporters ("widget_subs_one").
 */
public class JournalistSearchBean extends CommonListBean {
}
