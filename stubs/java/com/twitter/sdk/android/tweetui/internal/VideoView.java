// Stands in for Twitter Kit's video player view, written from this app's calls (MultiGestureListener kind 2).
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Plays a video URI through the platform VideoView. b() is true once the video is ready to play;
 * t is the control bar that a tap shows or hides.
 */
public class VideoView extends FrameLayout {
    public ControlBar t;

    private final android.widget.VideoView player;
    private boolean prepared;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            player.start();
            t.update();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            return false;
        });
        player.setOnCompletionListener(mp -> t.update());
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        t = new ControlBar(context, player);
        addView(t, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Loads the video; it starts once prepared. */
    public void setVideoURI(Uri uri) {
        prepared = false;
        player.setVideoURI(uri);
    }

    /** True while the video is prepared and has not failed. */
    public boolean b() {
        return prepared;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && b() && t != null) {
            if (t.getVisibility() == VISIBLE) {
                t.a();
            } else {
                t.c();
            }
        }
        return true;
    }

    /** The play/pause bar over the video: a() hides it, c() shows it. */
    public static class ControlBar extends LinearLayout {
        private final android.widget.VideoView player;
        private final Button toggle;

        ControlBar(Context context, android.widget.VideoView player) {
            super(context);
            this.player = player;
            toggle = new Button(context);
            toggle.setOnClickListener(v -> {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                update();
            });
            addView(toggle);
            update();
        }

        public void a() {
            setVisibility(GONE);
        }

        public void c() {
            update();
            setVisibility(VISIBLE);
        }

        void update() {
            toggle.setText(player.isPlaying() ? "\u275A\u275A" : "\u25B6");
        }
    }
}
