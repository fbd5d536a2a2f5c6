package com.belbevik.sd.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays the launch video once and reports its end, or its failure, to the given callback.
 */
public class StartVideoView extends VideoView {

    public StartVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String url, Runnable onEnd) {
        setOnCompletionListener(mp -> onEnd.run());
        setOnErrorListener((mp, what, extra) -> {
            onEnd.run();
            return true;
        });
        setVideoURI(Uri.parse(url));
        start();
    }
}
