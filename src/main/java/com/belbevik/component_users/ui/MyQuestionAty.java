/*
 * Shows a question screen whose title comes from the "param" route parameter, falling back to a
 * default title when that parameter is null or empty.
 */
package com.belbevik.component_users.ui;

import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_users.R;
import com.belbevik.component_users.R2;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.view.TitleBar;

@Route(path = "/my/askgov")
public class MyQuestionAty extends BaseAty {

    @BindView(R2.id.titleBar)
    TitleBar titleBar;

    //路由提取参数
    @Autowired(name = "param")
    String title;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_my_question;
    }

    @Override
    protected void init() {
        super.init();
        // Injection must come before the title check, since title stays null until ARouter fills
        // it.
        ARouter.getInstance().inject(this);
        // TextUtils.isEmpty covers both null and "", so a route opened without the parameter still
        // gets a title.
        if (TextUtils.isEmpty(title)) {
            titleBar.setMiddleTitle("我的提问");
        } else {
            titleBar.setMiddleTitle(title);
        }
    }
}
