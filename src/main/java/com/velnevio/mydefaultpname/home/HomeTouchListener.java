package com.velnevio.mydefaultpname.home;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import screen.ScreenRect;

/**
 * Touches on the home menu image. A tap (down and up inside the same menu rectangle, in image
 * pixels) opens that pad's screen. The pads run clockwise from the left one (menuRect1, 2, 4, 8,
 * 5, 3) around the large centre pad (menuRect6); menuRect7 is empty. The screens are the home
 * screen's own menu actions that the footer does not already offer by default (a reading of the
 * code: the original image art is not here).
 */
public final class HomeTouchListener implements View.OnTouchListener {
    public final HomeActivity activity;
    ScreenRect pressed;

    public HomeTouchListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        if (v instanceof ImageView) {
            Matrix inverse = new Matrix();
            if (((ImageView) v).getImageMatrix().invert(inverse)) {
                inverse.mapPoints(point);
            }
        }
        ScreenRect rect = rectAt(point[0], point[1]);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = rect;
                return rect != null;
            case MotionEvent.ACTION_UP:
                boolean tap = rect != null && rect == pressed;
                pressed = null;
                if (tap) {
                    v.performClick();
                    open(rect, v);
                }
                return tap;
            case MotionEvent.ACTION_CANCEL:
                pressed = null;
                return false;
            default:
                return pressed != null;
        }
    }

    /** The menu rectangle holding this image point, or null. */
    ScreenRect rectAt(float x, float y) {
        ScreenRect[] rects = {activity.menuRect1, activity.menuRect2, activity.menuRect3, activity.menuRect4,
                activity.menuRect5, activity.menuRect6, activity.menuRect7, activity.menuRect8};
        for (ScreenRect r : rects) {
            if (r != null && r.contains(x, y)) {
                return r;
            }
        }
        return null;
    }

    void open(ScreenRect rect, View v) {
        if (rect == activity.menuRect1) {
            activity.gotoSocial(v);
        } else if (rect == activity.menuRect2) {
            activity.gotoExhibitors(v);
        } else if (rect == activity.menuRect4) {
            activity.gotoSponsors(v);
        } else if (rect == activity.menuRect8) {
            activity.downloadAllPresentations(v);
        } else if (rect == activity.menuRect5) {
            activity.downloadAllPosters(v);
        } else if (rect == activity.menuRect3) {
            activity.scanQR(v);
        } else if (rect == activity.menuRect6) {
            activity.editMyProfile(v);
        } else if (rect == activity.menuRect7) {
            activity.gotoPhotos(v);
        }
    }
}
