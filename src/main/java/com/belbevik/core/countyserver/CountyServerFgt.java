/*
 * Shows the county services as a four-column grid. loadInitData fetches the list from the server
 * and replaces the adapter's data, convert fills each cell with a title and a Glide-loaded icon,
 * and a tap passes that entry's opentype and param to AtyIntent.to.
 */
package com.belbevik.core.countyserver;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.core.R;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.net.ApiCore;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.AtyIntent;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The county service tab: the services the server lists, each opened through AtyIntent.
 */
public class CountyServerFgt extends BaseFragment {
    /**
     * Created along with the fragment, so the list can be set before or after initView attaches
     * this adapter to the RecyclerView.
     */
    private final BaseQuickAdapter<MainNavigationEntity, BaseViewHolder> adapter =
            new BaseQuickAdapter<MainNavigationEntity, BaseViewHolder>(R.layout.core_item_county_service) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, MainNavigationEntity item) {
                    holder.setText(R.id.txt_service, item.getTitle());
                    // Loading into the ImageView clears any earlier request on that view, so a
                    // recycled cell does not end up showing the previous entry's icon.
                    Glide.with(holder.itemView).load(item.getIcon()).into((ImageView) holder.getView(R.id.img_service));
                }
            };

    @Override
    protected int getContentViewId() {
        return R.layout.core_fragment_county_server;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = requireView().findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        // The click looks up the entry by position in the adapter's current list, so it always
        // follows whatever setList last stored.
        adapter.setOnItemClickListener((a, view, position) ->
                AtyIntent.to(adapter.getItem(position).getOpentype(), adapter.getItem(position).getParam()));
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void loadInitData() {
        // An anonymous BaseRepository whose initializer block starts the request as soon as it is
        // constructed; the result arrives in onSdSuccess.
        new BaseRepository() {
            {
                requestData(ApiCore.init().requestCountyServices(), new BaseCallBack<ApiResponse<List<MainNavigationEntity>>>() {
                    @Override
                    public void onSdSuccess(ApiResponse<List<MainNavigationEntity>> data) {
                        // setList swaps in the whole list rather than appending, so a repeat load
                        // shows fresh data without duplicates.
                        adapter.setList(data.getData());
                    }
                });
            }
        };
    }
}
