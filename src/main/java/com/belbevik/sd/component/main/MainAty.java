/*
 * Hosts the app's bottom navigation and shows one fragment at a time in R.id.container. onCreate
 * registers observers on MainViewModel, CommonBaseViewModel, PoliticsViewModel, AtyIntentViewModel
 * and VideoModel, then fires the navigation, login, media-key, config and politics-setting
 * requests so their results reach those observers. The user-agreement dialog comes first, and the
 * version check runs only after agreement exists. Launch and new intents both go through push,
 * which turns push or deep-link payloads into AtyIntent navigation. The back key exits only on a
 * second press within two seconds.
 */
package com.belbevik.sd.component.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_users.MeFragment;
import com.belbevik.component_users.MessageFragment;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.bean.UpdateBean;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.common.adapter.widgets.banner.VideoModel;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsSettingBean;
import com.belbevik.core.countyserver.CountyServerFgt;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.player.ui.sdplayer.SDBasePlayer;
import com.belbevik.core.service.RadioService;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.MobRegisterIdListener;
import com.belbevik.core.view.UpdateDialog;
import com.belbevik.core.vm.AppUserViewModel;
import com.belbevik.core.vm.AtyIntentViewModel;
import com.belbevik.core.vm.FontSizeViewModel;
import com.belbevik.sd.R;
import com.belbevik.sd.component.main.news.NewsFragment;
import com.belbevik.sd.component.main.politics.PoliticsViewModel;
import com.belbevik.sd.component.main.top.TopFragment;
import com.belbevik.sd.jpush.MessageExtras;
import com.belbevik.sd.view.BottomView;
import com.belbevik.sd.view.CommonDialog;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.mmkv.MMKV;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/sd/component/main/MainAty")
public class MainAty extends BaseAty {
    private BaseApp application;
    private MainViewModel mainViewModel;
    private int currentTheme;

    private CommonBaseViewModel commonBaseViewModel;

    @BindView(R.id.bottomView)
    BottomView bottomView;
    private AppUserViewModel appUserViewModel;
    private List<MainNavigationEntity> data;
    private UsersViewModel usersViewModel;

    /**
     * Each fragment field is created lazily on the first selection of its opentype and reused on
     * every later selection, so arguments taken from the navigation item at creation time are kept
     * from then on.
     */
    private Fragment otherFragment;
    private Fragment newsFragment;
    private Fragment articleListFragment;
    private Fragment tvFragment;
    private Fragment radioFragment;
    private Fragment commonArticleFragment;
    private Fragment meFragment;
    private Fragment liveFragment;
    private Fragment messageFragment;
    private Fragment articleTabFragment;
    private Fragment webFragment;
    private Fragment tvRadioFragment;
    private Fragment politicsFragment;
    /**
     * The fragment now shown; showFragment hides it before showing another and returns early when
     * the same one is chosen again.
     */
    private Fragment currentFragment;
    private Fragment serviceFragment;
    VideoModel videoModel;//管理视频
    MMKV mmkv;
    CommonDialog userDialog;
    private PoliticsViewModel viewModel;
    /**
     * Filled by the politics-setting observer; PoliticsFragment receives whatever this holds when
     * "osps" is first selected, which is null if the response has not arrived yet.
     */
    private List<PoliticsSettingBean.TabBean> politicsTabs;

    /**
     * Used only to clear isExit two seconds after the first back press.
     */
    private static Handler handler = new Handler();
    /**
     * True from the first back press until the delayed reset runs; a second press while it is true
     * finishes the activity.
     */
    private boolean isExit = false; //退出标识

    /**
     * App-scope model; a string posted to its toTvLieData makes the bottom bar select that item.
     */
    AtyIntentViewModel model = BaseVMProvider.getAppVM(AtyIntentViewModel.class);
    private FontSizeViewModel fontSizeViewModel;
    private MainNavigationEntity item;

    /**
     * Does not call super, so nothing, including the fragment manager's state, is written into the
     * bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These two are obtained before super.onCreate, unlike the other view models below.
        mmkv = MMKV.defaultMMKV();
        commonBaseViewModel = getAtyScopeVM(CommonBaseViewModel.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        application = (BaseApp) getApplication();
        application.initMob();
        ButterKnife.bind(this);
        // Screen size is stored in MMKV under "width" and "height" for other code that reads it
        // from there.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        mmkv.encode("width", screenWidth);
        mmkv.encode("height", screenHeight);
        mainViewModel = getAtyScopeVM(MainViewModel.class);
        appUserViewModel = getAppScopeVM(AppUserViewModel.class);
        // The bottom bar is rebuilt only for a non-empty list; a null or empty response leaves the
        // current items in place.
        mainViewModel.mainNavsData.observe(this, response -> {
            data = response.getData();
            if (data != null && data.size() > 0) {
                bottomView.resetNavAnimation(data);
            }
        });

        // loginLivedata allows null, which stands for a logged-out user: the application's entity
        // is updated only for non-null users, but userLiveData is posted in both cases so app-wide
        // observers see the logout.
        mainViewModel.loginLivedata.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                if (userEntity != null) {
                    application.setUserEntity(userEntity);
                }
                appUserViewModel.userLiveData.postValue(userEntity);
            }
        });
        // An empty or null key is ignored, so a previously stored "tvKey" survives a bad response.
        mainViewModel.tvKeyLivedata.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String key) {
                if (!TextUtils.isEmpty(key))
                    mmkv.encode("tvKey", key);
            }
        });

        // Requests are fired only after the observers above are registered, so their posted
        // results are delivered here.
        mainViewModel.isLogin();
        mainViewModel.request();
        mainViewModel.getMediaKey();
        commonBaseViewModel.getBaseConfig();
        usersViewModel = getAtyScopeVM(UsersViewModel.class);
        usersViewModel.pushLiveData.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {

            }
        });

        // Once the registration id is available it is sent to the server as a JSON body with
        // "pushkey" set to that id and "jpushkey" set to the JPush registration id.
        application.getMobRegistrationId(new MobRegisterIdListener() {
            @Override
            public void callback(String registrationId) {
                JsonObject mapData = new JsonObject();
                mapData.addProperty("pushkey", registrationId);
                mapData.addProperty("jpushkey", JPushInterface.getRegistrationID(MainAty.this));
                RequestBody requestBody = RequestBody.create(mapData.toString(), MediaType.parse("application/json"));
                usersViewModel.setPushKey(requestBody);
            }
        });

        viewModel = getAtyScopeVM(PoliticsViewModel.class);
        // A non-null politics setting is cached as JSON under "politicsSet", and its tabs are kept
        // for the politics fragment.
        viewModel.mCommentData.observe(this, data -> {
            if (data != null) {
                MMKV.defaultMMKV().encode("politicsSet", GsonUtils.toJson(data));
                Log.e("zxw", (politicsTabs = data.getTab()).toString());
            }
        });
        viewModel.requestPoliticsSetting();
        // Any non-null update bean opens the update dialog, tagged "update".
        commonBaseViewModel.versionLiveData.observe(this, new Observer<UpdateBean>() {
            @Override
            public void onChanged(UpdateBean bean) {
                if (bean != null) {
                    new UpdateDialog(bean).
                            show(getSupportFragmentManager(), "update");
                }
            }
        });

        videoModel = getAppScopeVM(VideoModel.class);
        // Each navigation selection first notifies the video model and then switches the status
        // bar style and fragment through showBottom.
        bottomView.setOnSelectNavListener(item -> {
            videoModel.dataBannerChange(10);
            showBottom(item);

        });

        model.toTvLieData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String index) {
                Log.i("model.toTvLieData", "onChanged: " + index);
                // An empty index is ignored; a null value would throw on isEmpty.
                if (index.isEmpty()) return;
                bottomView.selectItem(index);
            }
        });

        // Shows the agreement dialog, or runs the version check directly if the user agreed
        // earlier.
        setUserAgreeDialog();

        // With the "old_user_mode" flag set, the "old_use" route is opened on top of this
        // activity.
        if (MMKV.defaultMMKV().getBoolean("old_user_mode", false)) {
            AtyIntent.to("old_use");
        }
        // Handles a payload carried by the intent that started the activity; later intents arrive
        // through onNewIntent.
        push(this.getIntent());
    }

    /**
     * "mine" resets the status bar, "home" makes it transparent with dark text drawn under it, and
     * every other opentype gets a white bar that the content fits below. The video model gets 0
     * for "home" and 1 otherwise, and the fragment for the opentype is created if needed and
     * shown. An unknown opentype changes the bar and video state but keeps the current fragment. A
     * null opentype throws at the switch.
     */
    private void showBottom(MainNavigationEntity nav) {
        String opentype = nav.getOpentype();
        Log.i("TAG", "onCreate,bottomView: " + opentype);
        if ("mine".equals(opentype)) {
            ImmersionBar.with(this)
                    .reset()
                    .init();
        } else if ("home".equals(opentype)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }

        if ("home".equals(opentype)) {
            videoModel.dataVideoChange(0);
        } else {
            videoModel.dataVideoChange(1);
        }
        switch (opentype) {
            case "article_list":
                if (articleListFragment == null) {
                    // The article list is built from a channel with id 1, title "新闻" and type
                    // "article", carrying the navigation item's param.
                    ChannelData channel = new ChannelData(1, "新闻");
                    channel.setType("article");
                    channel.setParam(nav.getParam());
                    articleListFragment = new TopFragment(channel);
                }
                showFragment(articleListFragment);

                break;
            case "radio":
                if (radioFragment == null) {
                    // ARouter returns a new instance of the fragment registered at that path, so
                    // the cast relies on the route pointing to a Fragment.
                    radioFragment = (Fragment) ARouter.getInstance().build("/tv_radio/list")
                            .withSerializable("type", TVColumnType.RADIO)
                            .navigation();
                }
                showFragment(radioFragment);
                break;
            case "home":
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                }
                showFragment(newsFragment);
                break;
            case "message":
                if (messageFragment == null) {
                    messageFragment = new MessageFragment(3);
                }
                showFragment(messageFragment);
                break;
            case "live":
                if (liveFragment == null) {
                    liveFragment = (Fragment) ARouter.getInstance().build("/live/LiveFragment")
                            .navigation();
                }
                showFragment(liveFragment);
                break;
            case "articlecate":
                if (commonArticleFragment == null) {
                    // This route receives the whole navigation item serialized as JSON, not only
                    // its param.
                    commonArticleFragment = (Fragment) ARouter.getInstance().build("/main/common_article")
                            .withString("param", GsonUtils.toJson(nav))
                            .navigation();
                }
                showFragment(commonArticleFragment);

                break;
            case "articlecates":
                if (otherFragment == null) {
                    otherFragment = new SingleFragment();
                }
                showFragment(otherFragment);
                break;
            case "tv":
                if (tvFragment == null) {
                    tvFragment = (Fragment) ARouter.getInstance().build("/tv_radio/list")
                            .withSerializable("type", TVColumnType.TV)
                            .navigation();
                }
                showFragment(tvFragment);

                break;
            case "mine":
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                showFragment(meFragment);
                break;
            case "osps":
                if (politicsFragment == null) {
                    // The tabs captured here stay in the fragment even if a later politics
                    // response replaces politicsTabs.
                    politicsFragment = new PoliticsFragment(politicsTabs);
                }
                showFragment(politicsFragment);
                break;
            case "radiotv":
                if (tvRadioFragment == null) {
                    tvRadioFragment = new TVFragment();
                }
                showFragment(tvRadioFragment);

                break;
            case "article_tabs":
                if (articleTabFragment == null) {
                    articleTabFragment = (Fragment) ARouter.getInstance().build("/core/indicator")
                            .withString("param", nav.getParam())
                            .withString("title", nav.getTitle())
                            .navigation();
                }

                showFragment(articleTabFragment);

                break;
            // The three opentypes share one web fragment, so its param comes from whichever of
            // them was selected first.
            case "webapp":
            case "media":
            case "url":
                if (webFragment == null) {
                    webFragment = (Fragment) ARouter.getInstance().build("/main/openurl")
                            .withString("param", nav.getParam())
                            .navigation();
                }
                showFragment(webFragment);
                break;
            case "service":
                if (serviceFragment == null) {
                    serviceFragment = new CountyServerFgt();
                }
                showFragment(serviceFragment);

                break;
            default:
                break;
        }
    }

    /**
     * Checks when more than 8 hours (28800 s) have passed since the stored "check_version_time" in
     * seconds, or when "force_to_update" is set. With nothing stored the time is 0, so the check
     * always runs. With a stored time t and now t+30000, 30000 > 28800 also triggers it.
     */
    private void checkVersion() {
        if (System.currentTimeMillis() / 1000 - mmkv.decodeInt("check_version_time", 0) > 3600 * 8 || mmkv.decodeBool("force_to_update", false))

            commonBaseViewModel.checkVersion();
    }

    private void setUserAgreeDialog() {
        // Any non-empty stored agreement counts as agreed.
        if ((!TextUtils.isEmpty(mmkv.getString("user_agreement", ""))))
            checkVersion();
        else {
            userDialog = new CommonDialog(this);
            // The dialog cannot be cancelled, so the user must choose one of the two buttons.
            userDialog.setMessage(R.string.user_agreement_notice_dialg).setTitleInt(R.string.user_agreement_notice_dialg_title)
                    .setCancle(false).setNegtive("不同意").setPositive("同意")
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // Agreement is persisted before the version check, so the dialog is
                            // skipped on later launches.
                            mmkv.putString("user_agreement", "agree");
                            checkVersion();
                            userDialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            // Refusing opens a second dialog: agreeing there stores agreement and
                            // closes both dialogs, while refusing again ends the process.
                            CommonDialog dialog = new CommonDialog(MainAty.this);
                            dialog.setTitle("不同意将无法使用我们的产品和服务，并会退出APP").setPositive("同意并使用").setNegtive("退出应用")
                                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            mmkv.putString("user_agreement", "agree");
                                            checkVersion();
                                            userDialog.dismiss();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            System.exit(0);
                                        }

                                        @Override
                                        public void onDialogDissmiss() {

                                        }
                                    }).show();
                        }

                        @Override
                        public void onDialogDissmiss() {

                        }
                    }).show();
        }

    }


    /**
     * Restarts this activity with its current intent and no transition animation: the flag and
     * both overridePendingTransition(0, 0) calls suppress the animations around finish and the new
     * start.
     */
    protected void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Payloads are read in order of priority. A "message" extra holds a JPush NotificationMessage
     * whose notificationExtras give opentype and param. Otherwise a data URI with a query supplies
     * an "entry" parameter of URL-encoded JSON with opentype and param. A URI without a query is
     * parsed as JSON whose "n_extras" object gives the target. With no URI, the "JMessageExtra"
     * extra is parsed the same way. When no string is found, the extras bundle goes to
     * dealMobPush.
     */
    private void push(Intent data) {
        if (data != null) {
            // 极光推送
            if (!TextUtils.isEmpty(data.getStringExtra("message"))) {
                NotificationMessage message = GsonUtils.fromJson(data.getStringExtra("message"), NotificationMessage.class);
                Log.i("jpush", "MyJpushReceiver: " + message);
                // Returns quietly when the "message" JSON parses to null.
                if (message == null) return;
                MessageExtras extras = GsonUtils.fromJson(message.notificationExtras, MessageExtras.class);
                if (extras != null) {
                    AtyIntent.to(extras.getOpentype(), extras.getParam());
                }
            } else {//其他假如推送信息平台的是自己在其他平台增加的
                // 是否为点击分享卡片启动APP？是否有携带参数？
                Uri uri = data.getData();
                Log.i("=====", "uri---: " + uri);
                String pushMsg = null;
                // Parse failures and missing "opentype" or "param" keys throw inside this block,
                // and they are caught below, so a bad payload only logs and navigates nowhere.
                try {
                    if (uri != null) {
                        if (!TextUtils.isEmpty(uri.getQuery())) {
                            String entryData = uri.getQueryParameter("entry");
                            if (!TextUtils.isEmpty(entryData)) {
                                JsonObject jsonObject = GsonUtils.fromJson(Uri.decode(entryData), JsonObject.class);
                                // opentype must be a JSON primitive, while param is read without a
                                // check, so its absence throws into the catch.
                                if (jsonObject != null && jsonObject.get("opentype").isJsonPrimitive()) {
                                    AtyIntent.to(jsonObject.get("opentype").getAsString(),
                                            jsonObject.get("param").getAsString());
                                }
                            }
                        } else {
                            // The whole URI string is treated as the JSON payload in this branch.
                            String entryData = data.getData().toString();
                            Log.i("华为通知", "==" + entryData);
                            // Falls back to the "JMessageExtra" extra when the URI string is
                            // empty.
                            if (TextUtils.isEmpty(entryData) && data.getExtras() != null) {
                                entryData = data.getExtras().getString("JMessageExtra");
                                Log.i("其他通知", "==" + entryData);
                            }
                            if (TextUtils.isEmpty(entryData)) {
                                Bundle bundle = data.getExtras();
                                if (bundle != null) {
                                    dealMobPush(bundle);
                                }
                            } else {
                                JsonObject jsonObject = GsonUtils.fromJson(entryData, JsonObject.class);
                                // The instanceof test is false both for a missing key and for a
                                // non-object value, so such payloads are skipped.
                                if (jsonObject.get("n_extras") instanceof JsonObject) {
                                    JsonObject extras = jsonObject.getAsJsonObject("n_extras");
                                    if (extras != null)
                                        AtyIntent.to(extras.get("opentype").getAsString(), extras.get("param").getAsString());
                                }
                            }
                        }
                    } else {
                        if (data.getExtras() != null) {
                            pushMsg = data.getExtras().getString("JMessageExtra");
                            Log.i("其他通知2", "==" + pushMsg);
                        }
                        if (TextUtils.isEmpty(pushMsg)) {
                            Bundle bundle = data.getExtras();
                            if (bundle != null) {
                                dealMobPush(bundle);
                            }
                        } else {
                            JsonObject jsonObject = GsonUtils.fromJson(pushMsg, JsonObject.class);
                            if (jsonObject.get("n_extras") instanceof JsonObject) {
                                JsonObject extras = jsonObject.getAsJsonObject("n_extras");
                                if (extras != null)
                                    AtyIntent.to(extras.get("opentype").getAsString(), extras.get("param").getAsString());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } else Log.i("push", "空的");
    }

    /**
     * Uses one transaction: the previous fragment is hidden, the new one is added to the container
     * only on first use, and then shown, so every created fragment stays in the manager with its
     * state. Choosing the current fragment returns before commit, which leaves the empty
     * transaction unused. commitAllowingStateLoss lets the switch go through even after the state
     * has been saved.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentFragment != null) {
            if (currentFragment == fragment) {
                return;
            }
            ft.hide(currentFragment);

        }
        // currentFragment changes right away, although the commit is carried out asynchronously.
        currentFragment = fragment;
        if (!fragment.isAdded()) {
            ft.add(R.id.container, fragment);
        }
        ft.show(fragment).commitAllowingStateLoss();
        Log.e("xuzh", "mTag=" + fm.getFragments().size());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, such as in reload, see the
        // latest payload.
        setIntent(intent);
        push(intent);
    }

    /**
     * Back is always consumed: while the player is full screen it does nothing here, and otherwise
     * it goes to the double-press exit. Other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SDBasePlayer.isFullScreen(this))
                return true;
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * A second press within two seconds stops RadioService if it runs, removes the "radio"
     * floating window, stores "float_window" as true and finishes. Presses at 0 s and 1.5 s exit;
     * presses at 0 s and 2.5 s only show the toast twice.
     */
    private void exitApp() {
        if (isExit) {
            Log.i("RadioService", "running: " + ServiceUtils.isServiceRunning(RadioService.class));
            if (ServiceUtils.isServiceRunning(RadioService.class)) {
                ServiceUtils.stopService(RadioService.class);
            }
            if (EasyFloat.isShow("radio")) {
                EasyFloat.dismiss("radio");
            }
            mmkv.encode("float_window", true);
            finish();
        } else {
            ToastUtils.showShort("再按一次退出程序");
            isExit = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);//2秒后重置退出标识
        }
    }
}
