/*
 * Starts BoothSponsorSearchActivity from the clicked view's context through
 * CommonUtils.launchActivityOf, passing no extras and keeping no state.
 */
package app.actions;

import android.view.View;

import app.dispatch.CommonUtils;

import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;

/**
 * Starts {@link BoothSponsorSearchActivity}.
 */
public final class SponsorSearchClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        CommonUtils.launchActivityOf(v.getContext(), BoothSponsorSearchActivity.class);
    }
}
