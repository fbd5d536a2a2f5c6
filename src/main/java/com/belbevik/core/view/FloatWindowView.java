/*
 * Shows one floating image over the current activity, placed and sized from a FloatBean that
 * BaseFloatViewModel delivers. showCus registers an observer on the view model's LiveData and then
 * requests the floats for a type; each non-null bean is matched against that type and typeid to
 * decide between show and close. show scales the bean's sizes against a 375-wide design, attaches
 * the inflated content to the activity's decor view and loads the image. Tapping the image opens
 * the bean's url, and the delete icon calls close. showCus casts the context to LifecycleOwner and
 * show casts it to Activity, so newInstance must be given an activity.
 */
package com.belbevik.core.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.belbevik.core.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseFloatViewModel;
import com.belbevik.core.bean.FloatBean;
import com.belbevik.core.bean.Params;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.NoDoubleClickListener;

import java.util.Arrays;

public class FloatWindowView extends View {

    /**
     * Replaced on every newInstance call and used for the view model, the observer's lifecycle and
     * image loading in show.
     */
    private Context mContext;
    public View mContentView;

    private ImageView imageView;
    private ImageView image_delete;
    private BaseFloatViewModel floatViewModel;
    /**
     * Last non-null bean from the view model; the image's click listener reads it, and close does
     * not clear it.
     */
    private FloatBean floatBean;

    /**
     * Decor view of the activity the float was last shown on; close only hides the content when it
     * is attached here.
     */
    private ViewGroup vp;
    /**
     * Process-wide single instance handed out by newInstance.
     */
    static FloatWindowView floatWindowView;

    /**
     * One instance is shared across calls. Later calls only swap mContext, so initView runs once;
     * the view itself is built on the application context, so it keeps no finished activity.
     */
    public static FloatWindowView newInstance(Context context) {

        if (floatWindowView == null) {
            floatWindowView = new FloatWindowView(context.getApplicationContext());
        }
        floatWindowView.mContext = context;
        return floatWindowView;
    }

    public FloatWindowView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * 显示页面浮窗
     */
    public void showCus(String type) {
        showCus(type, null);
    }

    public void showCus(String type, String typeid) {


        if (mContext instanceof AppCompatActivity) {
            // The view model is scoped to the activity, so each activity gets its own instance and
            // cached data; for any other context the previously stored view model is reused.
            floatViewModel = new ViewModelProvider((AppCompatActivity) mContext).get(BaseFloatViewModel.class);
        }
        //数据返回
        // An earlier call's observer is dropped, so only this call's type and typeid decide.
        floatViewModel.mCommentData.removeObservers((LifecycleOwner) mContext);
        floatViewModel.mCommentData.observe((LifecycleOwner) mContext, bean -> {
            if (bean != null) {
                floatBean = bean;

                // typeid must equal one of the comma-separated ids. If either string is empty,
                // the float is neither shown nor closed and keeps its current state.
                if ("home".equals(type)) {
                    String dataId = floatBean.getCateids();
                    if (!TextUtils.isEmpty(dataId) && !TextUtils.isEmpty(typeid)) {
                        if (Arrays.asList(dataId.split(",")).contains(typeid)) {
                            show(floatBean);
                        } else {
                            close();
                        }
                    }
                } else if ("govask".equals(type)) {
                    String dataId = floatBean.getTabs();
                    if (!TextUtils.isEmpty(dataId) && !TextUtils.isEmpty(typeid)) {
                        if (Arrays.asList(dataId.split(",")).contains(typeid)) {
                            show(floatBean);
                        } else {
                            close();
                        }
                    }
                } else {
                    // Types other than home and govask show the float without any id check.
                    show(floatBean);
                }

            }
        });
        // Requested after the observer is attached so the delivered result reaches it.
        floatViewModel.requestFloats(type);

    }


    private void initView() {
        // Inflated without a parent; its layout params come from addView in show.
        mContentView = LayoutInflater.from(BaseApp.getAppContext()).inflate(R.layout.float_window, null);
        imageView = mContentView.findViewById(R.id.float_image);
        image_delete = mContentView.findViewById(R.id.float_delete);

        Glide.with(mContext).load(R.drawable.politics_release_deletenew)
                .transform(new CircleCrop()).into(image_delete);
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // If no bean has arrived yet, or the bean throws, the exception is caught and the
                // tap does nothing.
                try {
                    String url = floatBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Params p = new Params();
                        p.setUrl(url);
                        // Only the url is set on Params before it is serialized to JSON and sent
                        // with the "url" open type.
                        AtyIntent.to("url", new Gson().toJson(p));
                    }
                } catch (Exception e) {

                }
            }
        });

        image_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                close();
            }
        });


    }

    private void show(FloatBean float_window) {
        // close sets the content to GONE, so a later show must make it visible again.
        mContentView.setVisibility(VISIBLE);
        Activity activity = (Activity) mContext;

        //计算设备密度带来的差异
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        //缩放系数  按375宽度适配
        int bi = Math.round(dm.widthPixels * (1.00f) / 375);

        vp = (ViewGroup) activity.getWindow().getDecorView();

        //图片宽高
        int width = 0, height = 0;
        // An empty width or height leaves 0 px.
        if (!TextUtils.isEmpty(float_window.getWidth())) {
            width = Integer.parseInt(float_window.getWidth()) * bi;
        }
        if (!TextUtils.isEmpty(float_window.getHeight())) {
            height = Integer.parseInt(float_window.getHeight()) * bi;
        }


        //向下偏移
        int bottom = 300;
        if (!TextUtils.isEmpty(float_window.getBottom())) {
            bottom = Integer.parseInt(float_window.getBottom()) * bi;
        }

        String position = float_window.getFloatX();
        String localUrl;
        localUrl = float_window.getImage();

        //向右偏移
        int right = 0;
        // The right margin is read only when floatX is exactly "right"; otherwise it stays 0 and
        // the float is bottom-centred.
        if (!TextUtils.isEmpty(position) && "right".equals(position) && !TextUtils.isEmpty(float_window.getRight())) {
            right = Integer.parseInt(float_window.getRight()) * bi;
        }

        // 0 hides the delete icon; any other value shows it.
        int closable = Integer.parseInt(float_window.getClosable());

        // The frame params place the float within vp, and the relative params fix the image to the
        // same scaled size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width, height);
        imageView.setLayoutParams(imageParams);


        if (!TextUtils.isEmpty(position) && "right".equals(position)) {
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            layoutParams.rightMargin = right;
        } else {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        layoutParams.bottomMargin = bottom;


        if (vp.indexOfChild(mContentView) > 0) {
            vp.removeView(mContentView);
        }
        // addView throws when the view already has a parent, so it is detached from whichever
        // activity held it before.
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        vp.addView(mContentView, layoutParams);


        SetImageClick(localUrl, closable);


    }

    private void SetImageClick(String localUrl, int closable) {
        // The image loads at its source size into an ImageView whose bounds were already fixed
        // from the bean.
        Glide.with(mContext).load(localUrl).override(Target.SIZE_ORIGINAL).into(imageView);

        if (image_delete != null) {
            if (closable == 0) {
                image_delete.setVisibility(View.GONE);
            } else {
                image_delete.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Setting the value to null notifies the observer, which ignores null, so the float stays
     * hidden until a new bean arrives.
     */
    public void close() {
        if (vp != null && vp.indexOfChild(mContentView) > 0) {
            mContentView.setVisibility(View.GONE);
        }
        if (floatViewModel != null) {
            floatViewModel.mCommentData.setValue(null);
        }

    }


}
