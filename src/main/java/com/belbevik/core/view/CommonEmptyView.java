/*
 * A frame that fills its area with one centered text line reading "暂无内容" unless setEmptyNotice
 * replaces it.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Placeholder shown where a page has no content.
 */
public class CommonEmptyView extends FrameLayout {
    private final TextView notice;

    public CommonEmptyView(Context context) {
        // The code-only constructor uses the same setup as the XML one.
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        notice = new TextView(context);
        notice.setGravity(Gravity.CENTER);
        notice.setText("暂无内容");
        // The text view fills the frame, so centering it places the message in the middle of the
        // empty area.
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the default message; calling it again replaces the text again.
     */
    public void setEmptyNotice(String text) {
        notice.setText(text);
    }
}
