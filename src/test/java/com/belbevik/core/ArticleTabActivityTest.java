package com.belbevik.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belbevik.core.util.AtyIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23: an "article_tabs" item opens the article-tabs page with its name as title. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTabActivityTest {

    @Test
    public void opensWithItsTitleAndBackCloses() {
        AtyIntent.jumpTo("{\"opentype\":\"article_tabs\",\"open_name\":\"专题\",\"param\":\"t1\"}");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArticleTabActivity aty = Robolectric.buildActivity(ArticleTabActivity.class, intent).setup().get();
        assertEquals("专题", aty.title);
        assertEquals("t1", aty.param);
        aty.findViewById(R.id.img_back).performClick();
        assertTrue(aty.isFinishing());
    }
}
