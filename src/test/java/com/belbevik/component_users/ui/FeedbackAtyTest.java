package com.belbevik.component_users.ui;

import static com.belbevik.component_users.UsersTestKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.TestApi;
import com.belbevik.component_users.R;
import com.belbevik.component_users.UsersTestKit;
import com.belbevik.server.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Feedback (J86) opened by its route, with and without a picture. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAtyTest {
    private ApiServer server;
    private FeedbackAty aty;

    @Before
    public void setUp() throws Exception {
        server = TestApi.start();
        UsersTestKit.resetTaps();
        ARouter.getInstance().build("/my/feedback").navigation();
        aty = Robolectric.buildActivity(FeedbackAty.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        UsersTestKit.resetTaps();
    }

    private JsonObject send() {
        int before = server.store.list("feedback").size();
        tap(aty.findViewById(R.id.txt_right));
        TestApi.waitFor(() -> server.store.list("feedback").size() > before);
        JsonArray all = server.store.list("feedback");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void textReachesTheServerAndAnEmptyOneIsRefused() {
        tap(aty.findViewById(R.id.txt_right));
        assertEquals("请输入内容", UsersTestKit.toast());
        assertFalse(aty.isFinishing());

        aty.txtContent.setText("首页加载慢");
        JsonObject sent = send();
        assertEquals("首页加载慢", sent.get("body").getAsString());
        assertEquals("功能异常", sent.get("type").getAsString());
        assertEquals("", sent.get("gallery").getAsString());
        assertTrue(aty.isFinishing());
    }

    @Test
    public void pictureIsUploadedWithIt() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        tap(aty.imgAdd);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        media.setWidth(40);
        media.setHeight(30);
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        assertEquals(View.VISIBLE, aty.imgDelete.getVisibility());

        aty.txtContent.setText("按钮看不清");
        JsonObject photo = JsonParser.parseString(send().get("gallery").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        String url = photo.get("poster").getAsString();
        assertTrue(url.startsWith(server.base() + "uploads/"));
        assertEquals(40, photo.get("width").getAsInt());
        assertTrue(server.store.object("uploads").has(url.substring(url.lastIndexOf('/') + 1)));
    }
}
