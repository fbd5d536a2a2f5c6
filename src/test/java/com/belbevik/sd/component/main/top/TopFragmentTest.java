package com.belbevik.sd.component.main.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belbevik.TestApi;
import com.belbevik.core.channeldao.ChannelData;
import com.belbevik.core.common.adapter.CommonNewsAdapter;
import com.belbevik.sd.component.main.news.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A channel page (J28, the feed of J11): served pages, the next page, the cached first page, item taps. */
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
            if (f instanceof TopFragment && "101730".equals(((TopFragment) f).channel.getParam())) page = (TopFragment) f;
        }
        CommonNewsAdapter adapter = (CommonNewsAdapter) page.recyclerView.getAdapter();
        int first = adapter.getData().size();
        assertTrue(first > 0);

        page.onRefresh(page.refreshLayout);
        TestApi.idle();
        assertEquals(first, adapter.getData().size());
        adapter.getLoadMoreModule().loadMoreToLoading();
        TestApi.idle();
        assertTrue(adapter.getData().size() > first);

        TestApi.stop();
        page.onRefresh(page.refreshLayout);
        TestApi.idle();
        assertEquals(first, adapter.getData().size());

        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        page.recyclerView.layout(0, 0, 1080, page.recyclerView.getMeasuredHeight());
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
        host.recreate();
        TestApi.idle();
        TopFragment page = (TopFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("c_life", page.channel.getParam());
        CommonNewsAdapter adapter = (CommonNewsAdapter) page.recyclerView.getAdapter();
        assertEquals(8, adapter.getData().size());

        TestApi.stop();
        adapter.getLoadMoreModule().loadMoreToLoading();
        TestApi.idle();
        TestApi.start();
        adapter.getLoadMoreModule().loadMoreToLoading();
        TestApi.idle();
        assertEquals(16, adapter.getData().size());
    }
}
