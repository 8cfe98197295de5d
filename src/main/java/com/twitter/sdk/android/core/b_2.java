package com.twitter.sdk.android.core;

/**
 * Access to the Twitter Kit core that the tweet composer needs to build and send a tweet. This app
 * never starts Twitter Kit, so every request for it fails: the composer's presenter and its
 * click, submit and editor-action handlers stop here (their callers end in "throw null").
 */
public final class b_2 {
    private b_2() {
    }

    /** Gets the started Twitter Kit core; it is never started in this app, so this always throws. */
    public static void a() {
        throw new IllegalStateException("Twitter Kit is not initialised: the tweet composer can't build or send a tweet");
    }
}
