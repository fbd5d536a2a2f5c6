package com.belbevik.core.common.adapter.widgets.banner;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Slide of banner videos ("widget_slide_video").
 */
public class VideoBean extends CommonListBean {
}
