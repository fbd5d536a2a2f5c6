/*
 * Shows a VideoBean's slides as a paged carousel of VideoView items and ties their sound to the
 * app-wide VideoModel. On the first bind of a RecyclerView it attaches a PagerSnapHelper and, when
 * the context is a LifecycleOwner, observes both VideoModel LiveData fields. Each bind then
 * installs a new child adapter.
 */
package com.belbevik.core.common.adapter.widgets.banner;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.core.R;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.common.adapter.BaseWidgetChildAdapter;
import com.belbevik.core.common.adapter.BaseWidgetProvider;
import com.belbevik.core.common.adapter.CommonNewsType;
import com.belbevik.core.view.VideoView;

/**
 * Video carousel ("widget_slide_video"); pauses while VideoModel says the feed is hidden.
 */
public class WidgetBannerVideoProvider extends BaseWidgetProvider<VideoBean> {

    @Override
    public int getItemViewType() {
        return CommonNewsType.TYPE_WIDGET_SLIDE_VIDEO;
    }

    @Override
    protected void initWidget(BaseViewHolder helper, VideoBean item) {
        RecyclerView recyclerView = helper.getView(R.id.widget_common_recycle);
        // The fling-listener check also gates the observers, so a recycled RecyclerView registers
        // them once instead of adding one pair per bind.
        if (recyclerView.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
            if (getContext() instanceof LifecycleOwner) {
                VideoModel videoModel = BaseVMProvider.getAppVM(VideoModel.class);
                Observer<Integer> observer = state -> {
                    // State 0 calls setMuteVolume(0) on each attached child, and any other value
                    // calls setMuteVolume(1). Only children currently laid out are reached, and
                    // each one is cast to VideoView.
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        ((VideoView) recyclerView.getChildAt(i)).setMuteVolume(state == 0 ? 0 : 1);
                    }
                };
                videoModel.bannerLiveData.observe((LifecycleOwner) getContext(), observer);
                videoModel.videoLiveData.observe((LifecycleOwner) getContext(), observer);
            }
        }
        // Inside this adapter, getItemCount is the adapter's own count, so the completion scroll
        // wraps around. For example, with 3 slides the slide at position 2 scrolls to (2+1)%3 = 0.
        BaseWidgetChildAdapter<WidgetBannerBean, BaseViewHolder> adapter = new BaseWidgetChildAdapter<WidgetBannerBean, BaseViewHolder>(R.layout.core_layout_widget_banner_video) {
            @Override
            protected void convert(BaseViewHolder holder, WidgetBannerBean bean) {
                VideoView videoView = holder.getView(R.id.banner_video);
                videoView.setBannerBean(bean);
                // a slide that plays once ("auto") hands on to the next one
                videoView.setOnPlayerCompletionListener(() -> recyclerView.smoothScrollToPosition((holder.getBindingAdapterPosition() + 1) % getItemCount()));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(item.getItems(WidgetBannerBean.class));
    }
}
