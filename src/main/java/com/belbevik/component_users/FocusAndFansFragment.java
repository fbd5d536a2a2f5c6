package com.belbevik.component_users;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.core.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;

/** The user's followers: nickname and the day they followed. */
public class FocusAndFansFragment extends BaseFragment {
    private final BaseQuickAdapter<JsonObject, BaseViewHolder> adapter =
            new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.mesub_item_text) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, JsonObject item) {
                    helper.setText(R.id.txt_title, item.get("nickname").getAsString())
                            .setText(R.id.txt_time, item.get("time").getAsString());
                }
            };
    private UsersViewModel usersViewModel;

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
        usersViewModel.fansLiveData.observe(getViewLifecycleOwner(), adapter::setList);
    }

    @Override
    protected void loadInitData() {
        usersViewModel.getFans();
    }
}
