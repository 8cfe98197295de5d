/*
 * Runnable holding one of two deferred actions, picked by constructor: scroll a brick wall
 * activity's scroll view to stored coordinates, or download a URL to a file's absolute path. mode
 * selects the branch, and run casts target and payload back to match.
 */
package com.velnevio.mydefaultpname.home;

import android.widget.ScrollView;

import app.support.AppHelpers;

import java.io.File;
import java.io.Serializable;

/**
 * Runs a deferred action.
 */
public final class DeferredActionRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public final Serializable payload;

    public DeferredActionRunnable(final BrickWallActivity activity, int[] positions) {
        super();
        this.mode = 0;
        this.payload = positions;
        this.target = activity;
    }

    public DeferredActionRunnable(final File file, final String url) {
        super();
        this.mode = 1;
        this.payload = url;
        this.target = file;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                final ScrollView scrollView = ((BrickWallActivity)this.target).scrollView;
                // Index 0 is x and index 1 is y, so {0, 480} scrolls to x 0, y 480.
                final int[] positions = (int[])this.payload;
                scrollView.scrollTo(positions[0], positions[1]);
                break;
            // Mode 1, set by the file constructor, lands here.
            default:
                final File file = (File)this.target;
                final String url = (String)this.payload;
                final String filePath = file.getAbsolutePath();
                AppHelpers.downloadFile(url, filePath);
                break;
        }
    }

}
