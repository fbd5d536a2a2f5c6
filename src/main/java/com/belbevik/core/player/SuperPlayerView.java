/*
 * Drives playback through a state field. playWithModel resets the view and then either plays the
 * video at once or enters AD. A one-second tick counts adLeft down and updates the tip. The
 * countdown reaching zero, a video ad completing, or a tap on the tip once the ad is closable all
 * lead to playVideo. onPause and onResume stop and restart either the countdown or the video. A
 * paused video shows the pause image, and state decides what each tap or completion means.
 */
package com.belbevik.core.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.belbevik.core.util.AtyIntent;

/**
 * Video player on android.widget.VideoView. A model with a pre-roll ad shows the ad (image or
 * video) for its duration with a countdown, closable after closableDuration, then plays the
 * video. Pausing the video shows the pause ad.
 */
public class SuperPlayerView extends FrameLayout {
    public interface OnADPlayerClickListener {
        void click();
    }

    static final int IDLE = 0, AD = 1, PLAYING = 2, PAUSED = 3;

    protected final VideoView videoView;
    protected final ImageView adImage;
    protected final TextView adTip;
    protected int state = IDLE;
    private SuperPlayerModel model;
    private OnADPlayerClickListener adClickListener;
    private int adLeft;
    /**
     * Kept in a field so that removeCallbacks cancels the same Runnable that postDelayed queued; a
     * new method reference would not match it.
     */
    private final Runnable tick = this::tick;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        adImage = new ImageView(context);
        adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adImage.setVisibility(GONE);
        addView(adImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adTip = new TextView(context);
        adTip.setTextColor(Color.WHITE);
        adTip.setBackgroundColor(0x99000000);
        adTip.setPadding(16, 8, 16, 8);
        adTip.setVisibility(GONE);
        addView(adTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));

        // Completion matters only during a video ad: it ends the ad early and starts the main
        // video. Completion of the main video changes nothing.
        videoView.setOnCompletionListener(mp -> {
            if (state == AD) playVideo();
        });
        // During an ad the touch is consumed and a finger lift counts as an ad click. Otherwise
        // the event is left to VideoView.
        videoView.setOnTouchListener((v, e) -> {
            if (state == AD && e.getAction() == MotionEvent.ACTION_UP) clickAd();
            return state == AD;
        });
        // One image view serves both the pre-roll image and the pause ad, so state tells the two
        // apart.
        adImage.setOnClickListener(v -> {
            if (state == AD) clickAd();
            else if (state == PAUSED && model.adModel != null) AtyIntent.to(model.adModel.adPauseJumpType, model.adModel.adPauseJump);
        });
        // The tip doubles as the close button, but only once closable() holds.
        adTip.setOnClickListener(v -> {
            if (state == AD && closable()) playVideo();
        });
    }

    public void playWithModel(SuperPlayerModel model) {
        resetPlayer();
        this.model = model;
        SuperPlayerModel.PlayerADModel ad = model.adModel;
        // A missing ad, an empty ad url, or a duration of zero or less skips straight to the
        // video.
        if (ad == null || TextUtils.isEmpty(ad.url) || ad.duration <= 0) {
            playVideo();
            return;
        }
        state = AD;
        adLeft = ad.duration;
        // Any type other than "img" is played as a video in the same VideoView.
        if ("img".equals(ad.type)) {
            adImage.setVisibility(VISIBLE);
            Glide.with(this).load(ad.url).into(adImage);
        } else {
            videoView.setVideoPath(ad.url);
            videoView.start();
        }
        showTip();
        // The first tick runs one second later, and each tick reposts itself.
        postDelayed(tick, 1000);
    }

    public void setOnADPlayerClickListener(OnADPlayerClickListener listener) {
        adClickListener = listener;
    }

    /** Stops everything and forgets the model. */
    public void resetPlayer() {
        // Cancelling tick first keeps a queued countdown from reaching playVideo after model is
        // cleared below.
        removeCallbacks(tick);
        videoView.stopPlayback();
        adImage.setVisibility(GONE);
        adTip.setVisibility(GONE);
        model = null;
        state = IDLE;
    }

    /** Pauses the ad countdown or the video; a paused video shows the pause ad. */
    public void onPause() {
        // Removing the tick freezes adLeft, so onResume continues the countdown from where it
        // stopped.
        removeCallbacks(tick);
        videoView.pause();
        // Only a playing video becomes PAUSED; an ad stays in AD.
        if (state == PLAYING) {
            state = PAUSED;
            if (model.adModel != null && !TextUtils.isEmpty(model.adModel.adPauseUrl)) {
                adImage.setVisibility(VISIBLE);
                Glide.with(this).load(model.adModel.adPauseUrl).into(adImage);
            }
        }
    }

    public void onResume() {
        if (state == AD) {
            // An image ad has nothing to restart in VideoView, so only the countdown resumes.
            if (!"img".equals(model.adModel.type)) videoView.start();
            postDelayed(tick, 1000);
        } else if (state == PAUSED) {
            adImage.setVisibility(GONE);
            state = PLAYING;
            videoView.start();
        }
    }

    private boolean closable() {
        // Counts the seconds already shown. For example, with duration 5 and closableDuration 3,
        // after three ticks adLeft is 2 and 5 − 2 = 3 ≥ 3. A closableDuration of 0 makes the ad
        // closable from the start.
        return model.adModel.duration - adLeft >= model.adModel.closableDuration;
    }

    private void showTip() {
        adTip.setVisibility(VISIBLE);
        adTip.setText("广告 " + adLeft + (closable() ? " | 关闭" : ""));
    }

    private void tick() {
        // Decrements before it tests: with duration 5, the fifth tick takes adLeft to 0 and starts
        // the video about five seconds in.
        if (--adLeft <= 0) {
            playVideo();
        } else {
            showTip();
            postDelayed(tick, 1000);
        }
    }

    private void clickAd() {
        if (adClickListener != null) adClickListener.click();
    }

    /**
     * Every ad exit and the no-ad path end here. Cancelling tick keeps a late countdown from
     * restarting the video.
     */
    private void playVideo() {
        removeCallbacks(tick);
        adImage.setVisibility(GONE);
        adTip.setVisibility(GONE);
        state = PLAYING;
        videoView.setVideoPath(model.url);
        videoView.start();
    }
}
