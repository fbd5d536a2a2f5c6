/*
 * Shows one tab of a paged list whose data source is chosen from an injected tab bean, department
 * id and tab position. initViewModel's observer uses the load service, refresh layout and adapter
 * created in initView, so initView has to run first. GetNetMessage serves the first load, refresh
 * and load-more. For the govAsk type it may overwrite mold, which the release button later reads
 * to pick its target screen. The shared page field decides whether arriving data replaces or
 * extends the list, and an empty first page shows the empty view.
 */
package com.belbevik.component_politics.askPolitics.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_politics.R;
import com.belbevik.component_politics.R2;
import com.belbevik.component_politics.askPolitics.net.PoliticsNetViewModel;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsDepartBean;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsSettingBean;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.core.view.CommonEmptyView;
import com.belbevik.core.view.FloatWindowView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONObject;

@Route(path = "/politics/frag/PoliticsNetFragment")
public class PoliticsNetFragment extends BaseFragment {
    @BindView(R2.id.politics_net_recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.politics_net_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.politics_net_myask)
    ImageView image_release;
    @BindView(R2.id.politics_net_error)
    CommonEmptyView commonEmptyView;
    private CommonNewsAdapter commonNewsAdapter;
    private PoliticsNetViewModel viewModel;       //ViewModel数据
    private LoadService loadService;
    /**
     * Page of the latest request; the observer compares it with 1 to choose between replacing and
     * appending.
     */
    private int page = 1;
    PoliticsDepartBean departBean;
    /**
     * Department id. When it is non-empty, the govAsk request filters by it instead of sending
     * tabParam.
     */
    @Autowired(name = "/politics/frag/PoliticsNetFragment/JID")
    String JournaID = "";
    /**
     * Read when the release button is tapped. It starts as "0", is replaced by the mold field of
     * tabParam on govAsk requests without a department id, and is sent on its own for other tab
     * types.
     */
    String mold = "0";  //问政类型

    boolean headShow = false;
    @Autowired(name = "/politics/frag/PoliticsNetFragment/TAB")
    PoliticsSettingBean.TabBean mTabBean;    //Tab参数
    @Autowired(name = "/politics/frag/PoliticsNetFragment/POSITION")
    int tabPosition;   //Fragment Pos
    /**
     * Used when the tab bean is absent or its type is empty.
     */
    private String tabType = "govAsk";    //fragment类型
    private String tabParam = "";   //fragment类型 参数

    private UserEntity userEntity;          //账户

    @Override
    protected int getContentViewId() {
        return R.layout.politics_netfragment_layout;
    }



    @Override
    public void onResume() {
        super.onResume();
        // The user is read again on every resume, so a login made on another screen reaches the
        // release button.
        userEntity = BaseApp.getInstance().getUserEntity();
        // The floating window appears only when this fragment sits inside a parent fragment that
        // is not hidden; the tab position is passed as a string.
        if (getParentFragment() != null && !getParentFragment().isHidden() ){
            FloatWindowView.newInstance(getActivity()).showCus("govask",tabPosition+ "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause closes the window, and onResume shows it again under the same condition.
        FloatWindowView.newInstance(getActivity()).close();
    }
    @Override
    protected void initView() {
        loadService = LoadSir.getDefault().register(refreshLayout);
        // Injection has to happen before mTabBean is read below; otherwise tabType and tabParam
        // keep their defaults.
        ARouter.getInstance().inject(this);
        if(null != mTabBean){
            tabType = mTabBean.getType();
            tabParam = mTabBean.getParam();
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        commonNewsAdapter = new CommonNewsAdapter();
        recyclerView.setAdapter(commonNewsAdapter);
        // The release button is shown only for the govAsk type, and only while headShow is false.
        if ("govAsk".equals(tabType)) {
            if(headShow){
                image_release.setVisibility(View.GONE);
            }else {
                image_release.setVisibility(View.VISIBLE);
            }
        }else {
            image_release.setVisibility(View.GONE);
        }
        image_release.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null != userEntity) {
                    // An empty mold falls back to "0" before a route is chosen.
                    if(TextUtils.isEmpty(mold)){
                        mold  = "0";
                    }
                    // With BaseApp.isSd set, mold "3" opens /askJourna/JournaPersonsActivity with
                    // param "3", and any other mold opens the department screen with that mold as
                    // param. Without isSd, the /askpoliticsiwill route receives mold as MOLD.
                    if(BaseApp.isSd){
                        switch (mold) {
                            case "3" :
                                    ARouter.getInstance()
                                            .build("/askJourna/JournaPersonsActivity")
                                            .withString("param","3")
                                            .withString("TYPE", "govask_form")
                                            .navigation();
                                break;
                            case "0" :
                                ARouter.getInstance()
                                        .build("/askpoliticsdepart/PoliticsDepartmentAty")
                                        .withString("param", "0")
                                        .withString("TYPE", "govask_form")
                                        .navigation();
                                break;
                            default:
                                ARouter.getInstance()
                                        .build("/askpoliticsdepart/PoliticsDepartmentAty")
                                        .withString("param", mold)
                                        .withString("TYPE", "govask_form")
                                        .navigation();
                        }
                    }else{
                        ARouter.getInstance()
                                .build("/askpoliticsiwill/PoliticsIWillAty")
                                .withString("TYPE","govAsk")
                                .withString("MOLD",mold).navigation();
                    }

                }else {
                    // Without a stored user the tap opens the login screen instead.
                    AtyIntent.to("login");
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves its indicator running here; the observer calls finishLoadMore
                // when the data arrives.
                page += 1;
                GetNetMessage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                GetNetMessage();
                // Refresh closes its indicator right after sending the request.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initViewModel() {
        viewModel = getFragmentScopeVM(PoliticsNetViewModel.class);
        // Each delivery first hides the empty view. A non-empty list replaces the rows on page 1
        // and is appended on later pages. A null or empty list on page 1 shows the empty notice,
        // while an empty later page leaves the rows as they are.
        viewModel.mCommentData.observe(this, commonNews -> {
            loadService.showSuccess();
            commonEmptyView.setVisibility(View.GONE);
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
            if (commonNews != null && commonNews.size() > 0) {
                if (page == 1) {
                    commonNewsAdapter.setNewInstance(commonNews);
                }else {
                    commonNewsAdapter.addData(commonNews);
                }
            }else{
                if (page == 1) {
                    commonEmptyView.setEmptyNotice("暂无相关内容");
                    commonEmptyView.setVisibility(View.VISIBLE);

                }
            }

        });
        // First request, sent after the observer is attached so that its result is shown.
        GetNetMessage();
    }

    /**
     * 获取Fragment不同的新闻列表Json数据
     */
    private void GetNetMessage() {
        // An empty or null tabType falls back to "govAsk", which also keeps a null value out of
        // the string switch below.
        if(TextUtils.isEmpty(tabType)){
            tabType = "govAsk";     //默认类型
        }
        switch (tabType) {
            case "article":
                //文章(新闻)
                try {
                    // tabParam must be a JSON object with a cateid field; the page and the type
                    // are sent as strings. A parse failure sends no request.
                    JSONObject jsonObject = new JSONObject(tabParam);
                    String cateid = jsonObject.get("cateid").toString();
                    viewModel.request_politicscits(cateid, page + "", tabType);
                } catch (Exception e) {

                }
                break;
            case "govAsk":
                //获取新闻列表数据
                try {
                    // A department id takes precedence: the filter then holds only departmentid,
                    // and mold is not updated.
                    if (!TextUtils.isEmpty(JournaID)){
                        JSONObject json = new JSONObject();
                        json.put("departmentid",JournaID);
                        viewModel.request_politicsnets(page, json.toString());
                    }else{
                        // Otherwise tabParam must parse as JSON and contain mold. For example,
                        // {"mold":"3"} sets mold to "3" and is itself sent as the filter. If
                        // parsing fails, no request is sent.
                        JSONObject jsonObject1 = new JSONObject(tabParam);
                        mold = jsonObject1.get("mold").toString();
                        viewModel.request_politicsnets(page, tabParam);
                    }
                } catch (Exception e) {

                }
                break;
            case "govAskHistory":
                //历史列表
                viewModel.request_politicsreviews(page);
                break;
            default:
                // Any other type sends only the current mold; with the defaults that is
                // {"mold":"0"}.
                try {
                    JSONObject json = new JSONObject();
                    json.put("mold", mold);
                    viewModel.request_politicsnets(page, json.toString());
                } catch (Exception e) {

                }
        }
    }
}
