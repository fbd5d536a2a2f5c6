/*
 * Unlike the list providers, this one binds a CommonNewsBean itself: it supplies its own weather
 * layout through getLayoutId and writes the item's param into the tv_city text view, with no call
 * to showItems.
 */
package com.belbevik.core.common.adapter.widgets.weather;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.common.adapter.CommonNewsType;

/**
 * Head row of a city channel ("city_weather"); param holds the city name.
 */
public class WidgetWeatherAndCityProvider extends BaseWidgetProvider<CommonNewsBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_CITY_WEATHER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.core_layout_widget_weather;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, CommonNewsBean item) {
        // A null param leaves the text view empty, since TextView treats null text as empty.
        helper.setText(R.id.tv_city, item.getParam());
    }
}
