/*
 * Reloads the brick wall when run: it clears the views, rebuilds the secondary menu from any
 * cached grid, blanks the sticky banner, binds a newly loaded grid and invalidates the options
 * menu.
 */
package com.velnevio.mydefaultpname.home;

public final class BrickWallRefresher implements Runnable {

    public final BrickWallActivity activity;

    public BrickWallRefresher(final BrickWallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.brickwall.removeAllViews();

        // Skipped when no grid has been cached yet.
        if (activity.homeScreenGrid != null) {
            activity.setupSecondaryMenu(activity.homeScreenGrid);
        }

        activity.stickyBanner.setImageDrawable(null);

        BrickWallActivity.bindGrid(activity,
            BrickWallActivity.loadHomeScreenGrid(activity));

        activity.invalidateOptionsMenu();
    }

}
