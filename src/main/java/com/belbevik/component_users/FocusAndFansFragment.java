/*
 * Lists followers or followed users, as chosen by the "list" string given to newInstance. That
 * string is stored in the arguments bundle, so it is restored along with the fragment.
 * loadInitData reads it back and passes it to UsersViewModel.getFans, and fansLiveData then fills
 * the adapter. Each row is a raw JsonObject that shows its nickname and time.
 */
package com.belbevik.component_users;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.core.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;

/** The user's followers ("fans") or those the user follows ("focus"): nickname and the day of the follow. */
public class FocusAndFansFragment extends BaseFragment {
    private final BaseQuickAdapter<JsonObject, BaseViewHolder> adapter =
            new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.mesub_item_text) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, JsonObject item) {
                    // Every item must carry both keys with string values. get returns null for a
                    // missing key, and getAsString fails on a JSON null.
                    helper.setText(R.id.txt_title, item.get("nickname").getAsString())
                            .setText(R.id.txt_time, item.get("time").getAsString());
                }
            };
    private UsersViewModel usersViewModel;

    /**
     * Use this instead of the bare constructor. Without arguments, loadInitData throws at
     * requireArguments.
     */
    public static FocusAndFansFragment newInstance(String list) {
        FocusAndFansFragment fragment = new FocusAndFansFragment();
        Bundle args = new Bundle();
        args.putString("list", list);
        fragment.setArguments(args);
        return fragment;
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
        usersViewModel.fansLiveData.observe(getViewLifecycleOwner(), adapter::setList);
    }

    @Override
    protected void loadInitData() {
        // requireArguments throws if the fragment has no arguments. A bundle without "list" gives
        // null here.
        usersViewModel.getFans(requireArguments().getString("list"));
    }
}
