/*
 * Lists the user's messages of the type passed to the constructor. loadInitData asks
 * UsersViewModel.getMessage for it, and messageLiveData replaces the adapter's rows. Its fields
 * are protected, so subclasses can reuse the type, adapter and view model. Each row is a raw
 * JsonObject that shows a title and an optional time.
 */
package com.belbevik.component_users;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.core.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;

/** The user's messages of one type (3 = notices, 4 = system). */
public class MessageFragment extends BaseFragment {
    protected final int type;
    protected final BaseQuickAdapter<JsonObject, BaseViewHolder> adapter =
            new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.mesub_item_text) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, JsonObject item) {
                    // title is required. A missing "time" shows as empty, but a JSON null under
                    // "time" still fails in getAsString.
                    helper.setText(R.id.txt_title, item.get("title").getAsString())
                            .setText(R.id.txt_time, item.has("time") ? item.get("time").getAsString() : "");
                }
            };
    protected UsersViewModel usersViewModel;

    public MessageFragment(int type) {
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
        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        usersViewModel.messageLiveData.observe(getViewLifecycleOwner(), adapter::setList);
    }

    @Override
    protected void loadInitData() {
        // Requires initViewModel to have run, because it uses usersViewModel.
        usersViewModel.getMessage(type);
    }
}
