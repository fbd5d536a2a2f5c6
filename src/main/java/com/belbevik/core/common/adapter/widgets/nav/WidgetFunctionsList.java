package com.belbevik.core.common.adapter.widgets.nav;

import com.belbevik.core.common.adapter.widgets.CommonListBean;

/**
 * Grid of function entries ("widget_functions").
 */
public class WidgetFunctionsList extends CommonListBean {
}
