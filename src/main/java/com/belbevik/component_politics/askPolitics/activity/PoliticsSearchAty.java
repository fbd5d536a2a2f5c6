/*
 * Searches entries by a keyword typed into a text field and shows the results in a paged list. The
 * keyboard's search or enter action, pull-to-refresh and load-more all go through
 * startSearchKeyWord. That method reads the field and sends {"keyword": ...} with the shared page
 * number. initView runs before initData because it gets the view model and the views that
 * initData's observer and listeners use. The observer replaces the list for page 1 and appends
 * later pages, so page must be set before each request.
 */
package com.belbevik.component_politics.askPolitics.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_politics.R;
import com.belbevik.component_politics.askPolitics.net.PoliticsNetViewModel;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONObject;

/**
 * 搜索界面
 */
@Route(path = "/politics/PoliticsSearchAty")
public class PoliticsSearchAty extends BaseAty {

    private EditText text_title;
    private ImageView image_left, image_clear;
    private RecyclerView recyclerView;
    private CommonNewsAdapter commonNewsAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private PoliticsNetViewModel politicsSearchModel;       //ViewModel数据
    /**
     * Page sent with the next search request. A new search or a refresh sets it to 1, and
     * load-more raises it by one.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_search_aty);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(com.belbevik.core.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // ARouter injection runs before the views are set up.
        ARouter.getInstance().inject(this);
        initView();         //初始化控件
        initData();         //获取数据
    }
    /**
     * 初始化控件
     */
    private void initView() {
        // The view model is fetched here rather than in initData, because initData attaches its
        // observer to it straight away.
        politicsSearchModel = getAtyScopeVM(PoliticsNetViewModel.class);
        image_left = findViewById(R.id.politics_serach_back);        //返回界面
        image_clear = findViewById(R.id.politics_serach_clear);      //清除按钮
        text_title = findViewById(R.id.politics_search_title);      //搜索关键词
        image_left.setOnClickListener(v -> finish());
        // Setting the text to empty also hides the clear icon, through the watcher's
        // onTextChanged.
        image_clear.setOnClickListener(v -> text_title.setText(""));
        smartRefreshLayout = findViewById(R.id.politics_search_refreshlayout);
        recyclerView = findViewById(R.id.politics_search_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        commonNewsAdapter = new CommonNewsAdapter();
        recyclerView.setAdapter(commonNewsAdapter);
    }

    /**
     * 获取数据
     */

    private void initData() {
        //ViewModel数据初始化
        // Page 1 replaces the list; a later page is appended.
        politicsSearchModel.mCommentData.observe(this, commonNews -> {
            if (page == 1) {
                commonNewsAdapter.setNewInstance(commonNews);
            } else {
                commonNewsAdapter.addData(commonNews);
            }
        });

        //搜索关键字
        text_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The untrimmed text is checked, so a field holding only spaces still shows the
                // clear icon, even though startSearchKeyWord sends nothing for it.
                if (!"".equals(s.toString())){
                    image_clear.setVisibility(View.VISIBLE);
                }else {
                    image_clear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //键盘监听
        text_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean doSearch = false;
                // A search runs when the action id is 0 or IME_ACTION_SEARCH, on the soft keyboard's
                // action (no key event) or a key-down event. Otherwise returning false leaves the
                // editor's default handling in place.
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))  {

                    KeyboardUtils.hideSoftInput(PoliticsSearchAty.this);
                    // A new search starts again from page 1.
                    page = 1;
                    startSearchKeyWord();
                    doSearch = true;
                }
                return doSearch;
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The keyword is read from the field again at every request and is not kept from
                // the last search. The next page therefore uses whatever the field holds at that
                // moment.
                page += 1;
                startSearchKeyWord();
                // The indicator closes right after the request is sent; the results arrive later
                // through the observer.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                startSearchKeyWord();
                // A refresh re-runs the current keyword from page 1, so its results replace the
                // list.
                refreshLayout.finishRefresh();
            }
        });
    }
    /**
     * 搜索关键词查询结果
     */
    private void startSearchKeyWord(){
        // Trimming drops leading and trailing spaces, so "  tax " is sent as "tax".
        String keyWord = text_title.getText().toString().trim();
        // An empty field, or one of spaces only, sends no request.
        if (!TextUtils.isEmpty(keyWord)){
            try {
                JSONObject json = new JSONObject();
                json.put("keyword", keyWord);
                // The same request method as the reply list is used; only the JSON filter differs,
                // and here it carries the keyword.
                politicsSearchModel.request_politicsnets(page, json.toString());
            } catch (Exception e) {
            }
        }

    }

}
