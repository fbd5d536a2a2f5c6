/*
 * Hooks into a RecyclerView so that any VideoView inside a feed item is stopped when that item's
 * view leaves the list. The detach listener walks the whole view tree of the departing item.
 */
package com.belbevik.core.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.core.view.VideoView;

/**
 * Feed list helpers for inline videos.
 */
public class PlayerUT {

    /**
     * Stops the banner videos of a feed item when it scrolls out of the list.
     */
    public static void smoothScrollForRecycle(RecyclerView recyclerView, Fragment owner) {
        // The listener stays on the RecyclerView for its lifetime; calling this twice adds a
        // second listener.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Detach happens when an item scrolls off screen or is recycled, so its videos
                // stop before the view is reused for other data.
                stopVideos(view);
            }
        });
    }

    private static void stopVideos(View view) {
        // Walks the tree depth-first; a VideoView is stopped and its own children are not
        // searched.
        if (view instanceof VideoView) {
            ((VideoView) view).stopPlayer();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                stopVideos(group.getChildAt(i));
            }
        }
    }
}
