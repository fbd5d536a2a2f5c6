/*
 * Builds a load-more footer from one centred grey TextView and rewrites its text as the refresh
 * layout reports the pull-up, release and loading states. A noMoreData flag, set through
 * setNoMoreData, holds the end-of-data message and makes onStateChanged ignore every state until
 * the flag is cleared.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer: one line of text that follows the loading state.
 */
public class CustomRefreshFooter extends SimpleComponent implements RefreshFooter {
    private final TextView text;
    private boolean noMoreData;

    public CustomRefreshFooter(Context context) {
        super(context, null, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        // Converts 12dp to pixels, and the int cast drops any fraction: density 2.625 gives 31.5,
        // so the padding is 31 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        text.setText("上拉加载更多");
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Once no-more-data is flagged, later state changes must not overwrite the end message.
        if (noMoreData) return;
        if (newState == RefreshState.PullUpToLoad) text.setText("上拉加载更多");
        else if (newState == RefreshState.ReleaseToLoad) text.setText("释放立即加载");
        else if (newState == RefreshState.Loading) text.setText("正在加载…");
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        text.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        // Returning true tells the refresh layout that this footer shows the no-more-data state
        // itself.
        return true;
    }
}
