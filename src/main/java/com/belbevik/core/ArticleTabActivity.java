/*
 * Shows a single fragment fetched through ARouter from the "/core/indicator" route, handing it the
 * title and param strings that this screen itself received as routing extras. The fragment fills
 * R.id.container, and the back image only closes the screen.
 */
package com.belbevik.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.base.BaseAty;

@Route(path = "/core/article/tabs")
public class ArticleTabActivity extends BaseAty{

    @Autowired
    String title;

    @Autowired
    String param;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_tab2;
    }

    @Override
    protected void init() {
        super.init();
        initStatusBar();
        // Injection fills title and param from the launch extras, so it has to run before they are
        // copied into the fragment request below; otherwise both would be passed on as null.
        ARouter.getInstance().inject(this);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/core/indicator")
                .withString("param", param)
                .withString("title", title)
                .navigation();

        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.container, fragment);
        mFragmentTransaction.commit();
    }

    @OnClick(R2.id.img_back)
    void imgBack(){
        finish();
    }
}
