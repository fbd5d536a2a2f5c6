/*
 * Shows a feed of mixed widgets in one RecyclerView. The constructor registers one item provider
 * per layout. For each position, getItemType reads the int view type the item reports itself, and
 * the library binds that row with the provider whose type matches. Those ints come from
 * CommonNewsBean, which turns the JSON "type" string into a CommonNewsType code. When a new list
 * goes through the library's diff update, itemCallback decides which rows are the same item and
 * which must be rebound. Implementing LoadMoreModule lets the library attach its load-more
 * handling to this adapter.
 */
package com.belbevik.core.common.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.belbevik.core.common.adapter.widgets.ad.WidgetADMoreProvider;
import com.belbevik.core.common.adapter.widgets.ad.WidgetAdImgProvider;
import com.belbevik.core.common.adapter.widgets.ad.WidgetCardProvider;
import com.belbevik.core.common.adapter.widgets.ad.WidgetWaterFallImageProvider;
import com.belbevik.core.common.adapter.widgets.askpolitical.WidgetAskPoliticalProvider;
import com.belbevik.core.common.adapter.widgets.banner.WidgetBannerProvider;
import com.belbevik.core.common.adapter.widgets.banner.WidgetBannerVideoProvider;
import com.belbevik.core.common.adapter.widgets.city.WidgetCityProvider;
import com.belbevik.core.common.adapter.widgets.civilization.WidgetCivilizationProvider;
import com.belbevik.core.common.adapter.widgets.leader.WidgetLeaderProvider;
import com.belbevik.core.common.adapter.widgets.live.WidgetLiveListProvider;
import com.belbevik.core.common.adapter.widgets.live.WidgetLiveProvider;
import com.belbevik.core.common.adapter.widgets.livedetail.WidgetLiveVerticalDetailProvider;
import com.belbevik.core.common.adapter.widgets.medal.WidgetMedalProvider;
import com.belbevik.core.common.adapter.widgets.nav.WidgetsTopNavProvider;
import com.belbevik.core.common.adapter.widgets.news.WidgetArticleLarge0Provider;
import com.belbevik.core.common.adapter.widgets.news.WidgetBigImageProvider;
import com.belbevik.core.common.adapter.widgets.news.WidgetNewsBigImageProvider;
import com.belbevik.core.common.adapter.widgets.news.WidgetNewsListVideoProvider;
import com.belbevik.core.common.adapter.widgets.news.WidgetNewsOneImageProvider;
import com.belbevik.core.common.adapter.widgets.news.WidgetNewsTextProvider;
import com.belbevik.core.common.adapter.widgets.news.WidgetNewsThreeImageProvider;
import com.belbevik.core.common.adapter.widgets.news.WidgetNewsVideoProvider;
import com.belbevik.core.common.adapter.widgets.news.WidgetOneImageProvider;
import com.belbevik.core.common.adapter.widgets.notice.WidgetNoticeProvider;
import com.belbevik.core.common.adapter.widgets.notice.WidgetTwoLinesNoticeProvider;
import com.belbevik.core.common.adapter.widgets.paike.WidgetPaikeProvider;
import com.belbevik.core.common.adapter.widgets.politics.WidgetJournaFireProvider;
import com.belbevik.core.common.adapter.widgets.politics.WidgetPoliticsNetProvider;
import com.belbevik.core.common.adapter.widgets.politics.WidgetPoliticsProvider;
import com.belbevik.core.common.adapter.widgets.politics.WidgetTextMoreProvider;
import com.belbevik.core.common.adapter.widgets.project.WidgetProjectGroupProvider;
import com.belbevik.core.common.adapter.widgets.project.WidgetProjectProvider;
import com.belbevik.core.common.adapter.widgets.project.WidgetProjectVerticlProvider;
import com.belbevik.core.common.adapter.widgets.radio.WidgetRadioProvider;
import com.belbevik.core.common.adapter.widgets.reporter.WidgetReporterProvider;
import com.belbevik.core.common.adapter.widgets.sdh.WidgetSdhProvider;
import com.belbevik.core.common.adapter.widgets.sdh.WidgetSdhSubscribeProvider;
import com.belbevik.core.common.adapter.widgets.sdhcolumn.WidgetNewsSDHProvider;
import com.belbevik.core.common.adapter.widgets.sport.WidgetSportProvider;
import com.belbevik.core.common.adapter.widgets.thinktank.WidgetThinkTankProvider;
import com.belbevik.core.common.adapter.widgets.tv.WidgetTvProvider;
import com.belbevik.core.common.adapter.widgets.weather.WidgetWeatherAndCityProvider;
import com.belbevik.core.common.adapter.widgets.zuishipin.WidgetZuiShiPinProvider;

import java.util.List;

/**
 * List elements must implement CommonNewsDelegate for getItemType and be CommonNewsBean for
 * itemCallback, so in practice the list holds CommonNewsBean objects.
 */
public class CommonNewsAdapter extends BaseProviderMultiAdapter implements LoadMoreModule {
    /**
     * Diff rules used when new data is submitted. Identity is the item id. Content counts as equal
     * when the view type and every field match.
     */
    final DiffUtil.ItemCallback<CommonNewsBean> itemCallback = new DiffUtil.ItemCallback<CommonNewsBean>() {
        @Override
        public boolean areItemsTheSame(@NonNull CommonNewsBean oldItem, @NonNull CommonNewsBean newItem) {
            // Calls equals on the old item's id, so every item given to the differ needs a
            // non-null id. Two beans with equal ids count as one item that moved or changed, not
            // as a removal plus an insertion.
            return oldItem.getCommonNewsItemID().equals(newItem.getCommonNewsItemID());
        }

        // The cheap int check runs first, so both beans are turned into JSON only when their types
        // already agree. Gson writes fields in a fixed order, so equal values give equal strings,
        // and the items payload is part of those strings.
        @Override
        public boolean areContentsTheSame(@NonNull CommonNewsBean oldItem, @NonNull CommonNewsBean newItem) {
            // An item that keeps its id and type but changes another field (title, image,
            // counts...) is rebound; the fields are compared as JSON.
            return oldItem.getCommonNewsItemType() == newItem.getCommonNewsItemType()
                    && GsonUtils.toJson(oldItem).equals(GsonUtils.toJson(newItem));
        }
    };

    public CommonNewsAdapter() {
        // The callback is used only when new data goes through the library's diff update
        // (setDiffNewData), where it picks moves, changes and rebinds instead of a full refresh.
        setDiffCallback(itemCallback);
        // Each provider handles one view type. Any code that CommonNewsBean.getCommonNewsItemType
        // can return, including its fallback TYPE_OSPS_GOVASK, needs a provider registered here
        // with the matching type.
        addItemProvider(new WidgetADMoreProvider());
        addItemProvider(new WidgetBannerProvider());
        addItemProvider(new WidgetNoticeProvider());
        addItemProvider(new WidgetsTopNavProvider());
        addItemProvider(new WidgetProjectProvider());
        addItemProvider(new WidgetSdhProvider());
        addItemProvider(new WidgetSdhSubscribeProvider());
        addItemProvider(new WidgetReporterProvider());
        addItemProvider(new WidgetThinkTankProvider());
        addItemProvider(new WidgetLeaderProvider());
        addItemProvider(new WidgetPoliticsProvider());
        addItemProvider(new WidgetSportProvider());
        addItemProvider(new WidgetNewsTextProvider());
        addItemProvider(new WidgetNewsBigImageProvider());
        addItemProvider(new WidgetBigImageProvider());
        addItemProvider(new WidgetNewsOneImageProvider());
        addItemProvider(new WidgetOneImageProvider());
        addItemProvider(new WidgetNewsThreeImageProvider());
        addItemProvider(new WidgetNewsVideoProvider());
        addItemProvider(new WidgetNewsListVideoProvider());
        addItemProvider(new WidgetArticleLarge0Provider());
        addItemProvider(new WidgetTvProvider());
        addItemProvider(new WidgetRadioProvider());
        addItemProvider(new WidgetCivilizationProvider());
        addItemProvider(new WidgetZuiShiPinProvider());
        addItemProvider(new WidgetPaikeProvider());
        addItemProvider(new WidgetAskPoliticalProvider());
        addItemProvider(new WidgetProjectGroupProvider());
        addItemProvider(new WidgetCityProvider());
        addItemProvider(new WidgetBannerVideoProvider());
        addItemProvider(new WidgetPoliticsNetProvider());
        addItemProvider(new WidgetJournaFireProvider());
        addItemProvider(new WidgetTextMoreProvider());
        addItemProvider(new WidgetLiveProvider());
        addItemProvider(new WidgetLiveListProvider());
        addItemProvider(new WidgetNewsSDHProvider());
        addItemProvider(new WidgetWeatherAndCityProvider());
        addItemProvider(new WidgetAdImgProvider());
        addItemProvider(new WidgetTwoLinesNoticeProvider());
        addItemProvider(new WidgetLiveVerticalDetailProvider());
        addItemProvider(new WidgetMedalProvider());
        addItemProvider(new WidgetWaterFallImageProvider());
        addItemProvider(new WidgetProjectVerticlProvider());
        addItemProvider(new WidgetCardProvider());
    }

    @Override
    protected int getItemType(List list, int i) {
        // Casts the raw list element to CommonNewsDelegate; an element that does not implement it
        // throws ClassCastException. Example: a bean whose type string is "article-2" reports 102,
        // and the provider registered for 102 builds that row.
        return ((CommonNewsDelegate) list.get(i)).getCommonNewsItemType();
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so it follows the slot and not the item: when rows are
        // inserted above an item, that item's id changes along with its position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the library, which calls getItemType above for positions inside the data and
        // uses its own codes for header, footer, empty and load-more rows.
        return super.getItemViewType(position);
    }
}
