/*
 * Shows a paged, pull-to-refresh list of articles whose request key, title and search button come
 * from a JSON string injected as a route parameter. initView parses that string and wires up the
 * list, footer and LoadSir wrapper, while initViewModel subscribes to the column model's article
 * LiveData. loadInitData and onRefresh reset page to 1 and request it, and load-more requests
 * ++page. One observer handles every answer, reading the shared page counter to choose between
 * whole-screen states and appending, so the counter must match the request that produced each
 * answer.
 */
package com.belbevik.sd.component.column;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.callback.EmptyCallback;
import com.belbevik.core.callback.ErrorCallback;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.core.util.PlayerUT;
import com.belbevik.core.view.CustomAdapterLoadFooter;
import com.belbevik.core.view.TitleBar;
import com.belbevik.sd.R;
import com.belbevik.sd.R2;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/main/common_article")
public class CommonArticleFragment extends BaseFragment implements OnRefreshListener {
    private static final String TAG = "CommonArticleFragment";

    /**
     * Raw JSON filled in by ARouter. It needs the keys param, open_name and can_search, and title
     * when open_name is empty; allowLoadMore is the only key checked with has.
     */
    @Autowired(name = "param")
    String params;
    @Autowired(name = "show_back")
    boolean showBack;

    @BindView(R2.id.titlebar)
    TitleBar titleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Request key read from params and sent with every page request.
     */
    private String param;
    private LoadService loadService;
    private ColumnModel columnModel;
    private CommonNewsAdapter commonNewsAdapter;
    /**
     * One-based index of the page last requested; the observer compares it with 1.
     */
    private int page = 1;
    /**
     * Stays true when params omits allowLoadMore; when false, no load-more listener is set.
     */
    private boolean allowLoadMore = true;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_article;
    }

    @Override
    protected void initView() {
        // Injection must run first, since showBack and params are read just below and keep their
        // defaults otherwise.
        ARouter.getInstance().inject(CommonArticleFragment.this);
        if (!showBack) {
            titleBar.setLeftGone();
        }
        // 配置参数
        JsonObject jsonObject = GsonUtils.fromJson(params, JsonObject.class);
        if (jsonObject != null) {
            if (jsonObject.has("allowLoadMore")) {
                allowLoadMore = jsonObject.get("allowLoadMore").getAsBoolean();
            }
            param = jsonObject.get("param").getAsString();
            String open_name = jsonObject.get("open_name").getAsString();
            // An empty open_name falls back to the title key; for example, open_name "" with title
            // "News" shows News.
            if (!TextUtils.isEmpty(open_name)) {
                titleBar.setMiddleTitle(open_name);
            } else {
                titleBar.setMiddleTitle(jsonObject.get("title").getAsString());
            }
            // Only the value 1 adds the search icon; any other number leaves the right side unset.
            if (jsonObject.get("can_search").getAsInt() == 1) {
                titleBar.setRightIcon(R.drawable.server_search_bt);
                titleBar.setRightClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ARouter.getInstance().build("/search/SearchAty")
                                .withString("hotword", "搜索")
                                .navigation();
                    }
                });
            }
        }
        // 初始化列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commonNewsAdapter = new CommonNewsAdapter();
        if (allowLoadMore) {
            // The page is bumped before the request so the observer treats the answer as a later
            // page; after page 1 this asks for 2.
            commonNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                    columnModel.getArticleNoWidgetList(param, ++page));
        }
        // Keeps the footer from firing when the first page is too short to fill the screen.
        commonNewsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recyclerView.setAdapter(commonNewsAdapter);
        // Paging stays off here; setNewInstance switches it on with the first page, as the
        // adapter does whenever a load-more listener is set.
        commonNewsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        commonNewsAdapter.getLoadMoreModule().setLoadMoreView(new CustomAdapterLoadFooter());
        refreshLayout.setOnRefreshListener(this);
        // Paging belongs to the adapter footer, so the refresh layout only handles pull-down.
        refreshLayout.setEnableLoadMore(false);
        PlayerUT.smoothScrollForRecycle(recyclerView, this);
        // Tapping a LoadSir error or empty page reruns loadInitData from page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> loadInitData());
    }

    @Override
    protected void initViewModel() {
        // The load-more lambda and loadInitData both read this field when they run.
        columnModel = getFragmentScopeVM(ColumnModel.class);
        // 文章列表数据监听
        columnModel.articleLiveData.observe(this, new Observer<List<CommonNewsBean>>() {
            @Override
            public void onChanged(List<CommonNewsBean> list) {
                // A null list marks a failed request and an empty one marks no data; on page 1
                // each replaces the whole view with a LoadSir state.
                if (page == 1) {
                    if (list == null) {
                        loadService.showCallback(ErrorCallback.class);
                    } else if (list.isEmpty()) {
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        loadService.showSuccess();
                        commonNewsAdapter.setNewInstance(list);
                    }
                } else {
                    // Later pages keep the list visible, so failure and end are shown in the
                    // footer instead.
                    loadService.showSuccess();
                    if (list == null) {
                        // The failed page is asked for again when the footer's retry is tapped.
                        page--;
                        commonNewsAdapter.getLoadMoreModule().loadMoreFail();
                    } else if (list.isEmpty()) {
                        // An empty page ends paging, and the footer shows its end state.
                        commonNewsAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        commonNewsAdapter.addData(list);
                        commonNewsAdapter.getLoadMoreModule().loadMoreComplete();
                        // Re-applies the route flag after each appended page.
                        commonNewsAdapter.getLoadMoreModule().setEnableLoadMore(allowLoadMore);
                        commonNewsAdapter.getLoadMoreModule().setAutoLoadMore(allowLoadMore);
                    }
                }
            }
        });
    }

    @Override
    protected void loadInitData() {
        // Resets the counter so the observer treats the answer as a fresh first page.
        page = 1;
        columnModel.getArticleNoWidgetList(param, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Stops the footer from asking for a next page while page 1 reloads.
        commonNewsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        columnModel.getArticleNoWidgetList(param, page);
        // The spinner closes right after the request is sent, not when the answer arrives.
        refreshlayout.finishRefresh();
    }
}
