/*
 * Lists the user's coupons in the state passed to the constructor. loadInitData asks
 * UsersViewModel.getTickets for that state, and ticketLiveData fills the adapter, which replaces
 * all rows on each update. Each row shows the coupon title and its end date behind a fixed label.
 * A tap starts TicketDetailAty with the tapped entity as the extra "item".
 */
package com.belbevik.component_users;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.component_users.entity.CardTicketEntity;
import com.belbevik.component_users.ui.TicketDetailAty;
import com.belbevik.core.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The user's coupons in one state (1 = to use, 2 = used); a coupon opens its QR page. */
public class CardTicketFragment extends BaseFragment {
    /**
     * Set only through the constructor and passed unchanged to getTickets.
     */
    private final int state;
    private final BaseQuickAdapter<CardTicketEntity, BaseViewHolder> adapter =
            new BaseQuickAdapter<CardTicketEntity, BaseViewHolder>(R.layout.mesub_item_text) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, CardTicketEntity item) {
                    // getCoupon() must not return null. The end date is shown after a fixed label
                    // string.
                    helper.setText(R.id.txt_title, item.getCoupon().getTitle())
                            .setText(R.id.txt_time, "有效期：" + item.getCoupon().getEnddate());
                }
            };
    private UsersViewModel usersViewModel;

    public CardTicketFragment(int state) {
        this.state = state;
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
        // Passing the entity as an extra compiles only against the Serializable or Parcelable
        // overload of putExtra, so it is one of those.
        adapter.setOnItemClickListener((a, v, position) -> startActivity(new Intent(getContext(), TicketDetailAty.class)
                .putExtra("item", adapter.getItem(position))));
    }

    @Override
    protected void initViewModel() {
        usersViewModel = getFragmentScopeVM(UsersViewModel.class);
        // Observed with the view lifecycle. setList swaps in the whole new list.
        usersViewModel.ticketLiveData.observe(getViewLifecycleOwner(), adapter::setList);
    }

    @Override
    protected void loadInitData() {
        // Requires initViewModel to have set usersViewModel first.
        usersViewModel.getTickets(state);
    }
}
