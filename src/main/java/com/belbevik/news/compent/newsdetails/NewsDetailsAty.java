/*
 * Shows one news article in a web view, loaded from a view model keyed by the routed id, and links
 * it to a native video player, an audio reader and a comment and share bottom bar. onResume
 * requests the detail. The observer in getNewsDetail passes each non-null result to upDateContent,
 * which loads the HTML body once and afterwards only refreshes the bottom bar. Messages from page
 * script arrive through routeBeanChangeData and handleJS; they open the comment list, show or
 * close the player, or hide the bottom bar. Audio play state is shared through the radio view
 * model, and a night-mode change restarts the activity with the same id.
 */
package com.belbevik.news.compent.newsdetails;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseLoadingWebAty;
import com.belbevik.core.bean.AdvertBean;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.BrowseRecordEntity;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.entity.ShareEntity;
import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.core.js.RouteBean;
import com.belbevik.core.player.SuperPlayerModel;
import com.belbevik.core.player.SuperPlayerView;
import com.belbevik.core.player.ui.sdplayer.SDBasePlayer;
import com.belbevik.core.share.ShareDialog;
import com.belbevik.core.share.ShareParam;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.DeviceUtil;
import com.belbevik.core.util.NoDoubleClickUtils;
import com.belbevik.core.util.PlayAudioProvider;
import com.belbevik.core.view.CommonDiscusBottomView;
import com.belbevik.core.view.CommonEmptyView;
import com.belbevik.core.vm.NightModelViewModel;
import com.belbevik.core.vm.RadioViewModel;
import com.belbevik.news.R;
import com.belbevik.news.R2;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/news/NewsAty")
public class NewsDetailsAty extends BaseLoadingWebAty {

    @BindView(R2.id.web_view) LoadingX5WebView webView;
    @BindView(R2.id.bottom_layout) CommonDiscusBottomView bottomLayout;
    @BindView(R2.id.lay_player) RelativeLayout layPlayer;
    @BindView(R2.id.vedio_player) SDBasePlayer vedioPlayer;
    @BindView(R2.id.bt_close) ImageView btClose;
    @BindView(R2.id.progressBar) ProgressBar progressBar;
    @BindView(R2.id.img_listen) ImageView imgListen;
    @BindView(R2.id.txt_middle_title) TextView title;
    @BindView(R2.id.parent) RelativeLayout parent;

    NewsDetailsModel mNewsViewModel;
    /**
     * Latest non-null detail from the view model; share returns early while it is still null.
     */
    NewsDetail newsDetail;

    /**
     * Mirrors the radio state: it is true only after a START value, and listenAudio uses it to
     * decide whether a tap stops or starts reading.
     */
    boolean playingAudio = false;

    String audioUrl;
    private NightModelViewModel nightModelViewModel;
    private CommonBaseViewModel commonBaseViewModel;
    /**
     * Player height for 16:9 playback, computed once in initView. It is restored whenever a
     * non-full video is shown or the screen returns to portrait.
     */
    int height;
    /**
     * True when the latest video used the full style, so portrait keeps the player at full height.
     */
    boolean isVerticalVideo = false;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;
    /**
     * Finished flag copied from the detail; the value "2" hides the bottom bar in upDateContent.
     */
    private String isfinished;

    /**
     * Article id filled by ARouter.inject from the "param" extra. It is the key for every detail
     * request and the extra passed on a night-mode restart.
     */
    @Autowired(name = "param")
    String id;
    RadioViewModel radioViewModel;
    /**
     * Audio service found by route path; its radio view model carries the play state and playlist
     * this page observes and posts to.
     */
    PlayAudioProvider playAudio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_new_details_activity);
        initView();
    }

    /**
     * ButterKnife must bind first because every later step touches bound views; the returned
     * binder is kept in bind.
     */
    private void initView() {
        bind = ButterKnife.bind(this);
        // A white status bar with the light-status-bar flag makes the status icons draw dark
        // against it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setTitleTypeface(title);
        title.setText(DeviceUtil.getAppName());
        // Injection fills id before onResume uses it to request the detail.
        ARouter.getInstance().inject(this);
        Log.e("qwh", "id----" + id);
        getNewsDetail();
        initWebView();
        removeMsg();

        ViewGroup.LayoutParams layoutParams = layPlayer.getLayoutParams();
        // Keeps a 16:9 frame: on a 1080px wide screen, 1080 * 9 / 16 = 9720 / 16 = 607 after
        // integer division, and that value is also stored in height.
        layoutParams.height = height = ScreenUtils.getScreenWidth() * 9 / 16;
        layPlayer.setLayoutParams(layoutParams);
    }

    /**
     * Observes the activity-scoped detail data; null values are ignored here, so the page keeps
     * whatever it showed before.
     */
    private void getNewsDetail() {
        mNewsViewModel = getAtyScopeVM(NewsDetailsModel.class);
        mNewsViewModel.mutableLiveData.observe(this, new Observer<NewsDetail>() {
            @Override
            public void onChanged(NewsDetail newsDetail) {
                if (newsDetail != null) {
                    NewsDetailsAty.this.newsDetail = newsDetail;
                    isfinished = newsDetail.getIsfinished();
                    upDateContent();
                }
            }
        });
    }

    /**
     * Runs on each delivered detail. The first run loads the body and sets up the bottom bar and
     * the listen button. Once the web view reports a URL, later runs, such as after the request in
     * onResume, only save a browse record and refresh the bottom bar when share data exists.
     */
    private void upDateContent() {
        if (newsDetail == null) {
            ToastUtils.showShort("该文章不存在");
            parent.addView(new CommonEmptyView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            finish();
            return;
        }
        // A record is inserted on every call, including each refresh after a resume.
        saveBrowseRecord();//存储浏览记录
        if (webView.getWebView().getUrl() != null) {
            Log.e("qwh", "已加载url");
            if (newsDetail.getShare() != null) {
                setBottomView(false);
            }
            return;
        }
        if (null != newsDetail.getBody()) {
            Log.e("qwh", newsDetail.getBody());
            // Injects the bundled font stylesheet just before </head>; a body without that tag is
            // loaded unchanged.
            String body = newsDetail.getBody().replace("</head>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + "file:///android_asset/sd_font.css" + "\" /></head>");
            webView.loadDataWithBaseURLAddJs("file:///android_asset/sd_font.css", body, "text/html", "utf-8", null);
        }
        if (newsDetail.getShare() != null)
            setBottomView(true);
        // The listen button is shown only when speech is non-empty, and only then is audioUrl
        // stored for listenAudio.
        if (newsDetail.getSpeech() != null && newsDetail.getSpeech().length() > 0) {
            imgListen.setVisibility(View.VISIBLE);
            audioUrl = newsDetail.getSpeech();
        } else {
            imgListen.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(isfinished)) {
            if ("2".equals(isfinished)) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds share data and the bottom-bar bean from newsDetail; both callers here check that
     * getShare is non-null first.
     */
    private void setBottomView(boolean show) {
        NewsDetail.Share shareData = newsDetail.getShare();
        ShareParam shareParam = new ShareParam();
        shareParam.setArticleId(newsDetail.getId());
        shareParam.setType(newsDetail.getType());
        shareParam.setTitle(shareData.getTitle());
        shareParam.setImage(shareData.getImage());
        shareParam.setUrl(shareData.getUrl());
        shareParam.setTitleUrl(shareData.getUrl());
        shareParam.setContent(newsDetail.getShare().getDesc());
        shareParam.setArticleId(newsDetail.getId());
        shareParam.setType(newsDetail.getType());

        CommonDiscusBottomView.BottomViewBean bottomViewBean = new CommonDiscusBottomView.BottomViewBean(newsDetail.getId()
                , newsDetail.getCateid(), newsDetail.getTitle(), "article", newsDetail.getType(), newsDetail.getLikenum(),
                newsDetail.getCommentnum(), newsDetail.getLiked(), newsDetail.getIsfavorite(), shareParam);
        // true sets the bar up with showView, false hands the same bean to UpdateAllNumber
        // instead.
        if (show)
            bottomLayout.showView(this, bottomViewBean);
        else
            bottomLayout.UpdateAllNumber(bottomViewBean);
    }


    private void initWebView() {
        webView.showLoading(true);
        setWebView(webView);


        // The cast requires whatever is registered at /play/audio to implement PlayAudioProvider.
        playAudio = (PlayAudioProvider) ARouter.getInstance().build("/play/audio").navigation();
        radioViewModel = playAudio.getRadioViewModel();


        radioViewModel.radioLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only START counts as playing. Every other state, including the FINISH this page
                // posts, resets the flag and the icon.
                if (RadioState.fromValue(s) == RadioState.START) {
                    progressBar.setVisibility(View.GONE);
                    playingAudio = true;
                    imgListen.setImageResource(R.drawable.news_detail_listening);
                } else {
                    playingAudio = false;
                    imgListen.setImageResource(R.drawable.news_detali_listen);
                }
            }
        });


        nightModelViewModel = getAppScopeVM(NightModelViewModel.class);
        // The night-mode value is app-scoped, so it is shared beyond this activity.
        nightModelViewModel.nightModelData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                Log.i("model", "onChanged: " + integer);
                // 2 switches the app to day mode; any other value switches to night mode.
                if (integer == 2) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                // The page restarts itself with the same "param" id and no transition animation,
                // so the new mode's resources apply. The new instance requests the detail again in
                // onResume.
                finish();
                Intent intent;
                intent = new Intent(NewsDetailsAty.this, NewsDetailsAty.class);
                intent.putExtra("param", id);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        // One model is reused for every video this page opens; adModel is cleared for each video,
        // so a video without ads plays none.
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        // Handles page-script messages by api name; unknown apis and unknown routes fall through
        // and do nothing.
        routeBeanChangeData.observe(this, new Observer<RouteBean>() {
            @Override
            public void onChanged(RouteBean routeBean) {
                Log.e("qwh", "RouteBean222过来啦== " + gson.toJson(routeBean));
                switch (routeBean.getApi()) {
                    case "c2s_router":
                        switch (routeBean.getData().getRoute()) {
                            // Opens the comment list for this article, passing its type as
                            // classifyKey.
                            case "commentList":
                                ARouter.getInstance().build("/common/DiscussAty")
                                        .withString("id", newsDetail.getId())
                                        .withString("classifyKey", newsDetail.getType())
                                        .navigation();
                                break;
                        }
                        break;
                    case "c2s_showFullVideoPlayer":
                        // Article audio is stopped before the video starts; articles without
                        // speech skip the post.
                        if (newsDetail.getSpeech() != null && newsDetail.getSpeech().length() > 0)
                            radioViewModel.radioLiveData.postValue(RadioState.FINISH.getState());
                        // append a placeholder below the page and scroll to the video position
                        webView.getWebView().evaluateJavascript("    (function () {\n" +
                                "        var div = document.createElement(\"div\")\n" +
                                "        div.style = \"width:100%;height:400px\"\n" +
                                "        div.className = \"android_append_place\"\n" +
                                "        document.querySelector(\"body\").appendChild(div)\n" +
                                "        window.scrollTo(0," +
                                "window.scrollY+" + (routeBean.getData().getTop() - AutoSizeUtils.dp2px(NewsDetailsAty.this, 51)) + ")" +
                                "        })()", null);
                        // The scroll above moves by the reported top minus 51dp. For example, a
                        // top of 800 with 51dp converting to 153px scrolls by 647.
                        layPlayer.setVisibility(View.VISIBLE);
                        btClose.setVisibility(View.VISIBLE);
                        vedioPlayer.resetPlayer();
                        // Any other style gets the 16:9 height from initView. isVerticalVideo
                        // follows the latest video and decides the portrait height in
                        // onConfigurationChanged.
                        if (routeBean.getData().getStyle().equals("full")) {
                            ViewGroup.LayoutParams layoutParams = layPlayer.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            layPlayer.setLayoutParams(layoutParams);
                            isVerticalVideo = true;
                        } else {
                            ViewGroup.LayoutParams layoutParams = layPlayer.getLayoutParams();
                            layoutParams.height = height;
                            layPlayer.setLayoutParams(layoutParams);
                            isVerticalVideo = false;
                        }
                        // Ties the player to the activity lifecycle while it is shown; closePlayer
                        // removes it again.
                        getLifecycle().addObserver(vedioPlayer);

                        superPlayerModel.url = routeBean.getData().getVideo();
                        superPlayerModel.isNeedDanmark = false;
                        superPlayerModel.adModel = null;
                        setAd(routeBean, superPlayerModel);
                        vedioPlayer.setWindowBackBTVisible(false, null);
                        vedioPlayer.playWithModel(superPlayerModel);
                        break;
                    case "c2s_onPlaying":
                        // When the page reports isPlaying true, article audio is stopped and the
                        // native player is closed.
                        if (routeBean.getData().isPlaying()) {
                            radioViewModel.radioLiveData.postValue(RadioState.FINISH.getState());
                            closePlayer();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Any change to the activity-scoped comment data makes the page reload its comments
        // through refreshJSComment.
        commonBaseViewModel = getAtyScopeVM(CommonBaseViewModel.class);
        commonBaseViewModel.commentData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                refreshJSComment();
            }
        });
    }

    /**
     * Builds one ad model from the route's ad list; a null or empty list leaves model.adModel as
     * the caller set it. Type 3 fills url, type, link and durations, and type 5 fills the adPause
     * fields. Other types are skipped, and when a type repeats, the later entry overwrites the
     * earlier one.
     */
    private void setAd(RouteBean routeBean, SuperPlayerModel model) {
        if (routeBean.getData().getVideoAD() != null && routeBean.getData().getVideoAD().size() > 0) {
            SuperPlayerModel.PlayerADModel playerADModel = new SuperPlayerModel.PlayerADModel();
            for (int i = 0; i < routeBean.getData().getVideoAD().size(); i++) {
                AdvertBean advertBean = routeBean.getData().getVideoAD().get(i);
                int adsenseType = advertBean.getAdsenseType();
                List<AdvertBean.AdvertVoListBean> advertVoList = advertBean.getAdvertVoList();

                switch (adsenseType) {
                    case 3: //片头广告
                        if (advertVoList != null && advertVoList.size() > 0) {
                            // Only the first advert in each entry's list is used.
                            AdvertBean.AdvertVoListBean advertVoListBean = advertVoList.get(0);
                            playerADModel.adID = "" + advertVoListBean.getId();
                            // advertForm 1 marks an image; any other form is treated as video.
                            if (advertVoListBean.getAdvertForm() == 1) {
                                playerADModel.url = advertVoListBean.getAdvertUrl();
                                playerADModel.type = "img";
                            } else {
                                playerADModel.url = advertVoListBean.getAdvertUrl();
                                playerADModel.type = "video";
                            }
                            playerADModel.link = advertVoListBean.getLinkAddressObj().getParam();
                            playerADModel.duration = advertVoListBean.getShowTime();
                            playerADModel.closableDuration = advertVoListBean.getCloseTime();

                            // The click handler is set only when a link param exists, and it opens
                            // that param with its open type. A quick second tap is ignored.
                            if (advertVoListBean.getLinkAddressObj().getParam() != null)
                                vedioPlayer.setOnADPlayerClickListener(new SuperPlayerView.OnADPlayerClickListener() {
                                    @Override
                                    public void click() {
                                        if (NoDoubleClickUtils.isDoubleClick()) return;
                                        AtyIntent.to(advertVoListBean.getLinkAddressObj().getOpentype(), advertVoListBean.getLinkAddressObj().getParam());
                                    }
                                });
                        }
                        break;
                    case 5: //暂停广告
                        if (advertVoList != null && advertVoList.size() > 0) {
                            AdvertBean.AdvertVoListBean advertVoListBean = advertVoList.get(0);
                            playerADModel.adPauseID = "" + advertVoListBean.getId();
                            playerADModel.adPauseUrl = advertVoListBean.getAdvertUrl();
                            playerADModel.adPauseJump = advertVoListBean.getLinkAddressObj().getParam();
                            playerADModel.adPauseJumpType = advertVoListBean.getLinkAddressObj().getOpentype();
                        }
                        break;
                }
            }
            // A non-empty list installs the ad model even when no entry is type 3 or 5, leaving
            // its fields unset.
            model.adModel = playerADModel;
        }
    }


    /**
     * Plays the article as a one-item broadcast list. The entry is posted both as the clicked item
     * and as the whole list, then the audio service is started. The icon and progress change
     * later, when the radio state reports START.
     */
    private void startAutio(String url) {
        List<BroadcastListEntity> audioEntityList = new ArrayList<>();
        BroadcastListEntity audioEntity = new BroadcastListEntity();
        audioEntity.setId(newsDetail.getId());
        audioEntity.setTitle(newsDetail.getTitle());
        audioEntity.setThumbnail(newsDetail.getThumbnail());
        audioEntity.setFileurl(url);
        audioEntityList.add(audioEntity);

        radioViewModel.clickBroadcastListLiveData.postValue(audioEntity);
        radioViewModel.broadcastListLiveData.postValue(audioEntityList);

        playAudio.start();
    }

    /**
     * After the base handling, only c2s_hideBottomBar is acted on here; if data.isShow is missing
     * or not a JSON primitive, the message changes nothing.
     */
    @Override
    protected void handleJS(JsonObject jsonObject) {
        super.handleJS(jsonObject);
        String api = jsonObject.get("api").getAsString();
        JsonObject data = jsonObject.getAsJsonObject("data");
        if ("c2s_hideBottomBar".equals(api)) {
            if(data.has("isShow")&& data.get("isShow").isJsonPrimitive()){
                boolean isShow = data.get("isShow").getAsBoolean();
                bottomLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    @OnClick(R2.id.img_back)
    public void toFinish() {
        finish();
    }

    /**
     * Hides and pauses the player, detaches it from the lifecycle, and removes the placeholder div
     * that c2s_showFullVideoPlayer appended. A call that the double-click guard flags returns
     * without doing any of this.
     */
    @OnClick(R2.id.bt_close)
    public void closePlayer() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        layPlayer.setVisibility(View.GONE);
        vedioPlayer.onPause();
        getLifecycle().removeObserver(vedioPlayer);
        webView.getWebView().evaluateJavascript("(function () {\n" +
                "        document.querySelector(\".android_append_place\").remove()\n" +
                "    })()", null);
    }

    @OnClick(R2.id.img_listen)
    public void listenAudio() {
        // The icon switches to listening before the double-click guard, and it stays that way
        // until the radio observer next sets it.
        imgListen.setImageResource(R.drawable.news_detail_listening);
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Tapping while playing posts FINISH to stop reading; otherwise reading starts from
        // audioUrl.
        if (playingAudio)
            radioViewModel.radioLiveData.postValue(RadioState.FINISH.getState());
        else
            startAutio(audioUrl);
    }

    /**
     * Opens the share dialog only once the detail and its share data have arrived. The dialog also
     * receives report data, a font option and a night-mode option.
     */
    @OnClick(R2.id.img_more)
    public void share() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (newsDetail == null || newsDetail.getShare() == null) return;

        ShareDialog shareDialog = new ShareDialog();
        shareDialog.show(getSupportFragmentManager(), "share");
        shareDialog.setShareCardId(id, newsDetail.getType());
        ShareParam shareParam = new ShareParam();
        shareParam.setUrl(newsDetail.getShare().getUrl());
        shareParam.setImage(newsDetail.getShare().getImage());
        shareParam.setTitle(newsDetail.getShare().getTitle());
        shareParam.setTitleUrl(newsDetail.getShare().getUrl());
        shareParam.setContent(newsDetail.getShare().getDesc());
        shareDialog.setReportParam(newsDetail.getTitle(), newsDetail.getType(), newsDetail.getId());
        shareParam.setArticleId(newsDetail.getId());
        shareParam.setType(newsDetail.getType());
        shareDialog.setShareParam(shareParam);
        shareDialog.setShowFont(true);
        shareDialog.setShowNightModel(true);
        shareDialog.setOnItemSelectListener(new ShareDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(ShareEntity entity, boolean isSelect) {
                // Item 14 changes favorite state: the flag is copied into newsDetail and the
                // bottom bar is refreshed from it.
                if (entity.getId() == 14) {
                    newsDetail.setIsfavorite(isSelect ? 1 : 0);
                    setBottomView(false);
                }

            }
        });
    }


    /**
     * Landscape hides the bottom bar and close button and sets the player height to the screen
     * width as ScreenUtils reports it. Portrait restores full height for a full-style video or the
     * stored 16:9 height otherwise.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        bottomLayout.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        btClose.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = layPlayer.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = ScreenUtils.getScreenWidth();
            layPlayer.setLayoutParams(layoutParams);
        } else {

            if (isVerticalVideo) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layPlayer.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = height;
                layPlayer.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAudio();
    }

    /**
     * Requests transient audio focus with a listener that ignores changes. The manager and
     * listener are kept in fields so onResume can abandon that focus if it is still held.
     */
    private void stopAudio() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Releases any focus taken by stopAudio, then requests the detail for id on every resume;
     * results reach upDateContent through the observer.
     */
    @Override
    public void onResume() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
        mNewsViewModel.request(id);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The player sees the back press first and consumes it when it steps back from full screen.
     */
    @Override
    public void onBackPressed() {
        if (vedioPlayer.backFromFullToNormal()) return;
        super.onBackPressed();
    }

    /**
     * 保存浏览记录
     */
    private void saveBrowseRecord() {
        // Records the article in the local browse history, with the browse time in seconds since
        // the epoch.
        if (newsDetail != null) {
            BrowseRecordEntity browseRecordEntity = new BrowseRecordEntity();
            browseRecordEntity.setArticleId(newsDetail.getId());
            browseRecordEntity.setType(newsDetail.getType());
            browseRecordEntity.setOpentype("article");
            browseRecordEntity.setTitle(newsDetail.getTitle());
            // publish_at_time must be numeric text, or Long.parseLong throws
            // NumberFormatException.
            browseRecordEntity.setPublish_at_time(Long.parseLong(newsDetail.getPublish_at_time()));
            browseRecordEntity.setBrowse_time(System.currentTimeMillis() / 1000);
            UserDatabase.getInstance().getRecordDao().insert(browseRecordEntity);
        }
    }

}
