package com.belbevik.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belbevik.core.util.AtyIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An "article_tabs" item opens the article-tabs page with its name as title (its tabs come from /core/indicator, a part not in this tree). */
@RunWith(RobolectricTestRunner.class)
public class ArticleTabActivityTest {

    @Test
    public void opensWithItsTitle() {
        AtyIntent.jumpTo("{\"opentype\":\"article_tabs\",\"open_name\":\"专题\",\"param\":\"t1\"}");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleTabActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("专题", intent.getStringExtra("title"));
        assertEquals("t1", intent.getStringExtra("param"));
    }
}
