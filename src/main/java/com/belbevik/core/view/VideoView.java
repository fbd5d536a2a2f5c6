/*
 * Plays a banner video inside a RelativeLayout, drawing frames onto a TextureView with a
 * MediaPlayer obtained from VideoPlayerManager. When the texture becomes available, initMPlayer
 * schedules a PlayTask on a Timer thread. That task resets the player, prefers a non-empty cached
 * file over the bean's network URL, and prepares asynchronously; the prepared listener then starts
 * playback muted. PlayTask reads the bean and the source that setBannerBean sets, so the bean is
 * expected before the texture appears. A handler stores one captured frame in MMKV and on the
 * cover images, and the completion listener freezes the last frame over the video.
 */
package com.belbevik.core.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.belbevik.core.R;
import com.belbevik.core.R2;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.common.adapter.widgets.banner.VideoModel;
import com.belbevik.core.common.adapter.widgets.banner.WidgetBannerBean;
import com.belbevik.core.player.IPlayerObserver;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.CacheUtils;
import com.belbevik.core.util.NoDoubleClickListener;
import com.belbevik.core.util.VideoPlayerManager;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class VideoView extends RelativeLayout implements TextureView.SurfaceTextureListener, IPlayerObserver {

    /**
     * A bean whose play value equals this string plays once without looping; any other value, null
     * included, makes PlayTask loop the video.
     */
    public static String PLAY_TYPE = "auto";
    @BindView(R2.id.parent)
    RelativeLayout parent;
    @BindView(R2.id.video_top)
    ImageView videoTop;
    @BindView(R2.id.video_back)
    ImageView videoBack;
    @BindView(R2.id.video_volume)
    ImageView videoVolume;
    @BindView(R2.id.video_title)
    TextView videoTitle;
    //TextureView可以用来显示视频内容
    @BindView(R2.id.video_textureView)
    TextureView videoTextureView;

    @BindView(R2.id.fl_title)
    RelativeLayout titleParent;

    /**
     * True means muted; initMPlayer and setImageViewMute both put it back to true.
     */
    boolean ifMute = true;

    /**
     * PlayTask resets this player before each use, so any earlier source and listeners are
     * replaced.
     */
    private MediaPlayer mPlayer = VideoPlayerManager.getInstance();
    /**
     * Source handed to setDataSource: the bean's video URL, or the cache path once PlayTask finds
     * a non-empty cached file.
     */
    private String mPlayingSource = "";
    /**
     * Surfaces keyed by SurfaceTexture.toString(), so repeated PlayTasks on the same texture reuse
     * one Surface.
     */
    private HashMap<String, Surface> stringSurfaceHashMap;
    /**
     * Timer whose thread runs PlayTask; initMPlayer creates it when absent and
     * onSurfaceTextureDestroyed cancels it.
     */
    Timer timer;
    PlayTask playTask;

    ScaleAnimation sa;

    OnPlayerCompletionListener onPlayerCompletionListener;
    private Context context;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Inflates the item layout with no root and adds it as a child, then binds views;
     * ButterKnife.bind must follow addView because the bound ids live in that layout.
     */
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addView(LayoutInflater.from(context).inflate(R.layout.core_layout_widget_banner_video_item, null));
        ButterKnife.bind(this);
        mmkv = MMKV.defaultMMKV();
        videoTextureView.setSurfaceTextureListener(this);
        stringSurfaceHashMap = new HashMap<>();

        // Pulse for the volume button: scales from 1 to 1.1 around the view's centre over 150 ms.
        sa = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(150);
        videoVolume.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                v.startAnimation(sa);
                setVolume();
            }
        });

        videoModel = BaseVMProvider.getAppVM(VideoModel.class);
        // Clicking the item opens the bean's target through AtyIntent; before setBannerBean a
        // click does nothing.
        parent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (bean != null)
                    AtyIntent.to(bean.getOpentype(), bean.getParam());
            }
        });
    }

    WidgetBannerBean bean;

    /**
     * The title gets five leading spaces. A null video keeps the previous source, and a show_title
     * of "0" hides the title bar while any other value, null included, shows it.
     */
    public void setBannerBean(WidgetBannerBean bean) {
        this.bean = bean;
        videoTitle.setText("     " + bean.getTitle());
        if (bean.getVideo() != null) {
            mPlayingSource = bean.getVideo();
            httpUrl = bean.getVideo();
        }
        if ("0".equals(bean.getShow_title())) {
            titleParent.setVisibility(View.GONE);
        } else {
            titleParent.setVisibility(View.VISIBLE);
        }
    }

    public TextureView getVideoTextureView() {
        return videoTextureView;
    }

    /**
     * The IPlayerObserver lifecycle callbacks do nothing; playback is driven by the texture
     * callbacks and setMuteVolume(int).
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Clears the destroyed flag so startPlay works again, then queues a fresh PlayTask for
        // this texture.
        isDestroy = false;
        initMPlayer(surface);
    }

    /**
     * True from texture destruction until the next availability; startPlay does nothing while it
     * is set.
     */
    boolean isDestroy;

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        isDestroy = true;
        setMuteVolume();
        // Drop pending frame-grab messages and any unstarted PlayTask so nothing touches the
        // texture after it is gone, and end the timer's thread; initMPlayer starts a new one.
        handler.removeMessages(1);
        if (playTask != null) {
            playTask.cancel();
            playTask = null;
            timer.cancel();
            timer = null;
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself; the Surface
        // built on it stays in stringSurfaceHashMap.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Background job that configures and prepares the shared player for one texture, run once on
     * the timer thread.
     */
    class PlayTask extends TimerTask {
        SurfaceTexture surfaceTexture;

        public PlayTask(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }

        @Override
        public void run() {
            mPlayer.reset();
            if (preparedListener != null) {
                mPlayer.setOnPreparedListener(preparedListener);
            }
            mPlayer.setSurface(getCurrentSurface(surfaceTexture));
            // The cache name is the text after the last slash, so "videos/clip.mp4" gives
            // "clip.mp4". A source with no slash is used whole, since lastIndexOf returns -1. If
            // mPlayingSource already holds the cache path, the same name and path come back.
            File file = new File(mPlayingSource.substring(mPlayingSource.lastIndexOf("/") + 1));
            path = CacheUtils.getVideoDir(context) + file.getName();
            // The cache is checked only when both storage permissions are granted; an empty cached
            // file is deleted rather than played.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (FileUtils.isFileExists(path)) {
                    File f = new File(path);
                    if (f.length() > 0) {
                        mPlayingSource = path;
                        Log.e("qwh", "缓存了，f.length():" + f.length());
                    } else {
                        f.delete();
                    }
                }
            }
            Log.e("qwh", "mPlayingSource:" + mPlayingSource);
            try {
                mPlayer.setDataSource(mPlayingSource);
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Only a failure while playing the cached file deletes it and schedules a
                        // fresh PlayTask on the network source. Returning false lets MediaPlayer go
                        // on to call the completion listener as well.
                        if (mPlayingSource.equals(path)) {
                            if (FileUtils.isFileExists(path)) {
                                File f = new File(path);
                                f.delete();
                                mPlayingSource = httpUrl;
                                initMPlayer(surfaceTexture);
                            }

                        }
                        return false;
                    }
                });
                mPlayer.setOnCompletionListener(completionListener);
                // Looping is set only when the play value differs from PLAY_TYPE; a non-looping
                // video lets completion reach onPlayerCompletionListener.
                if (!PLAY_TYPE.equals(bean.getPlay())) {
                    mPlayer.setLooping(true);
                }
                mPlayer.prepareAsync();   //异步的
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs when prepareAsync finishes: hides the cover image, starts playback and forces the
     * volume to zero, so every source starts muted whatever ifMute held.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            videoTop.setVisibility(View.GONE);
            mPlayer.start();

            mPlayer.setVolume(0.0f, 0.0f);

            setImageViewMute();
        }
    };

    /**
     * Each message hides the cover. Only the first non-null frame is stored in MMKV under httpUrl
     * and shown on both images, because bitmap then stays set.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setImageView(View.GONE);
            if (bitmap == null) {
                bitmap = videoTextureView.getBitmap();
                if (bitmap != null) {
                    mmkv.putBytes(httpUrl, ConvertUtils.bitmap2Bytes(bitmap));
                    setImageBitmap(bitmap);
                }
            }
        }
    };

    /**
     * Notifies onPlayerCompletionListener only when the player is not looping, then shows the
     * current frame over the texture; the local bitmap leaves the cached field untouched.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (!mPlayer.isLooping()) {
                onPlayerCompletionListener.onComplete();
            }

            videoTop.setVisibility(View.VISIBLE);
            Bitmap bitmap = videoTextureView.getBitmap();
            videoTop.setImageBitmap(bitmap);
        }
    };

    Bitmap bitmap;
    private String httpUrl;
    String path;

    protected MMKV mmkv;

    /**
     * Cancels any unstarted PlayTask and schedules a new one with zero delay, so only the latest
     * texture's setup runs; the error listener also calls this to retry on the network URL.
     */
    private void initMPlayer(SurfaceTexture surface) {
        ifMute = true;
        //获取MediaPlayer并在后台任务中设置播放数据源
        try {
            if (mPlayer == null) {
                mPlayer = VideoPlayerManager.getInstance();
            }
            if (playTask != null) {
                playTask.cancel();
                playTask = null;
            }
            playTask = new PlayTask(surface);
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(playTask, 0);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("qwh", " initMediaPlayer-" + e.getMessage());
        }
    }

    /**
     * Toggles mute and returns the new state. Unmuting turns looping on and muting turns it off,
     * so a muted video reaches completion. Example: with ifMute true, volume goes to 1.0, looping
     * turns on, and false is returned.
     */
    public boolean setVolume() {
        if (mPlayer != null) {
            //ifMute 为true就是已静音,就取消静音
            if (ifMute) {
                mPlayer.setVolume(1.0f, 1.0f);
                ifMute = false;
                mPlayer.setLooping(true);
                videoVolume.setBackgroundResource(R.drawable.live_video_mute_un);
            } else {
                mPlayer.setVolume(0.0f, 0.0f);
                mPlayer.setLooping(false);
                ifMute = true;
                videoVolume.setBackgroundResource(R.drawable.live_video_mute);
            }
        }
        return ifMute;
    }

    /**
     * The volume is zeroed only while playing, but the icon and ifMute are reset to muted in all
     * cases.
     */
    public void setMuteVolume() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.setVolume(0.0f, 0.0f);
            }
        }
        setImageViewMute();
    }

    /**
     * Resumes the player only while the texture exists.
     */
    public void startPlay() {
        if (mPlayer != null) {
            if (isDestroy) {
            } else {
                mPlayer.start();
            }
        }
    }

    /**
     * Pauses only when playing, leaving a player that is not playing alone.
     */
    public void stopPlayer() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {      //正在播放
                mPlayer.pause();                //暂停播放
            }
        }
    }

    public void setImageView(int isVisible) {
        videoTop.setVisibility(isVisible);
    }

    /**
     * The same bitmap goes to both the front cover and the back image.
     */
    public void setImageBitmap(Bitmap bitmap) {
        videoTop.setImageBitmap(bitmap);
        videoBack.setImageBitmap(bitmap);
    }

    private void setImageViewMute() {
        videoVolume.setBackgroundResource(R.drawable.live_video_mute);
        ifMute = true;
    }

    /**
     * Returns the Surface cached for this texture, creating and storing one on first use; if the
     * map is null it is created first.
     */
    private Surface getCurrentSurface(SurfaceTexture surfaceTexture) {
        Surface surface = null;
        if (stringSurfaceHashMap != null) {
            surface = stringSurfaceHashMap.get(surfaceTexture.toString());
            if (surface == null) {
                surface = new Surface(surfaceTexture);
                stringSurfaceHashMap.put(surfaceTexture.toString(), surface);
            }
        } else {
            stringSurfaceHashMap = new HashMap<>();
            surface = new Surface(surfaceTexture);
            stringSurfaceHashMap.put(surfaceTexture.toString(), surface);
        }
        return surface;
    }

    /**
     * Tag 0 resumes and, if the texture already exists, repeats the availability callback so a new
     * PlayTask prepares again from the start. Tag 1 pauses, hides the texture and shows the cover.
     * Any other tag only mutes, and every tag ends muted.
     */
    public void setMuteVolume(int tag) {
        if (tag == 0) {
            startPlay();
            videoTextureView.setVisibility(View.VISIBLE);
            if (videoTextureView.getSurfaceTexture() != null) {
                onSurfaceTextureAvailable(videoTextureView.getSurfaceTexture(), videoTextureView.getWidth(), videoTextureView.getHeight());
            }
        } else if (tag == 1) {
            stopPlayer();
            videoTextureView.setVisibility(View.INVISIBLE);
            setImageView(View.VISIBLE);
        }
        setMuteVolume();
    }

    public TextView getVideoTitle() {
        return videoTitle;
    }

    public void setOnPlayerCompletionListener(OnPlayerCompletionListener onPlayerCompletionListener) {
        this.onPlayerCompletionListener = onPlayerCompletionListener;
    }


    /**
     * Called by the completion listener when a non-looping video ends.
     */
    public interface OnPlayerCompletionListener {
        void onComplete();
    }

    /**
     * App-scoped VideoModel fetched in the constructor.
     */
    VideoModel videoModel;
}
