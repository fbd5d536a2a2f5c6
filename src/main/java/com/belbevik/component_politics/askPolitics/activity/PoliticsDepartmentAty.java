/*
 * Lists the departments a question can be sent to, fetched once through PoliticsDepartViewModel
 * for the routed mold, and lets the user narrow them by tag or by search text. Each non-empty
 * response replaces mList, the full set. SetClassShow derives the tag list from it, and
 * SetRecyclerShow and the search filter copy matching rows into the reused lists list_short and
 * newSearchList for the department adapter. Tapping a department does one of three things: it
 * returns the department as an activity result, opens the question form when TYPE is govask_form
 * and a user is logged in, or opens the detail page when is_open_govnum is "1".
 */
package com.belbevik.component_politics.askPolitics.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_politics.R;
import com.belbevik.component_politics.askPolitics.adapter.PoliticsClassAdapter;
import com.belbevik.component_politics.askPolitics.adapter.PoliticsDepartAdapter;
import com.belbevik.component_politics.askPolitics.net.PoliticsDepartViewModel;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.common.ArouterPath;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsDepartBean;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.core.view.FloatWindowView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = ArouterPath.ATY_POLITICS_DEPART_AROUTER_PATH)
public class PoliticsDepartmentAty extends BaseAty implements PoliticsDepartAdapter.AdapterOnitemClick, PoliticsClassAdapter.textClick {


    private LoadService loadService;
    private ImageView image_left;
    private SearchView searchView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView, list_class;
    private PoliticsDepartViewModel viewModel;
    private PoliticsDepartAdapter mAdapter;
    private PoliticsClassAdapter classAdapter;
    /**
     * Complete unfiltered response; every filter starts from here, and an empty or null response
     * does not replace it.
     */
    private List<PoliticsDepartBean> mList = new ArrayList<>();
    private List<PoliticsDepartBean> list_short = new ArrayList<>();
    /**
     * Distinct tags in first-seen order; positions here are the indexes textClick receives from
     * the class adapter. Tags are appended but never cleared, so those from earlier responses
     * stay.
     */
    private List<String> tags = new ArrayList<>();
    private UserEntity userEntity;
    /**
     * Only the value govask_form changes item clicks, sending the user to the question form
     * instead of the detail page.
     */
    @Autowired(name = "TYPE")
    String type;
    /**
     * The asking tab's mold, sent by every caller as "param": it goes both to the department request
     * and to the question form as MOLD.
     */
    @Autowired(name = "param")
    String mold = "0";

    /**
     * When true, a tapped department is handed back to the caller through setResult with TYPE
     * govAsk and the bean, and nothing else is opened.
     */
    boolean IwillCome = false;

    ArrayList<PoliticsDepartBean> newSearchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_department_aty);
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(com.belbevik.core.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        initView();
        initData();
    }

    private void initView() {

        searchView = findViewById(R.id.politics_depart_search_view);
        searchView.setFocusable(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering runs on every keystroke, so submit needs no handling of its own.
                onSearchKeywordSearched(s);
                return false;
            }

        });
        image_left = findViewById(R.id.politics_depart_search_back);

        image_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        list_class = findViewById(R.id.politics_depart_class);
        list_class.setLayoutManager(new LinearLayoutManager(this));
        classAdapter = new PoliticsClassAdapter(R.layout.politics_depart_class, this);
        list_class.setAdapter(classAdapter);

        smartRefreshLayout = findViewById(R.id.politics_depart_smart);
        recyclerView = findViewById(R.id.politics_depart_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PoliticsDepartAdapter(R.layout.politics_depart_item, this, this);
        recyclerView.setAdapter(mAdapter);

        // Both gestures only close their indicator; no new request is made, so the list changes
        // only when the view model emits.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });

        loadService = LoadSir.getDefault().register(smartRefreshLayout);
    }

    private void initData() {
        viewModel = getAtyScopeVM(PoliticsDepartViewModel.class);
        // showSuccess runs on every emission, including null or empty ones, which leave the
        // previous list and filter on screen.
        viewModel.mCommentData.observe(this, politicsDepartBeans -> {
            loadService.showSuccess();
            if (politicsDepartBeans != null && politicsDepartBeans.size() > 0) {
                mList.clear();
                mList.addAll(politicsDepartBeans);
                SetClassShow();
            }
        });
        viewModel.request_politicsdeparts(mold);
    }

    /**
     * Example: rows tagged A, B, A give tags [A, B]; with more than one tag the class list appears
     * and only the A rows are shown. With a single tag the class list is hidden and all of mList
     * is shown unfiltered.
     */
    private void SetClassShow() {
        for (int i = 0; i < mList.size(); i++) {
            String tag = mList.get(i).getTag();
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        if (tags != null && tags.size() > 1) {
            list_class.setVisibility(View.VISIBLE);
            classAdapter.setNewInstance(tags);
            SetRecyclerShow(tags.get(0));
        } else {
            list_class.setVisibility(View.GONE);
            mAdapter.setNewInstance(mList);
        }
    }

    private void SetRecyclerShow(String tag) {
        // Reused on each call: cleared, then refilled with the rows whose tag equals the given
        // one, before going to the adapter.
        list_short.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getTag().equals(tag)) {
                list_short.add(mList.get(i));
            }
        }
        mAdapter.setNewInstance(list_short);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the tag list while searching and keeps rows whose department contains the keyword as a
     * case-sensitive substring. For example, "Health" keeps "Health Bureau" but not "health
     * office". An empty keyword, as after clearing the field, goes back to SetClassShow, which
     * shows the tag list again and resets to the first tag.
     */
    private void onSearchKeywordSearched(String keyword) {
        list_class.setVisibility(View.GONE);
        newSearchList.clear();
        if (mList != null) {
            if (!TextUtils.isEmpty(keyword)) {
                for (int i = 0; i < mList.size(); i++) {
                    PoliticsDepartBean bean = mList.get(i);
                    if (bean.getDepartment().contains(keyword)) {
                        newSearchList.add(bean);
                    }
                }
                mAdapter.setNewInstance(newSearchList);
                mAdapter.notifyDataSetChanged();
            } else {
                SetClassShow();
            }
        }
    }

    /**
     * Returns false after a toast and a jump to the login route when BaseApp has no user entity,
     * true otherwise.
     */
    private boolean checkLogin() {
        userEntity = BaseApp.getInstance().getUserEntity();
        if (userEntity == null) {
            ToastUtils.showShort("发布问政需要登陆");
            AtyIntent.to("login");
            return false;
        }
        return true;
    }

    @Override
    public void AdapterOnitemClick(PoliticsDepartBean bean) {
        if (IwillCome) {
            Intent intent = new Intent();
            intent.putExtra("TYPE", "govAsk");
            intent.putExtra("BEAN", bean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // The form route also needs a logged-in user; without one only the login route opens
            // and this screen stays.
            if (!TextUtils.isEmpty(type) && "govask_form".equals(type)) {
                userEntity = BaseApp.getInstance().getUserEntity();
                if (userEntity != null) {
                    ARouter.getInstance().build("/askpoliticsiwill/PoliticsIWillAty")
                            .withString("TYPE", "govAsk")
                            .withString("MOLD", mold)
                            .withParcelable("BEAN", bean)
                            .navigation();
                    // Finishing removes the list from the back stack, so leaving the form does not
                    // land back on it.
                    finish();
                } else {
                    AtyIntent.to("login");
                }
            } else if ("1".equals(bean.getIs_open_govnum())) {
                AtyIntent.to("ospsdetail", bean.getId());
            } else {
                ToastUtils.showShort("暂未开通!");
            }
        }
    }

    @Override
    public void textClick(int i) {
        // i indexes tags, the same list given to the class adapter, so the tapped tag filters the
        // department list.
        SetRecyclerShow(tags.get(i));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating window is shown with the deplist key on each resume, and a close is
        // requested on each pause.
        FloatWindowView.newInstance(this).showCus("deplist");
    }

    @Override
    protected void onPause() {
        super.onPause();
        FloatWindowView.newInstance(this).close();
    }
}
