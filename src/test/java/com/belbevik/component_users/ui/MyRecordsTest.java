package com.belbevik.component_users.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.TestApi;
import com.belbevik.component_users.R;
import com.belbevik.component_users.UsersTestKit;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.BrowseRecordEntity;
import com.belbevik.core.util.AtyIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Reading history (J68) and my comments with their titles (J69), opened as the Me rows open them. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {

    private static String title(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void historyListsTheArticlesRead() {
        long now = System.currentTimeMillis() / 1000;
        String[][] read = {{"n001", "植树"}, {"n002", "改造"}, {"n001", "植树"}};
        for (int i = 0; i < read.length; i++) {
            BrowseRecordEntity record = new BrowseRecordEntity();
            record.setArticleId(read[i][0]);
            record.setTitle(read[i][1]);
            record.setOpentype("article");
            record.setBrowse_time(now + i);
            UserDatabase.getInstance().getRecordDao().insert(record);
        }
        MyBrowseRecordAty history = Robolectric.buildActivity(MyBrowseRecordAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBrowseRecordAty.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("植树", title(list, 0));
        assertEquals("改造", title(list, 1));
    }

    @Test
    public void myCommentsShowTheirTitles() throws Exception {
        UsersTestKit.login("13800000001");
        AtyIntent.toAty("/my/comment");
        MyCommentAty comments = Robolectric.buildActivity(MyCommentAty.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestApi.idle();
        TestApi.idle();
        assertEquals(3, comments.recyclerView.getAdapter().getItemCount());
        assertEquals("全市春季植树活动启动 各区认领绿化责任地块", title(comments.recyclerView, 0));
        assertEquals("新闻夜班车", title(comments.recyclerView, 2));
    }
}
