/*
 * Shows a paged list of entries requested with the filter {"reply":"1"} and lets a logged-in user
 * open the department screen to submit a new entry. initView builds the views and the refresh
 * listeners, and initData then gets the view model, attaches the observer and sends the first
 * request. The refresh listeners call viewModel, which is only assigned in initData. Every request
 * stores its page in the shared page field. The observer reads that field to decide whether the
 * arriving list replaces the adapter's content or extends it.
 */
package com.belbevik.component_politics.askPolitics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_politics.R;
import com.belbevik.component_politics.askPolitics.net.PoliticsNetViewModel;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONObject;

@Route(path = "/askpoliticsreply/PoliticsReplyAty")
public class PoliticsReplyAty extends BaseAty {

    private ImageView btn_left, image_right, image_release;
    private TextView text_head;
    private CommonNewsAdapter commonNewsAdapter;
    private RecyclerView recyclerView;
    private PoliticsNetViewModel viewModel;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadService loadService;
    private UserEntity userEntity;
    /**
     * Page of the most recent request, starting at 1. Refresh resets it to 1 and load-more raises
     * it before sending, so when the observer fires the field holds the page it is handling.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_reply_aty);
        // The release button reads the user again at each tap, so a login made meanwhile counts.
        userEntity = BaseApp.getInstance().getUserEntity();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(com.belbevik.core.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // initView has to run first, because the observer registered in initData uses the adapter
        // and the load service created there.
        initView();
        initData();
    }

    private void initView() {
        btn_left = findViewById(R.id.img_left);
        image_right = findViewById(R.id.img_right);
        image_release = findViewById(R.id.politics_reply_release);
        image_right.setVisibility(View.GONE);
        text_head = findViewById(R.id.tv_title);
        text_head.setText(AppUtils.getPoliticsReplyTitle());
        // A true result hides the release button and a false result shows it; the title text also
        // comes from AppUtils.
        if (AppUtils.getShowPublish() ){
            image_release.setVisibility(View.GONE);
        }else {
            image_release.setVisibility(View.VISIBLE);
        }
        setTitleTypeface(text_head);
        btn_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        image_release.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                userEntity = BaseApp.getInstance().getUserEntity();
                // Without a stored user the tap opens the login screen. After logging in, the next
                // tap opens the department screen with param "0" and TYPE "govask_form".
                if (null != userEntity){
                    ARouter.getInstance()
                            .build("/askpoliticsdepart/PoliticsDepartmentAty")
                            .withString("param", "0")
                            .withString("TYPE", "govask_form")
                            .navigation();
                }else {
                    AtyIntent.to("login");
                }

            }
        });
        smartRefreshLayout = findViewById(R.id.politics_reply_smart);
        // LoadSir wraps the refresh layout, and the observer calls showSuccess on each delivered
        // list so the content stays visible.
        loadService = LoadSir.getDefault().register(smartRefreshLayout);
        recyclerView = findViewById(R.id.politics_reply_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonNewsAdapter = new CommonNewsAdapter();
        recyclerView.setAdapter(commonNewsAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // The page is raised before the request is built: after the first load, one
                    // load-more asks for page 2, and the observer then appends because page is no
                    // longer 1.
                    page++;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("reply", "1");
                    viewModel.request_politicsnets(page, jsonObject.toString());
                    // The load-more indicator is closed as soon as the request is sent; the list
                    // changes later, when the observer receives the data.
                    refreshLayout.finishLoadMore();
                } catch (Exception e) {

                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                try {
                    // Resetting to 1 makes the next delivered list replace the adapter's content
                    // instead of being appended to it.
                    page = 1;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("reply", "1");
                    viewModel.request_politicsnets(page, jsonObject.toString());
                    refreshLayout.finishRefresh();
                } catch (Exception e) {

                }
            }
        });

    }

    private void initData() {
        viewModel = getAtyScopeVM(PoliticsNetViewModel.class);
        // Every page arrives through the same LiveData. Page 1 goes through setNewInstance and any
        // other page through addData, so after a refresh the old rows are dropped.
        viewModel.mCommentData.observe(this, commonNews -> {
            loadService.showSuccess();
            if (page == 1) {
                commonNewsAdapter.setNewInstance(commonNews);
            }else {
                commonNewsAdapter.addData(commonNews);
            }

        });
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reply", "1");
            // Initial request for page 1 with the reply filter. It is sent after the observer is
            // attached, so its result reaches the adapter.
            viewModel.request_politicsnets(page, jsonObject.toString());
        } catch (Exception e) {

        }
    }
}
