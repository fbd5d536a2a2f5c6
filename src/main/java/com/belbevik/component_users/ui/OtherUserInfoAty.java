/*
 * Shows another user's page as a list with refresh and load-more, filled with four default
 * CollectEntity items built in init. Both refresh callbacks only end their animation and fetch
 * nothing. A tap on an item's content or cancel view shows a fixed toast.
 */
package com.belbevik.component_users.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.adapter.CollectAdapter;
import com.belbevik.component_users.entity.CollectEntity;
import com.belbevik.core.base.BaseAty;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 其它用户的个人主页
 */
public class OtherUserInfoAty extends BaseAty implements OnRefreshLoadMoreListener {

    //刷新控件
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //列表控件
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    //数据适配器
    private CollectAdapter collectAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_other_user_info;
    }

    @Override
    protected void init() {
        super.init();
        // Registering this activity sends both pull-down and pull-up gestures to onRefresh and
        // onLoadMore below.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        collectAdapter = new CollectAdapter();
        // Four default-constructed entities fill the list so rows render; each is a separate
        // instance.
        collectAdapter.addData(new CollectEntity());
        collectAdapter.addData(new CollectEntity());
        collectAdapter.addData(new CollectEntity());
        collectAdapter.addData(new CollectEntity());
        recyclerView.setAdapter(collectAdapter);
        // Clicks are reported only for these two child ids; the listener then ignores which view
        // and which position were hit.
        collectAdapter.addChildClickViewIds(R.id.content, R.id.txt_cancel);
        collectAdapter.setOnItemChildClickListener((adapter, view, position) -> ToastUtils.showShort("hello"));
    }

    /**
     * 加载更多，触发此回调
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the load-more animation at once; no page is requested and the list is unchanged.
        refreshLayout.finishLoadMore();
    }

    /**
     * 刷新触发此回调
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation only; the four rows stay as they are.
        refreshLayout.finishRefresh();
    }
}
