package com.belbevik.core.common.adapter.widgets.ad;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Advert widgets: "ad", "img_ad", "widget_slide_img".
 */
public class ADBean extends CommonListBean {
}
