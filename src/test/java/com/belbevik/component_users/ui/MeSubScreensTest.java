/*
 * Logs in as 13800000001 before each test, then opens the Me sub-screens, either directly or
 * through AtyIntent.to followed by building the started intent. It checks titles, item counts,
 * toasts and what the server stored. QR scanning runs without a camera: scan() grants the camera
 * permission, opens ZxingAty, taps its album button and hands a picture to the picker's static
 * result listener, then reads the latest dialog's title. Coupon codes come from the PNG the ticket
 * screen saves, and other codes are drawn by qr() with ZXing. Native graphics mode makes bitmaps
 * hold real pixels for encoding and decoding.
 */
package com.belbevik.component_users.ui;

import static com.belbevik.component_users.UsersTestKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.TestApi;
import com.belbevik.component_users.R;
import com.belbevik.component_users.UsersTestKit;
import com.belbevik.core.ZxingAty;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.server.ApiServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** Me sub-screens: messages, coupons and their QR, QR scan, subscriptions, live edit, followers, tasks, another user's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeSubScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApi.start();
        TestApi.resetTaps();
        UsersTestKit.login("13800000001");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent means a plain explicit intent for the class. Otherwise the started intent
        // is used, so its extras reach the screen.
        T aty = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent).setup().get();
        TestApi.idle();
        // Gives lists 100 ms of main-looper time to lay out after loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return aty;
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the common tab screen through AtyIntent; returns its first tab's list. */
    private RecyclerView tabs(String type, String param, String firstTitle) {
        // AtyIntent.to starts the screen. The started intent must name MyCommonAty before it is
        // built.
        AtyIntent.to(type, param);
        Intent intent = started();
        assertEquals(MyCommonAty.class.getName(), intent.getComponent().getClassName());
        MyCommonAty aty = open(MyCommonAty.class, intent);
        // Both tab screens here have exactly two pages.
        assertEquals(2, aty.viewPager.getAdapter().getItemCount());
        RecyclerView list = aty.findViewById(R.id.recyclerView);
        assertEquals(firstTitle, title(list, 0));
        return list;
    }

    private static String title(RecyclerView list, int position) {
        // Lets the list lay out before a holder is looked up. A position that was not laid out
        // throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_title)).getText().toString();
    }

    /** Picks a picture in the scanner's album; returns the dialog title it shows, if any. */
    private String scan(File picture) {
        // Granting the camera permission lets the scanner open without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ZxingAty aty = open(ZxingAty.class, null);
        tap(aty.findViewById(com.belbevik.core.R.id.img_album));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia());
        picked.get(0).setRealPath(picture.getPath());
        // Calling the picker's static result listener with one LocalMedia whose real path is the
        // picture acts as if the user had picked that file.
        PictureSelectionConfig.listener.onResult(picked);
        TestApi.idle();
        // Reads the latest dialog shown so far in the test, or returns null if none has appeared.
        return ShadowDialog.getLatestDialog() == null ? null
                : ((TextView) ShadowDialog.getLatestDialog().findViewById(com.belbevik.core.R.id.title)).getText().toString();
    }

    private File qr(String text) throws Exception {
        // A 200 by 200 module matrix, one bit per pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Copies the matrix pixel by pixel: set bits become opaque black, the others opaque white.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        // The file name is fixed, so each call overwrites the previous picture.
        File file = new File(app.getCacheDir(), "scan.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the modules stay exact.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void messagesAndSubscriptionsShowTheirTabs() {
        // "message" takes a null param. The subscription screen is given its path as both type and
        // param.
        tabs("message", null, "您的评论收到了回复");
        tabs("/my/subscribe", "/my/subscribe", "城市新闻视听");
    }

    @Test
    public void couponShowsItsQrWhichVerifiesOnce() {
        // Opens the first coupon from the card tab.
        tap(tabs("/my/card", "/my/card", "满50减10元优惠券").findViewHolderForAdapterPosition(0).itemView);
        TicketDetailAty detail = open(TicketDetailAty.class, started());
        assertEquals("有效期：2027-01-31", detail.txtTime.getText().toString());
        // The detail screen saves the coupon's QR as coupon_c1.png in the cache, and a non-zero
        // length shows it was written.
        File code = new File(app.getCacheDir(), "coupon_c1.png");
        assertTrue(code.length() > 0);
        // The first scan verifies the coupon; the second is refused as already used.
        assertEquals("核销成功：满50减10元优惠券", scan(code));
        assertEquals("该券已使用", scan(code));
        Dialog last = ShadowDialog.getLatestDialog();
        open(ZxingAty.class, null);
        // A fresh scanner shows no new dialog: the latest is still the one from the last scan.
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void contentQrOpensItsPageAndUnknownOneIsRefused() throws Exception {
        // A QR for the API's qrcode path with opentype "message" opens MyCommonAty and shows no
        // dialog. A null param is accepted too.
        assertEquals(null, scan(qr(ApiConstance.API_CORE + "qrcode?param={\"opentype\":\"message\",\"param\":\"\"}")));
        assertEquals(MyCommonAty.class.getName(), started().getComponent().getClassName());
        assertEquals(null, scan(qr(ApiConstance.API_CORE + "qrcode?param={\"opentype\":\"message\",\"param\":null}")));
        // Plain text that is not a known link is refused with a dialog.
        assertEquals("暂不支持此类型二维码/条码", scan(qr("hello")));
    }

    @Test
    public void liveTitleIsEditedAndAnEmptyOneRefused() {
        tap(tabs("/my/live", "/my/live", "城市夜景直播").findViewHolderForAdapterPosition(0).itemView);
        EditLiveAty edit = open(EditLiveAty.class, started());
        EditText title = edit.findViewById(R.id.txt_title);
        // An empty title is refused with the toast 标题不能为空.
        title.setText("");
        tap(edit.findViewById(R.id.bt_ensure));
        assertEquals("标题不能为空", UsersTestKit.toast());
        title.setText("城市夜景直播回放");
        tap(edit.findViewById(R.id.bt_ensure));
        // Waits until the screen is finishing, which happens after the save, before reading the
        // toast.
        TestApi.waitFor(edit::isFinishing);
        assertEquals("修改成功", UsersTestKit.toast());
        // The server stores the new title under the live item's key l1.
        assertEquals("城市夜景直播回放", server.store.object("live_edits").getAsJsonObject("l1").get("title").getAsString());
    }

    @Test
    public void followersTasksAndAnotherUsersPageShow() {
        MyFocusFansAty fans = open(MyFocusFansAty.class, null);
        assertEquals("读者小王", title(fans.findViewById(R.id.recyclerView), 0));
        // Moves to the second page without animation.
        fans.viewPager.setCurrentItem(1, false);
        TestApi.idle();
        // The second page's fragment is found by tag "f1", the tag a ViewPager2
        // FragmentStateAdapter gives the item at position 1.
        assertEquals("城市日报", title(fans.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.recyclerView), 0));
        // The new-user task list shows three tasks.
        assertEquals(3, open(NewUserTaskAty.class, null).recyclerView.getAdapter().getItemCount());
        OtherUserInfoAty other = open(OtherUserInfoAty.class, null);
        assertEquals(4, other.recyclerView.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first item's txt_cancel button answers with the toast "hello".
        tap(other.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_cancel));
        assertEquals("hello", UsersTestKit.toast());
    }
}
