package com.belbevik.component_users.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.component_users.adapter.UserTaskAdapter;
import com.belbevik.component_users.entity.UserTaskEntity;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.view.TitleBar;

public class NewUserTaskAty extends BaseAty {

    //标题栏
    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    //列表
    @BindView(R2.id.recyclerView)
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
        // Three fixed rows built only from an icon resource, shown in insertion order.
        UserTaskEntity entity1 = new UserTaskEntity(R.drawable.ic_sign);
        userTaskAdapter.addData(entity1);
        UserTaskEntity entity2 = new UserTaskEntity(R.drawable.ic_subscribe);
        userTaskAdapter.addData(entity2);
        UserTaskEntity entity3 = new UserTaskEntity(R.drawable.ic_comment);
        userTaskAdapter.addData(entity3);
        // The data is added before the adapter is attached, so all three rows show on first
        // layout.
        recyclerView.setAdapter(userTaskAdapter);
    }
}
