/*
 * Lists the user's live streams for the LiveType read from the arguments in initView. A tap opens
 * EditLiveAty with that type and the tapped item. The request is made in onResume, not in
 * loadInitData. onResume reads both type and usersViewModel, so initView and initViewModel must
 * have run before it. LANDSCAPE maps to 1, and every other value, including null, maps to 2.
 */
package com.belbevik.component_users;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.component_users.entity.LiveInfoEntity;
import com.belbevik.component_users.entity.LiveType;
import com.belbevik.component_users.ui.EditLiveAty;
import com.belbevik.core.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The user's live streams of one poster shape (argument "type"); one opens its edit page. */
public class SingleLiveFragment extends BaseFragment {
    /**
     * Read from the arguments when the view is set up, not at construction.
     */
    private LiveType type;
    private final BaseQuickAdapter<LiveInfoEntity, BaseViewHolder> adapter =
            new BaseQuickAdapter<LiveInfoEntity, BaseViewHolder>(R.layout.mesub_item_text) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, LiveInfoEntity item) {
                    helper.setText(R.id.txt_title, item.getTitle());
                }
            };
    private UsersViewModel usersViewModel;

    @Override
    protected int getContentViewId() {
        return R.layout.mesub_fragment_list;
    }

    @Override
    protected void initView() {
        // requireArguments throws without arguments. A missing "type" gives null, which onResume
        // treats as the non-landscape case.
        type = (LiveType) requireArguments().getSerializable("type");
        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The type and the item are forwarded as extras, so the edit page knows the poster shape.
        adapter.setOnItemClickListener((a, v, position) -> startActivity(new Intent(getContext(), EditLiveAty.class)
                .putExtra("type", type).putExtra("item", adapter.getItem(position))));
    }

    @Override
    protected void initViewModel() {
        usersViewModel = getFragmentScopeVM(UsersViewModel.class);
        usersViewModel.liveLiveData.observe(getViewLifecycleOwner(), adapter::setList);
    }

    /** Asked on every return, so an edited title shows. */
    @Override
    public void onResume() {
        super.onResume();
        // Example: LANDSCAPE sends 1, and any other type or null sends 2.
        usersViewModel.getLives(type == LiveType.LANDSCAPE ? 1 : 2);
    }
}
