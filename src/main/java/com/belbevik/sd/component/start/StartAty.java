/*
 * Asks the server for the launch setup from init() and takes one of three paths. A video plays
 * until it ends or fails. A guide shows swipeable images with page dots and an enter image on the
 * last page. With neither, or when the request fails, the screen goes straight on to the main
 * screen. Every path ends in Jump2Main, which the jumped flag lets run only once, so a video
 * callback and a tap cannot open the main screen twice.
 */
package com.belbevik.sd.component.start;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.sd.R;
import com.belbevik.sd.net.ApiApp;
import com.belbevik.sd.view.StartVideoView;
import com.bumptech.glide.Glide;

import java.util.List;

import butterknife.BindView;

/**
 * Launcher: shows the launch video or the guide pages of app/config/launchconfig, then the main screen.
 */
public class StartAty extends BaseAty {
    @BindView(R.id.start_video)
    StartVideoView startVideo;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager2;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.start_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.start_bottom)
    ImageView startBottom;
    @BindView(R.id.start_btn)
    TextView startBtn;
    @BindView(R.id.start_ll)
    RelativeLayout startLl;

    private boolean jumped;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        super.init();
        // The request is sent from the instance initializer of an anonymous BaseRepository, which
        // can call the protected requestData; the repository object itself is not kept.
        new BaseRepository() {
            {
                requestData(ApiApp.init().requestLaunchconfig(), new BaseCallBack<ApiResponse<LauncherBean>>() {
                    @Override
                    public void onSdSuccess(ApiResponse<LauncherBean> data) {
                        // getData may be null; show treats that as no setup and goes to the main
                        // screen.
                        show(data.getData());
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        Jump2Main();
                    }
                });
            }
        };
    }

    private void show(LauncherBean bean) {
        // A non-empty video wins even when guide images are also given.
        if (bean != null && !TextUtils.isEmpty(bean.getVideo())) {
            startVideo.setVisibility(View.VISIBLE);
            startLl.setVisibility(View.VISIBLE);
            // The same guarded jump serves both the video's end and a playback error.
            startVideo.play(bean.getVideo(), this::Jump2Main);
        } else if (bean != null && bean.getGuides() != null && !bean.getGuides().isEmpty()) {
            showGuide(bean.getGuides());
        } else {
            Jump2Main();
        }
    }

    private void showGuide(List<String> images) {
        // One dot per guide image; dot 0 starts selected because selected defaults to 0.
        DotAdapter dots = new DotAdapter(images.size());
        viewPager2.setVisibility(View.VISIBLE);
        startLl.setVisibility(View.VISIBLE);
        viewPager2.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView page = new ImageView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Glide.with(view) ties the load to that page's lifecycle; each page is a
                // full-size, centre-cropped image.
                Glide.with(holder.itemView).load(images.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(dots);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                dots.select(position);
                // With three images only position 2 shows the enter image and hides the dots;
                // going back to 0 or 1 swaps them again.
                boolean last = position == images.size() - 1;
                imgEnter.setVisibility(last ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(last ? View.GONE : View.VISIBLE);
            }
        });
    }

    void imgEnter() {
        Jump2Main();
    }

    void Jump2Main() {
        if (jumped) {
            return;
        }
        jumped = true;
        // Stops the video whether or not one was started, so the launch video stops playing once
        // the main screen opens.
        startVideo.stopPlayback();
        ARouter.getInstance().build("/sd/component/main/MainAty").navigation(this);
        // Finishing removes the launcher from the back stack, so Back from the main screen does
        // not return here.
        finish();
    }

    /** The guide's page dots; the current page's dot is drawn selected. */
    private static class DotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;
        private int selected;

        DotAdapter(int count) {
            this.count = count;
        }

        void select(int position) {
            selected = position;
            // Rebinds every dot, so the old dot is cleared as well as the new one set.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout parameters on the dot layout's root are not
            // applied.
            View dot = View.inflate(parent.getContext(), R.layout.item_start_dot, null);
            return new RecyclerView.ViewHolder(dot) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setSelected(position == selected);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
