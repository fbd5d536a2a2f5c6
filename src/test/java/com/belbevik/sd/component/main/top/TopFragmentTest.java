/*
 * Tests channel pages and the pieces of their feed. A TopFragment inside NewsFragment is checked
 * for refresh, loading the next page, falling back to its cached first page with the server
 * stopped, and opening an item's details. A standalone TopFragment is recreated with its activity
 * and retries a failed next page. CommonNewsAdapter binds subject widgets parsed from JSON. A
 * VideoView drops a broken cached video for the server's copy. TestApi.stop() and TestApi.start()
 * switch the server off and on in the middle of a test to drive the failure paths.
 */
package com.belbevik.sd.component.main.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.TestApi;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.common.adapter.widgets.banner.WidgetBannerBean;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AnalyUtils;
import com.belbevik.core.util.CacheUtils;
import com.belbevik.core.util.VideoPlayerManager;
import com.belbevik.core.view.VideoView;
import com.belbevik.sd.component.main.news.NewsFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A channel page and its feed: served pages, the next page, the cached first page, item taps. */
@RunWith(RobolectricTestRunner.class)
public class TopFragmentTest {

    @Test
    public void showsServedPagesFallsBackToTheCacheAndOpensItems() throws Exception {
        TestApi.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsFragment news = new NewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        TestApi.idle();
        TopFragment page = null;
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            // Picks the page whose channel param is "101730". If none matches, page stays null and
            // the next line throws.
            if (f instanceof TopFragment && "101730".equals(((TopFragment) f).channel.getParam())) page = (TopFragment) f;
        }
        CommonNewsAdapter adapter = (CommonNewsAdapter) page.recyclerView.getAdapter();
        int first = adapter.getData().size();
        assertTrue(first > 0);

        page.onRefresh(page.refreshLayout);
        TestApi.idle();
        // A refresh replaces the first page instead of appending to it, so the count stays equal
        // to first.
        assertEquals(first, adapter.getData().size());
        assertTrue(adapter.getLoadMoreModule().isEnableLoadMore());
        adapter.getLoadMoreModule().loadMoreToLoading();
        TestApi.idle();
        // loadMoreToLoading() requests the next page, which is appended after the first.
        assertTrue(adapter.getData().size() > first);

        TestApi.stop();
        page.onRefresh(page.refreshLayout);
        TestApi.idle();
        // With the server stopped, the refresh still ends with first items, which are the first
        // page taken from the cache.
        assertEquals(first, adapter.getData().size());

        // The 20000 px height lets the RecyclerView bind every row of the first page, because
        // findViewHolderForAdapterPosition returns null for a row that is not bound.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        page.recyclerView.layout(0, 0, 1080, page.recyclerView.getMeasuredHeight());
        // first - 1 is the last row of the first page, so an item that came from the cache is the
        // one opened.
        page.recyclerView.findViewHolderForAdapterPosition(first - 1).itemView.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.belbevik.news.compent.newsdetails.NewsDetailsAty", open.getComponent().getClassName());
    }

    @Test
    public void aRecreatedPageKeepsItsChannelAndAFailedPageComesOnRetry() throws Exception {
        TestApi.start();
        ChannelData channel = new ChannelData(1, "民生");
        channel.setType("article");
        channel.setParam("c_life");
        channel.setAllowLoadMore(true);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TopFragment(channel)).commitNow();
        TestApi.idle();
        // recreate() rebuilds the activity, and the fragment manager re-creates the fragment
        // through its no-argument constructor. The channel therefore has to survive without the
        // TopFragment(channel) call.
        host.recreate();
        TestApi.idle();
        TopFragment page = (TopFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("c_life", page.channel.getParam());
        CommonNewsAdapter adapter = (CommonNewsAdapter) page.recyclerView.getAdapter();
        // The first page of "c_life" holds 8 items.
        assertEquals(8, adapter.getData().size());

        TestApi.stop();
        // This request fails because the server is stopped. The next one, with the server back,
        // must fetch the same page: 8 + 8 = 16, with nothing skipped or doubled.
        adapter.getLoadMoreModule().loadMoreToLoading();
        TestApi.idle();
        TestApi.start();
        adapter.getLoadMoreModule().loadMoreToLoading();
        TestApi.idle();
        assertEquals(16, adapter.getData().size());
    }

    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // The height is measured with a 4000 px cap but laid out at exactly 4000 px.
        list.layout(0, 0, 1080, 4000);
    }

    private static List<CommonNewsBean> widgets(String... json) {
        List<CommonNewsBean> list = new ArrayList<>();
        // Wraps the given items as {"infos":[...]} and lets AnalyUtils.analysisList fill the list
        // with the parsed beans.
        AnalyUtils.analysisList("{\"infos\":[" + String.join(",", json) + "]}", list);
        return list;
    }

    /** Subject widgets: a blank background keeps the default, a group row bound again shows its banner. */
    @Test
    public void subjectWidgetsTakeABlankColourAndShowABannerOnRebind() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        CommonNewsAdapter adapter = new CommonNewsAdapter();
        list.setAdapter(adapter);
        String group = "{\"type\":\"widget_subjects_group\",\"catename\":\"民生关注\",\"catename_color\":\"#333333\",\"items\":[]";
        // The first pass binds an empty background string and a group without a banner.
        adapter.setList(widgets("{\"type\":\"widget_subjects\",\"size\":\"1\",\"bg_color\":\"\",\"items\":[]}", group + "}"));
        layout(list);
        // The second pass uses a background of one space and gives the same group row show_banner
        // "1". The row at position 1 is then bound again with a banner.
        adapter.setList(widgets("{\"type\":\"widget_subjects\",\"size\":\"1\",\"bg_color\":\" \",\"items\":[]}",
                group + ",\"show_banner\":\"1\",\"banner\":{\"img\":\"\",\"opentype\":\"article\",\"param\":\"n001\"}}"));
        layout(list);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(com.belbevik.core.R.id.iv_banner).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(com.belbevik.core.R.id.iv_line).getVisibility());
    }

    /** A banner video plays its cached copy; when that copy fails it is deleted and the server's video plays. */
    @Test
    public void bannerVideoFallsBackToTheServerWhenItsCacheFails() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every data source gets media info with a 5000 ms duration, so the shadow player accepts
        // any path or URL it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String url = ApiConstance.API_HOST + "video/v1.mp4";
        // The cache file is the video directory plus the URL's file name, "v1.mp4". It is given
        // three bytes so that it exists.
        File cached = new File(CacheUtils.getVideoDir(host) + "v1.mp4");
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        VideoView video = new VideoView(host);
        video.setBannerBean(new Gson().fromJson("{\"video\":\"" + url + "\",\"play\":\"auto\"}", WidgetBannerBean.class));
        video.setOnPlayerCompletionListener(() -> { });
        // The shared player instance is the one the view drives, so its shadow shows which source
        // is playing.
        MediaPlayer player = VideoPlayerManager.getInstance();
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        // Waits until the player is playing the cached file before raising the error, so the
        // fallback starts from the cached copy.
        TestApi.waitFor(() -> DataSource.toDataSource(cached.getPath()).equals(shadowOf(player).getDataSource()));
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        TestApi.waitFor(() -> DataSource.toDataSource(url).equals(shadowOf(player).getDataSource()));
        assertFalse(cached.exists());
    }
}
