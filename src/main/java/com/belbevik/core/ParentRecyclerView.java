/*
 * A RecyclerView that decides whether to take touch gestures away from its children, based on how
 * far its list has scrolled, and logs scroll distances and visibility checks along the way. It
 * casts its layout manager to LinearLayoutManager on every touch and intercept call, so a
 * LinearLayoutManager must be set before touch events arrive.
 */
package com.belbevik.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * desc: 这个RecyclerView拦截了事件分发
 */
public class ParentRecyclerView extends RecyclerView {
    public ParentRecyclerView(Context context) {
        this(context,null);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    /**
     * Both shorter constructors end here. The one scroll listener added per instance only logs the
     * vertical delta of each scroll.
     */
    public ParentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //监听的view的新滑动位移距离

                Log.i("ParentRecyclerView", "dy: "+ dy);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) getLayoutManager());

        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) getLayoutManager());
        linearLayoutManager.findViewByPosition(linearLayoutManager.getItemCount() - 1);

        Log.i("TAG", "onInterceptTouchEvent: " + linearLayoutManager.findFirstCompletelyVisibleItemPosition());

        Log.i("-1", "上滑: "+canScrollVertically(-1));
        Log.i("1", "下滑: "+canScrollVertically(1));

        // 已滑到底部时不拦截；否则只要最后一项未完整显示在首位就拦截
        if (canScrollVertically(1)) {

            // Example with 10 items: if the list can still scroll down and item 3 is the first
            // fully visible one, 3 != 9 and the gesture is intercepted. Once item 9 is the first
            // fully visible one, the children receive it. Whether the list can also scroll up does
            // not change this result.
            if (canScrollVertically(-1)) {
                return linearLayoutManager.findFirstCompletelyVisibleItemPosition() != linearLayoutManager.getItemCount() - 1;
            } else {
                return linearLayoutManager.findFirstCompletelyVisibleItemPosition() != linearLayoutManager.getItemCount() - 1;
            }
        } else {
            return false;
        }
    }
}
