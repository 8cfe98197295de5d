/*
 * Starts GlanceActivity from the clicked view's context through CommonUtils.launchActivityOf, with
 * no extras and no state of its own.
 */
package app.actions;

import android.view.View;

import app.dispatch.CommonUtils;

import com.velnevio.mydefaultpname.glance.GlanceActivity;

/**
 * Starts {@link GlanceActivity}.
 */
public final class GlanceClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        CommonUtils.launchActivityOf(view.getContext(), GlanceActivity.class);
    }
}
