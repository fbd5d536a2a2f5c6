package com.belbevik.core.common.adapter.widgets.sdhcolumn;

import com.belbevik.core.common.adapter.widgets.ad.WidgetADMoreBean;

/**
 * One article of a "widget_subs_lists" list.
 */
public class WidgetSDHBean extends WidgetADMoreBean {
}
