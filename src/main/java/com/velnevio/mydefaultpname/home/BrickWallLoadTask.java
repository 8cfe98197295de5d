package com.velnevio.mydefaultpname.home;

import android.os.AsyncTask;
import android.view.View;

import java.lang.ref.WeakReference;

public final class BrickWallLoadTask extends AsyncTask<Void, Void, HomeScreenGrid> {

    /**
     * Must be set before execute; the weak reference keeps the task from holding the activity
     * alive.
     */
    public WeakReference<BrickWallActivity> activityRef;

    /**
     * The system calls this to perform work in a worker thread and
     * delivers it the parameters given to AsyncTask.execute()
     */
    @Override
    public HomeScreenGrid doInBackground(final Void... arg0) {
        // The fetch runs on the worker thread, off the UI thread.
        final BrickWallActivity activity = activityRef.get();
        return activity == null ? null : BrickWallActivity.loadHomeScreenGrid(activity);
    }

    /**
     * The system calls this to perform work in the UI thread and delivers
     * the result from doInBackground()
     */
    @Override
    public void onPostExecute(final HomeScreenGrid result) {
        final BrickWallActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Clears old tiles before binding so a rerun does not duplicate them.
        activity.brickwall.removeAllViews();
        activity.setupSecondaryMenu(result);
        BrickWallActivity.bindGrid(activity, result);

        // Undoes onPreExecute: hides the spinner and shows the content again.
        activity.loading.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreExecute() {
        final BrickWallActivity activity = activityRef.get();

        // Hides the content and shows the spinner until onPostExecute swaps them back.
        activity.scrollView.setVisibility(View.GONE);
        activity.loading.setVisibility(View.VISIBLE);
    }

}
