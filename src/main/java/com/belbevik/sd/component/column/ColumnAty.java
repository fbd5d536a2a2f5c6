/*
 * Generic column screen opened through ARouter with a JSON ColumnBean in "param" and a "type"
 * string. It parses the bean, sets the title and an optional search button, then uses type to pick
 * what fills the frame. For "articlecates" it fetches sub-columns from ColumnModel and shows
 * either one TopFragment or a tabbed ColumnFragment. The two article types add a TopFragment built
 * from a locally made ChannelData.
 */
package com.belbevik.sd.component.column;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.common.adapter.widgets.ColumnBean;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.core.view.TitleBar;
import com.belbevik.sd.R;
import com.belbevik.sd.R2;
import com.belbevik.sd.component.main.top.TopFragment;

import java.util.List;

@Route(path = "/sd/component/main/ColumnAty")
public class ColumnAty extends BaseAty {

    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    @BindView(R2.id.fragment)
    FrameLayout fragment;
    /**
     * JSON text of a ColumnBean, injected from the "param" extra.
     */
    @Autowired(name = "param")
    String obj;
    /**
     * Selects the switch branch below; its value is only logged before that.
     */
    @Autowired
    String type;
    ColumnBean columnBean;
    private ColumnModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_layout_activity_column);
        initStatusBar();
        initView();
    }

    private void initView() {
        bind = ButterKnife.bind(this);
        // Injection must happen before obj and type are read in this method.
        ARouter.getInstance().inject(this);
        // Stays blank when obj is missing or fails to parse, because both cases return before a
        // title is set.
        titleBar.setMiddleTitle("");
        Log.e("qwh", "type:" + type);
        try {
            if (null == obj) return;
            columnBean = gson.fromJson(obj, ColumnBean.class);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        if (null == columnBean) return;
        String open_name = columnBean.getOpen_name();
        // open_name wins over title whenever it is non-empty.
        if (!TextUtils.isEmpty(open_name)) {
            titleBar.setMiddleTitle(open_name);
        } else {
            titleBar.setMiddleTitle(columnBean.getTitle());
        }
        // Only can_search == 1 adds the search icon, which opens the search route with the hotword
        // "搜索".
        if (columnBean.getCan_search() == 1) {
            titleBar.setRightIcon(R.drawable.server_search_bt);
            titleBar.setRightClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ARouter.getInstance().build("/search/SearchAty").withString("hotword", "搜索").navigation(ColumnAty.this);
                }
            });
        }

        // A type not listed adds no fragment, so the frame stays empty.
        switch (type) {
            case "articlecates"://栏目列表
                ColumnAty.this.getColumnList(columnBean.getParam());
                break;
            case "thinktank_index": {//智库栏目
                // Fixed id 1 and type "article"; only the param comes from the bean.
                ChannelData channelData = new ChannelData(1, "热线智库");
                channelData.setType("article");
                channelData.setParam(columnBean.getParam());
                getSupportFragmentManager().beginTransaction().add(R.id.fragment, new TopFragment(channelData)).commit();
            }
            break;
            case "articlecate": {//文章列表
                ChannelData channelData = new ChannelData(1, "新闻");
                // An empty cate_type falls back to "article".
                if (TextUtils.isEmpty(columnBean.getCate_type())) {
                    channelData.setType("article");
                } else {
                    channelData.setType(columnBean.getCate_type());
                }
                channelData.setParam(columnBean.getParam());
                TopFragment topFragment = new TopFragment(channelData);
                // Paging is switched on or off per column from the bean's flag.
                topFragment.setAllowLoadMore(columnBean.isAllowLoadMore());
                getSupportFragmentManager().beginTransaction().add(R.id.fragment, topFragment).commit();
            }

            break;
            default:
                break;
        }
    }

    private void getColumnList(String param) {
        // The observer is attached before requestList, so the response is delivered to it. The model
        // belongs to this screen, so another column screen's list never reaches it.
        viewModel = getAtyScopeVM(ColumnModel.class);
        viewModel.mutableLiveData.observe(this, new Observer<List<ChannelData>>() {
            @Override
            public void onChanged(List<ChannelData> channelData) {
                // A null or empty list adds nothing and keeps the title from the bean.
                if (channelData == null || channelData.size() == 0) return;
                for (ChannelData datum : channelData) {
                    // Each channel's param is overwritten with its own id before it is handed to a
                    // fragment.
                    datum.setParam(datum.getId());
                }
                // A single channel gets a plain TopFragment and its catename replaces the title.
                // Two or more get tabs in a ColumnFragment.
                if (channelData.size() == 1) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment, new TopFragment(channelData.get(0))).commit();
                    titleBar.setMiddleTitle(channelData.get(0).getCatename());
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fragment, new ColumnFragment(channelData)).commit();
                }
            }
        });
        viewModel.requestList(param);
    }

}
