/*
 * A Robolectric test that starts the local API server, launches StartAty, then walks at most three
 * screens. After each screen's HTTP calls finish, it prints the screen's visible text, writes a
 * PNG and opens whatever activity that screen started. A launcher that has started nothing gets
 * one tap on its start button. The walk stops when a screen starts nothing, or after the third
 * screen.
 */
package com.belbevik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevik.sd.component.start.StartAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the API stand-in and runs the app from
 * App and its launcher along the start chain, printing each screen's text and saving a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Started first so the launcher's config request, sent during setup, has a server to
        // reach.
        TestApi.start();
        Activity screen = Robolectric.buildActivity(StartAty.class).setup().get();
        for (int i = 1; screen != null && i <= 3; i++) {
            // Waits for pending HTTP calls and the main looper, so the screen shows the loaded
            // answer before it is captured.
            TestApi.idle();
            show(screen, i);
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            // Only the launcher gets the tap; any other screen that started nothing ends the walk.
            if (next == null && screen instanceof StartAty) {
                View enter = screen.findViewById(com.belbevik.sd.R.id.start_btn);
                enter.performClick();
                next = Shadows.shadowOf(screen).getNextStartedActivity();
            }
            // The started intent is passed on, so its extras reach the next screen as they would
            // on a device.
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(Activity screen, int step) throws Exception {
        View root = screen.getWindow().getDecorView();
        // Measured and laid out at a fixed 1080×1920, so the text walk and the drawing see sized
        // views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + step + ". " + screen.getClass().getSimpleName() + ":" + text);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Saved relative to the working directory under a name such as 1-StartAty.png;
        // FileOutputStream throws if target does not exist.
        File png = new File("target", step + "-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too; empty text adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
