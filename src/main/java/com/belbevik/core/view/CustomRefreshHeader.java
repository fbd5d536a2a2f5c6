/*
 * Builds a pull-to-refresh header from one centred grey TextView padded 16dp top and bottom.
 * onStateChanged maps four refresh states to prompt texts, and it keeps no flag, so each call
 * depends only on the new state.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header: one line of text that follows the refresh state.
 */
public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final TextView text;

    public CustomRefreshHeader(Context context) {
        super(context, null, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        text.setText("下拉刷新");
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only pull-down, release, refreshing and finish change the text. Any other state leaves
        // the last text in place until the next pull reaches PullDownToRefresh and resets it.
        if (newState == RefreshState.PullDownToRefresh) text.setText("下拉刷新");
        else if (newState == RefreshState.ReleaseToRefresh) text.setText("释放立即刷新");
        else if (newState == RefreshState.Refreshing) text.setText("正在刷新…");
        else if (newState == RefreshState.RefreshFinish) text.setText("刷新完成");
    }
}
