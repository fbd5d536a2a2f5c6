/*
 * Lists the channels of the column given by the argument "type". Each row shows the title and an
 * on-air line. initView attaches the adapter, initViewModel observes
 * TVRadioViewModel.channelLiveData, and loadInitData asks for the channels of type. loadInitData
 * uses viewModel, so it needs initViewModel to have run first. Every update replaces the whole
 * list, and a tap is routed by the item's own type string.
 */
package com.belbevik.component_tv.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_tv.vm.TVRadioViewModel;
import com.belbevik.core.R;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.common.ArouterPath;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.util.PlayAudioProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Channel list of a column (argument "type"): a radio channel plays its programme on air, a TV
 * channel opens its programme list (/tv_radio/detail).
 */
@Route(path = "/tv_radio/list")
public class TVAndRadioFragment extends BaseFragment {
    /**
     * Filled by ARouter injection from the argument "type". It stays null when the argument is
     * absent, as with CarefulChosenFragment.
     */
    @Autowired(name = "type")
    TVColumnType type;

    private TVRadioViewModel viewModel;
    /**
     * Created with the fragment instance and reused if the fragment's view is created again.
     */
    private final BaseQuickAdapter<BroadcastListEntity, BaseViewHolder> adapter =
            new BaseQuickAdapter<BroadcastListEntity, BaseViewHolder>(R.layout.tv_item_channel) {
                @Override
                protected void convert(BaseViewHolder holder, BroadcastListEntity item) {
                    // The programme text is formatted into the tv_on_air string resource as its
                    // argument.
                    holder.setText(R.id.txt_title, item.getTitle())
                            .setText(R.id.txt_programme, getString(R.string.tv_on_air, item.getProgramme()));
                }
            };

    @Override
    protected int getContentViewId() {
        return R.layout.tv_fragment_list;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The item is looked up by position when the tap happens.
        adapter.setOnItemClickListener((a, view, position) -> open(adapter.getItem(position)));
    }

    @Override
    protected void initViewModel() {
        viewModel = getFragmentScopeVM(TVRadioViewModel.class);
        // Tied to the view lifecycle, so the observer goes away with the view. setList replaces
        // all rows.
        viewModel.channelLiveData.observe(getViewLifecycleOwner(), adapter::setList);
    }

    @Override
    protected void loadInitData() {
        viewModel.requestChannels(type);
    }

    private void open(BroadcastListEntity item) {
        // The match ignores case: "radio" and "RADIO" both take this branch. A null type gives
        // false from equalsIgnoreCase and falls to the TV branch.
        if (TVColumnType.RADIO.name().equalsIgnoreCase(item.getType())) {
            // navigation() returns the provider registered at PLAY_AUDIO. The cast requires that
            // route to provide a PlayAudioProvider.
            PlayAudioProvider playAudio = (PlayAudioProvider) ARouter.getInstance().build(ArouterPath.PLAY_AUDIO).navigation();
            // The tapped item goes on the radio view model before start() is called. setValue
            // requires the main thread, and click handlers run there.
            playAudio.getRadioViewModel().clickBroadcastListLiveData.setValue(item);
            playAudio.start();
        } else {
            // Every non-radio channel opens the detail page typed as TV, with the channel id as
            // catid.
            ARouter.getInstance().build(ArouterPath.TV_RADIO_DETAIL)
                    .withSerializable("type", TVColumnType.TV)
                    .withString("catid", item.getId())
                    .navigation();
        }
    }
}
