/*
 * Shows the user's own comments as a paged list with pull-to-refresh and load-more. Each request
 * goes through UsersViewModel.getMyComment with the current page, and results arrive on
 * commentLiveData, where page 1 replaces the list and later pages append. Every non-empty batch is
 * then sent back to the view model as a JSON array of type and id pairs, and the reply on
 * commentTitleData fills in each comment's program name in place. The page field is shared state:
 * refresh resets it to 1, load-more increments it, and the observer reads it to choose between
 * replacing and appending.
 */
package com.belbevik.component_users.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.component_users.adapter.CommentAdapter;
import com.belbevik.component_users.entity.CommentEntity;
import com.belbevik.component_users.entity.CommentTitleEntity;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.util.ListUtil;
import com.belbevik.core.view.TitleBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的评论
 */
@Route(path = "/my/comment")
public class MyCommentAty extends BaseAty implements OnRefreshLoadMoreListener {

    //标题
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    //刷新控件
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //列表控件
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    //评论适配器
    private CommentAdapter commentAdapter;
    //视图状态管理
    private LoadService loadService;
    /**
     * Current page, starting at 1; the comment observer treats page 1 as a full replace, so any
     * other value means the batch is appended.
     */
    private int page = 1;
    /**
     * Items asked for per page, passed unchanged to every getMyComment call.
     */
    private int pageSize = 10;
    private UsersViewModel userViewModel;


    @Override
    protected int getContentViewId() {
        return R.layout.layout_common_title_and_list;
    }

    @Override
    protected void init() {
        super.init();
        initStatusBar();
        //- 1> 加载视图状态管理
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry re-requests whatever page is current; userViewModel is already assigned
                // by initData at the end of init, before any retry can be clicked.
                userViewModel.getMyComment(page, pageSize);
            }
        });
        titleBar.setMiddleTitle("我的评论");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is not offered while the list is shorter than the screen, so a short first
        // page does not at once ask for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //- 2> 先初始化适配器
        commentAdapter = new CommentAdapter();
        recyclerView.setAdapter(commentAdapter);
        // The adapter falls back to this layout when it holds no items, for example after page 1
        // returns nothing.
        commentAdapter.setEmptyView(R.layout.core_layout_common_empty);
        //- 3> 针对所有ui进行数据绑定
        initData();
    }

    /**
     * 对评论内容数据进行对应
     */
    private void initData() {
        //- 1> 获取ViewModel对象
        userViewModel = getAtyScopeVM(UsersViewModel.class);
        //- 2> 注册事件监听
        userViewModel.commentLiveData.observe(this, commentEntities -> {
            // - 2> 关闭视图状态
            loadService.showSuccess();
            //- 3> 对本地后台返回的所有节目类型进行对应
            getCommentTitle(commentEntities);
            // After a refresh (page 1) the batch replaces everything, even when null or empty; for
            // later pages a null batch is ignored and an empty one only shows a toast.
            if (page == 1) {
                // A null or empty first page clears the list, which lets the empty view show.
                commentAdapter.setNewInstance(commentEntities);
            } else {
                //- 3> 判断当前的数据是否为空，不为空继续往下执行，否则提示全部加载完成
                if (commentEntities == null) return;
                // An empty later page means nothing more exists beyond what is shown, e.g. page 3
                // returning 0 items after 20 loaded, so nothing is appended.
                if (commentEntities.isEmpty()) {
                    //- 4> 提示信息
                    ToastUtils.showShort("全部加载完成");
                } else {
                    //- 5> 加载数据成功
                    commentAdapter.addData(commentEntities);
                }
            }
        });
        //- 3> 进行服务器数据加载
        userViewModel.getMyComment(page, pageSize);
        //- 4> 进行评论标题进行数据绑定
        userViewModel.commentTitleData.observe(this, map -> {
            // Each entry pairs a comment batch with a title list, and the two are read by the same
            // index, so title i labels comment i.
            if (map.isEmpty()) return;
            if (map.size() > 0) {
                for (Map.Entry<ArrayList<CommentEntity>, ArrayList<CommentTitleEntity>> entry : map.entrySet()) {
                    ArrayList<CommentEntity> commentEntities = entry.getKey();
                    ArrayList<CommentTitleEntity> titleEntities = entry.getValue();
                    Log.i("TAG", "initData: " + commentEntities.size() + "===" + titleEntities.size());
                    for (int i = 0; i < commentEntities.size(); i++) {
                        CommentEntity data = commentEntities.get(i);
                        // Finds the adapter row holding this comment, so that after its program
                        // name is set only that one row is redrawn, with the entity as payload.
                        int index = commentAdapter.getData().indexOf(data);
                        data.setProgramName(titleEntities.get(i).getTitle());
                        commentAdapter.notifyItemChanged(index, data);
                    }
                }
            }
        });
    }

    /**
     * 加载更多，触发此回调
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, so the observer sees page > 1 and appends;
        // finishLoadMore is called right away instead of waiting for data.
        page++;
        userViewModel.getMyComment(page, pageSize);
        refreshLayout.finishLoadMore();
    }

    /**
     * 刷新触发此回调
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next commentLiveData delivery replace the whole list instead of
        // appending.
        page = 1;
        userViewModel.getMyComment(page, pageSize);
        refreshLayout.finishRefresh();
    }

    /**
     * 获取评论标题
     *
     * @param commentEntities
     */
    private void getCommentTitle(ArrayList<CommentEntity> commentEntities) {
        // No title request is made for a null or empty batch.
        if (ListUtil.isNullOrEmpty(commentEntities)) return;
        JsonArray jsonArray = new JsonArray();
        for (CommentEntity entity : commentEntities) {
            JsonObject jsonObject = new JsonObject();
            // Each comment becomes an object with "type" from classifyKey and "id" from programId;
            // two comments give a two-element array string, passed together with the list so
            // titles can be matched back to it.
            jsonObject.addProperty("type", entity.getClassifyKey());
            jsonObject.addProperty("id", entity.getProgramId());
            jsonArray.add(jsonObject);
        }
        userViewModel.getCommentTitle(commentEntities, jsonArray.toString());
    }
}
