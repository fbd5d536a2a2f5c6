/*
 * Builds the "me" tab as one RecyclerView whose rows are UserConfigEntity items, each with a
 * numeric id and a type string such as login_header, list, divider, config or banner that is
 * passed to MyConfigAdapter. initView lays down a starting list: header, the cached function grid
 * if any, invite rows and settings rows. The LiveData observers in initViewModel then patch that
 * list in place. Login changes swap the header at index 0 and add or remove the user's menu rows
 * kept in the list field. A fetched function list is inserted or replaced at index 1 and cached in
 * MMKV, and an advert reply adds a banner at index 2. Taps go through an item listener that
 * switches on row id and a child listener that switches on view id; the scan row first asks for
 * runtime permissions.
 */
package com.belbevik.component_users;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.belbevik.component_users.adapter.MyConfigAdapter;
import com.belbevik.component_users.entity.UserConfigEntity;
import com.belbevik.component_users.ui.MyBrowseRecordAty;
import com.belbevik.component_users.ui.MyFocusFansAty;
import com.belbevik.component_users.ui.SystemSettingAty;
import com.belbevik.core.ZxingAty;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseFragment;
import com.belbevik.core.bean.AdvertBean;
import com.belbevik.core.common.AdvertViewModel;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.common.adapter.widgets.nav.WidgetFunctionsList;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.JSONUtils;
import com.belbevik.core.util.ListUtil;
import com.belbevik.core.util.NoDoubleClickUtils;
import com.belbevik.core.view.CommonDialog;
import com.belbevik.core.vm.AppUserViewModel;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation ties this class to MeFragmentPermissionsDispatcher, which wraps scan in a
 * permission check and calls askAgain when a permission was denied with "don't ask again".
 */
@RuntimePermissions
public class MeFragment extends BaseFragment {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    private MMKV mmkv;
    private AppUserViewModel appUserViewModel;
    private UserEntity user;
    private String bgMyTop;
    private MyConfigAdapter myConfigAdapter;
    /**
     * Menu rows added for the logged-in user by configUserModule. The same instances are kept here
     * so they can be removed from the adapter when the user changes or logs out.
     */
    private ArrayList<UserConfigEntity> list = new ArrayList<>();
    private UsersViewModel usersViewModel;
    private CommonBaseViewModel commonViewModel;
    private AdvertViewModel adViewModel;
    /**
     * Link target of the first advert shown in the banner row. It stays null until an advert
     * arrives, and a banner tap does nothing while it is null.
     */
    private AdvertBean.AdvertVoListBean.LinkAddressBean linkAddressBean;
    private float mFirstPosition;
    private boolean mScaling;
    /**
     * Read once when the fragment is constructed and used as the target width of the header
     * animation in replyImage.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // Clears translucent status, lays content out behind the status bar and makes the bar
        // transparent so the header row shows under it. These window calls need API 21, hence the
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        mmkv = MMKV.defaultMMKV();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        myConfigAdapter = new MyConfigAdapter();

        // The header starts as id 1 when no user is cached and id 2 with the nickname otherwise.
        // The userLiveData observer later replaces this index 0 entry in place.
        user = BaseApp.getInstance().getUserEntity();
        if (user == null) {
            myConfigAdapter.addData(new UserConfigEntity(1, 0, "未登录", "login_header"));
        } else {
            myConfigAdapter.addData(new UserConfigEntity(2, 0, user.getNickname(), "login_header"));
        }
        // The function grid is shown at once from the JSON cached by the functionList observer, so
        // it appears before the network reply. With an empty cache, these two rows are added only
        // when that reply arrives, at indexes 1 and 2.
        if (!TextUtils.isEmpty(mmkv.decodeString("function"))) {
            UserConfigEntity userConfigEntity = new UserConfigEntity(3, 0, "第三方入口", "list");
            userConfigEntity.setFunctionsList(GsonUtils.fromJson(mmkv.decodeString("function"), WidgetFunctionsList.class));
            myConfigAdapter.addData(userConfigEntity);
            myConfigAdapter.addData(new UserConfigEntity(5, 0, "分割线", "divider"));
        }

        myConfigAdapter.addData(new UserConfigEntity(6, R.drawable.ic_invite_code, "邀请码", "invite"));
        myConfigAdapter.addData(new UserConfigEntity(18, R.drawable.yaoqing, "邀请好友", "config"));
        myConfigAdapter.addData(new UserConfigEntity(7, R.drawable.liulanjilu, "浏览记录", "config"));

        myConfigAdapter.addData(new UserConfigEntity(5, 0, "分割线", "divider"));
        myConfigAdapter.addData(new UserConfigEntity(21, R.drawable.ic_older_use, "适老版", "config"));
        // Order matters here. The userLiveData observer inserts the user's menu rows at size minus
        // 2, which lands before the settings and feedback rows only while these two stay last.
        // Example without the grid: 8 rows, so the insert goes at index 6, right after the
        // elderly-mode row.
        myConfigAdapter.addData(new UserConfigEntity(16, R.drawable.shezhi, "系统设置", "config"));
        myConfigAdapter.addData(new UserConfigEntity(17, R.drawable.fankui, "意见反馈", "config"));
        recyclerView.setAdapter(myConfigAdapter);

        myConfigAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // isDoubleClick drops a second tap that comes too soon, so a quick double tap does
                // not open two screens.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                UserConfigEntity userConfigEntity = (UserConfigEntity) adapter.getItem(position);
                // The switch keys on the row's id, not its position, because rows are inserted and
                // removed at runtime. Rows whose id has no case, such as dividers (5), are
                // ignored.
                switch (userConfigEntity.getId()) {
                    case 1:
                        AtyIntent.to("login");
                        break;
                    case 2:
                        AtyIntent.toAty("/my/info");
                        break;
                    case 3:

                        break;
                    case 4:
                        // Without a login only the login screen opens. Otherwise the page opens
                        // through the "web" route with a JSON map of url and title; the url is
                        // API_LOGIN_CARD_BASE plus the org id and a hash route to the points mall.
                        if(AppUtils.isNotLogin()){
                            AtyIntent.to("login");
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("url",ApiConstance.API_LOGIN_CARD_BASE+"wisdom_index/index?_orgid_="+AppUtils.getOrgId()+"&__HEADER_DISABLE__=0#/pages/points-mall/points-mall");
                        map.put("title","商城");
                        AtyIntent.to("web",GsonUtils.toJson(map));
                        break;
                    case 6:

                        break;
                    case 7:
                        startActivity(new Intent(getActivity(), MyBrowseRecordAty.class));
                        break;
                    case 8:
                        AtyIntent.toAty("/my/comment");
                        break;
                    case 9:
                        AtyIntent.to("/my/message", "/my/message");
                        break;
                    case 10:
                        AtyIntent.toAty("/my/collect");
                        break;
                    case 11:
                        AtyIntent.toAty("/my/redpacket");
                        break;
                    case 12:
                        AtyIntent.toAty("/my/score");
                        break;
                    case 13:
                        AtyIntent.to("/my/card", "/my/card");
                        break;
                    case 14:
                        // Goes through the dispatcher, so scan runs only once camera and storage
                        // permissions are granted.
                        MeFragmentPermissionsDispatcher.scanWithPermissionCheck(MeFragment.this);
                        break;
                    case 15:
                        AtyIntent.toAty("/my/writeorder");
                        break;
                    case 16:
                        Intent intent = new Intent(getActivity(), SystemSettingAty.class);
                        startActivity(intent);
                        break;
                    case 17:
                        if (AppUtils.isNotLogin()) {
                            AtyIntent.to("login");
                            return;
                        }
                        AtyIntent.toAty("/my/feedback");
                        break;
                    case 18:
                        AtyIntent.toAty("/my/friend");
                        break;
                    case 19:
                        // Same login guard and web-route pattern as case 4, pointing at the orders
                        // page.
                        if(AppUtils.isNotLogin()){
                            AtyIntent.to("login");
                            return;
                        }
                        Map<String, Object> map19 = new HashMap<>();
                        map19.put("url",ApiConstance.API_LOGIN_CARD_BASE+"wisdom_index/index?_orgid_="+AppUtils.getOrgId()+"&__HEADER_DISABLE__=0#/pages/my-orders/my-orders");
                        map19.put("title","我的订单");
                        AtyIntent.to("web",GsonUtils.toJson(map19));
                        break;
                    case 20:
                        startActivity(new Intent(getActivity(), MyFocusFansAty.class));
                        break;
                    case 21:
                        AtyIntent.to("old_use");
                        break;
                    default:
                        break;
                }
            }
        });

        // Only these child view ids reach onItemChildClick; a view missing from this list sends no
        // child click.
        myConfigAdapter.addChildClickViewIds(R.id.txt_user_sign, R.id.txt_my_question, R.id.txt_my_subscribe, R.id.txt_my_paike,
                R.id.txt_my_live, R.id.txt_submit, R.id.img_banner);
        myConfigAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (view.getId() == R.id.txt_user_sign) {
                    AtyIntent.toAty("/my/score");
                } else if (view.getId() == R.id.txt_my_subscribe) {
                    AtyIntent.to("/my/subscribe", "/my/subscribe");
                } else if (view.getId() == R.id.txt_my_question) {
                    AtyIntent.toAty("/my/askgov");
                } else if (view.getId() == R.id.txt_my_paike) {
                    ARouter.getInstance().build("/others/PaiKeAty").withBoolean("isMine", true).navigation();
                } else if (view.getId() == R.id.txt_my_live) {
                    AtyIntent.to("/my/live", "/my/live");
                } else if (view.getId() == R.id.txt_submit) {
                    if (AppUtils.isNotLogin()) {
                        AtyIntent.to("login");
                        return;
                    }
                    // The code is read from the EditText in the same row at tap time. Empty text
                    // only shows a toast and sends no request. Otherwise the body is the JSON
                    // {"invitecode": text}, and the server's message comes back through
                    // invitedLiveData.
                    EditText editText = (EditText) adapter.getViewByPosition(position, R.id.txt_code);
                    if (TextUtils.isEmpty(editText.getText())) {
                        ToastUtils.showShort("请输入邀请码");
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("invitecode", editText.getText().toString());
                        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(params), MediaType.parse("application/json"));
                        usersViewModel.inviteUser(requestBody);
                    }
                } else if (view.getId() == R.id.img_banner) {
                    // A tap before any advert has arrived is ignored. Otherwise the advert's
                    // opentype and param are handed to AtyIntent.to.
                    if (linkAddressBean == null) {
                        return;
                    }
                    AtyIntent.to(linkAddressBean.getOpentype(), linkAddressBean.getParam());
                }
            }
        });
    }

    @Override
    protected void initViewModel() {
        // The view model is app-scoped, so a login or logout anywhere in the app updates this list
        // while the fragment is active.
        appUserViewModel = getAppScopeVM(AppUserViewModel.class);
        appUserViewModel.userLiveData.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                Log.i(TAG, "appUserViewModel.userLiveData: " + userEntity);
                if (userEntity != null) {
                    // The header is rebuilt with the stored bgMyTop so the background set by
                    // shopAdData survives the entry being replaced.
                    UserConfigEntity configEntity = new UserConfigEntity(2, 0, userEntity.getNickname(), "login_header");
                    configEntity.setAdUrl(bgMyTop);
                    myConfigAdapter.setData(0, configEntity);

                    // The previous user's rows are removed before rebuilding, so a second emission
                    // does not duplicate them. Removal matches the instances held in list.
                    for (UserConfigEntity userConfigEntity : list) {
                        myConfigAdapter.remove(userConfigEntity);
                    }
                    list.clear();
                    configUserModule(userEntity);
                    // With the 8 starting rows and a user whose menu gives 3 rows, the insert goes
                    // at index 6. The rows then fill indexes 6 to 8, and settings and feedback
                    // move to 9 and 10.
                    myConfigAdapter.addData(myConfigAdapter.getData().size() - 2, list);
                } else if (myConfigAdapter.getData().get(0).getId() != 1) {
                    UserConfigEntity configEntity = new UserConfigEntity(1, 0, "未登录", "login_header");
                    configEntity.setAdUrl(bgMyTop);
                    myConfigAdapter.setData(0, configEntity);

                    for (UserConfigEntity userConfigEntity : list) {
                        myConfigAdapter.remove(userConfigEntity);
                    }
                    list.clear();
                }
            }
        });

        appUserViewModel.updateUserLiveData.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                if (userEntity != null) {
                    // Only the header title is renamed in place; the menu rows are left as they
                    // were.
                    myConfigAdapter.getItem(0).setTitle(userEntity.getNickname());
                    myConfigAdapter.notifyItemChanged(0);
                }
            }
        });

        usersViewModel = getAppScopeVM(UsersViewModel.class);
        usersViewModel.invitedLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null or empty messages are not shown.
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.showShort(s);
                }
            }
        });
        usersViewModel.functionList.observe(this, new Observer<WidgetFunctionsList>() {
            @Override
            public void onChanged(WidgetFunctionsList functionsList) {
                UserConfigEntity userConfigEntity = new UserConfigEntity(3, 0, "第三方入口", "list");
                userConfigEntity.setFunctionsList(functionsList);
                // An empty cache means initView added no grid rows, so both rows are inserted at 1
                // and 2. Otherwise index 1 already holds the grid and is replaced only when the
                // new JSON text differs. The cache is written in both cases.
                if (TextUtils.isEmpty(mmkv.decodeString("function"))) {
                    myConfigAdapter.addData(1, userConfigEntity);
                    myConfigAdapter.addData(2, new UserConfigEntity(5, 0, "分割线", "divider"));
                } else {
                    if (!mmkv.decodeString("function").equals(GsonUtils.toJson(functionsList))) {
                        myConfigAdapter.setData(1, userConfigEntity);
                    }
                }
                mmkv.encode("function", GsonUtils.toJson(functionsList));
            }
        });
        // The request is sent after the observer is registered, so the reply reaches it.
        usersViewModel.getMyFunctionList();

        // Activity-scoped, so this data is shared with other fragments of the same activity.
        commonViewModel = getAtyScopeVM(CommonBaseViewModel.class);
        commonViewModel.shopAdData.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                // filterString reads values by dotted path: data.ad_mine gives the advert ids for
                // the request whose reply comes on advertLiveData, and data.bg_my_top gives the
                // header background.
                String advertIds = JSONUtils.filterString(jsonObject.toString(), "data.ad_mine");
                adViewModel.requestAdvertByModuleId("", "", "", BaseApp.orgid, advertIds, "6", "");
                bgMyTop = JSONUtils.filterString(jsonObject.toString(), "data.bg_my_top");
                // The background is put on whatever entry is at index 0 and also kept in bgMyTop
                // for later header replacements.
                myConfigAdapter.getData().get(0).setAdUrl(bgMyTop);
                myConfigAdapter.notifyItemChanged(0);
            }
        });
        adViewModel = getFragmentScopeVM(AdvertViewModel.class);
        adViewModel.advertLiveData.observe(this, new Observer<List<AdvertBean>>() {
            @Override
            public void onChanged(List<AdvertBean> advertBeans) {
                // Both the bean list and its first entry's advert list must be non-empty; only the
                // first advert of the first bean is used.
                if (!ListUtil.isNullOrEmpty(advertBeans) && !ListUtil.isNullOrEmpty(advertBeans.get(0).getAdvertVoList())) {
                    linkAddressBean = advertBeans.get(0).getAdvertVoList().get(0).getLinkAddressObj();
                    UserConfigEntity userConfigEntity = new UserConfigEntity();
                    userConfigEntity.setId(4);
                    userConfigEntity.setTitle("广告条");
                    userConfigEntity.setType("banner");
                    userConfigEntity.setAdUrl(advertBeans.get(0).getAdvertVoList().get(0).getAdvertUrl());
                    // Index 2 with a cached grid falls between the grid (1) and its divider.
                    // Without one it falls between the invite code row (1) and the invite friends
                    // row.
                    myConfigAdapter.addData(2, userConfigEntity);
                }
            }
        });
    }

    private void configUserModule(UserEntity userEntity) {
        // The collect row always comes first. Then one row is added per known menu key, in the
        // menu's own order. Unknown keys are skipped, and a repeated key gives a repeated row.
        // Example: ["comment","signin"] gives collect, comments, points.
        list.add(new UserConfigEntity(10, R.drawable.shoucang, "我的收藏", "config"));
        List<String> stringList = userEntity.getMenu();
        if (!ListUtil.isNullOrEmpty(stringList)) {
            for (String key : stringList) {
                switch (key) {
                    case "signin":
                        list.add(new UserConfigEntity(12, R.drawable.jifen, "我的积分", "config"));
                        break;
                    case "coupon_scan":
                        list.add(new UserConfigEntity(14, R.drawable.erweima, "二维码核销", "config"));
                        break;
                    case "coupon_record":
                        list.add(new UserConfigEntity(15, R.drawable.hexiaojilu, "核销记录", "config"));
                        break;
                    case "shop":
                        list.add(new UserConfigEntity(13, R.drawable.kaquan, "我的卡券", "config"));
                        break;
                    case "red_packet":
                        list.add(new UserConfigEntity(11, R.drawable.hongbao, "我的红包", "config"));
                        break;
                    case "comment":
                        list.add(new UserConfigEntity(8, R.drawable.pinglun, "我的评论", "config"));
                        break;
                     case "ticket_order":
                        list.add(new UserConfigEntity(19, R.drawable.dingdan, "我的订单", "config"));
                        break;
                    default:
                }
            }
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    public void scan() {
        Intent intent = new Intent(getActivity(), ZxingAty.class);
        startActivity(intent);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void askAgain() {
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setTitle("您已拒绝相机权限，并不再询问,是否从手机设置里面开启")
                .setNegtive("取消")
                .setPositive("确定")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        AppUtils.gotoAppSettings(getActivity());
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onDialogDismiss() {
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant results are passed on so the dispatcher can call scan once permissions are
        // granted. The dispatcher learns the outcome of its request only through this call.
        MeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    ConstraintLayout imgHeader;
    /**
     * 缩放动画
     */
    private void replyImage() {
        // Takes the layout manager's first attached child and casts it to ConstraintLayout. The
        // header row must therefore be on screen and be a ConstraintLayout, or the cast throws.
        imgHeader = (ConstraintLayout) recyclerView.getLayoutManager().getChildAt(0);
        final ViewGroup.LayoutParams params = imgHeader.getLayoutParams();
        // 初始控件宽高
        final float startWidth = imgHeader.getLayoutParams().width;
        final float startHeight = imgHeader.getLayoutParams().height;
        // 结束控件宽高
        final float endWidth = screenWidth;
        final float endHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        // Animates a fraction from 0 to 1 over 200 ms, and each frame moves width and height
        // linearly toward the targets. Example: start height 300px, end 200dp at density 2 =
        // 400px; at fraction 0.5, height = 300 - (300 - 400) * 0.5 = 350.
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float percentage = (float) valueAnimator.getAnimatedValue();
                params.width = (int) (startWidth - (startWidth - endWidth) * percentage);
                params.height = (int) (startHeight - (startHeight - endHeight) * percentage);
                // Setting the params again makes the row re-measure with the new size on each
                // frame.
                imgHeader.setLayoutParams(params);
            }
        });
        anim.start();
    }

}
