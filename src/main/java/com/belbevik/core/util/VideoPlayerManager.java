package com.belbevik.core.util;

import android.media.MediaPlayer;

/**
 * The one MediaPlayer that banner videos share.
 */
public class VideoPlayerManager {
    private static MediaPlayer player;

    public static synchronized MediaPlayer getInstance() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }
}
