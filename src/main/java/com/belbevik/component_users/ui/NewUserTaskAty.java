/*
 * Lists a fixed set of newcomer tasks: three UserTaskEntity items, each built from one drawable,
 * are added to a UserTaskAdapter shown in a vertical RecyclerView under a titled bar. No data is
 * loaded from elsewhere.
 */
package com.belbevik.component_users.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belbevik.component_users.R;
import com.belbevik.component_users.adapter.UserTaskAdapter;
import com.belbevik.component_users.entity.UserTaskEntity;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.view.TitleBar;

public class NewUserTaskAty extends BaseAty {

    //标题栏
    @BindView(4600)
    TitleBar titleBar;
    //列表
    @BindView(4338)
    RecyclerView recyclerView;

    //任务适配器
    private UserTaskAdapter userTaskAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_new_user_task;
    }

    @Override
    protected void init() {
        super.init();
        //- 1> 设置标题
        titleBar.setMiddleTitle("新手任务");
        //- 2> 设置列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //- 3> 构建适配器及添加数据
        userTaskAdapter = new UserTaskAdapter();
        // Items appear in the order added, and all three are in place before setAdapter, so the
        // list is already full when first attached.
        userTaskAdapter.addData(new UserTaskEntity(R.drawable.ic_sign));
        userTaskAdapter.addData(new UserTaskEntity(R.drawable.ic_subscribe));
        userTaskAdapter.addData(new UserTaskEntity(R.drawable.ic_comment));
        recyclerView.setAdapter(userTaskAdapter);
    }
}
