package com.belbevik.component_users;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.core.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;

/** The subscribed accounts of one kind (1 = audio-visual, 0 = hotline). */
public class SingleSubscribeFragment extends BaseFragment {
    private final int type;
    private final BaseQuickAdapter<JsonObject, BaseViewHolder> adapter =
            new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.mesub_item_text) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, JsonObject item) {
                    helper.setText(R.id.txt_title, item.get("title").getAsString())
                            .setText(R.id.txt_time, item.has("time") ? item.get("time").getAsString() : "");
                }
            };
    private UsersViewModel usersViewModel;

    public SingleSubscribeFragment(int type) {
        this.type = type;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.mesub_fragment_list;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViewModel() {
        usersViewModel = getFragmentScopeVM(UsersViewModel.class);
        usersViewModel.subscribeLiveData.observe(getViewLifecycleOwner(), adapter::setList);
    }

    @Override
    protected void loadInitData() {
        usersViewModel.getSubscribe(type);
    }
}
