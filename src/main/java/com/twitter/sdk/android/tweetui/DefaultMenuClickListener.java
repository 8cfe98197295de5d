package com.twitter.sdk.android.tweetui;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

/**
 * Builds the screen toolbar.
 */
public final class DefaultMenuClickListener {
    private DefaultMenuClickListener() {
    }

    /**
     * A toolbar in the given (themed) context, styled by the style attribute defStyleAttr; 0 means
     * the default toolbar style.
     */
    public static Toolbar create(int defStyleAttr, Context context) {
        return defStyleAttr == 0 ? new Toolbar(context) : new Toolbar(context, null, defStyleAttr);
    }
}
