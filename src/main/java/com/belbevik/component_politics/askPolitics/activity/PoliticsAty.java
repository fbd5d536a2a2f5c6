/*
 * Shows one politics list screen whose content is a PoliticsNetFragment, built through its ARouter
 * path and placed in politics_layout. The routed "param" extra chooses the tab. A missing or empty
 * value falls back to "3", which sets type govAsk with a JSON param holding mold 3, while
 * "govAskHistory" sets that type with no param. initView must run before initData, because
 * initView injects param and fills the shared tabBean that initData hands to the fragment.
 */
package com.belbevik.component_politics.askPolitics.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_politics.R;
import com.belbevik.component_politics.askPolitics.fragment.PoliticsNetFragment;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.common.ArouterPath;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsSettingBean;
import com.belbevik.core.util.NoDoubleClickListener;

import org.json.JSONObject;

@Route(path = ArouterPath.ATY_POLITICS_AROUTER_PATH)
public class PoliticsAty extends BaseAty {


    private TextView text_title;
    private ImageView image_left, image_right;
    @Autowired
    String param;
    /**
     * Filled in initView and passed as a Parcelable under the fragment's TAB key; for any param
     * other than the two handled cases it is sent unchanged and the title keeps its layout text.
     */
    PoliticsSettingBean.TabBean tabBean = new PoliticsSettingBean.TabBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_aty);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(com.belbevik.core.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        initView();
        initData();
    }

    private void initView() {
        // Injection happens before param is read below, so the empty check sees the routed value.
        ARouter.getInstance().inject(this);
        image_left = findViewById(R.id.img_left);
        image_right = findViewById(R.id.img_right);
        text_title = findViewById(R.id.tv_title);
        setTitleTypeface(text_title);

        image_right.setVisibility(View.GONE);

        image_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        if (TextUtils.isEmpty(param)) param = "3";
        // Only JSONObject.put can throw here; an exception leaves tabBean without a type or param,
        // and the fragment is still added afterwards.
        try {
            switch (param) {
                case "3":
                    JSONObject obj = new JSONObject();
                    obj.put("mold", 3);
                    //问记者Tab
                    tabBean.setType("govAsk");
                    tabBean.setParam(obj.toString());
                    text_title.setText("问记者");
                    break;
                case "govAskHistory":
                    //往期回顾Tab
                    tabBean.setType("govAskHistory");
                    text_title.setText("往期回顾");
                    break;
            }
        } catch (Exception ignored) {

        }
    }

    private void initData() {
        PoliticsNetFragment fragment = (PoliticsNetFragment) ARouter.getInstance()
                .build("/politics/frag/PoliticsNetFragment")
                .withParcelable("/politics/frag/PoliticsNetFragment/TAB", tabBean)
                .navigation();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.politics_layout, fragment);
        }
        // The fragment is added only when it is not attached yet, then shown;
        // commitAllowingStateLoss lets the commit go through even after the activity state was
        // saved, at the cost of the change possibly being lost on restore.
        transaction.show(fragment).commitAllowingStateLoss();
    }
}
