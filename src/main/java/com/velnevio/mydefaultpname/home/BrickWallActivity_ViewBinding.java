/*
 * Looks up each bound view of BrickWallActivity by ID in the source view and stores it in the
 * activity's field; ButterKnife's required-view lookups throw with the field name when a view is
 * missing or of the wrong type. unbind clears the fields again.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.microscopy.R;

public class BrickWallActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind, which sets it to null.
   */
  public BrickWallActivity activity;

  public BrickWallActivity_ViewBinding(BrickWallActivity activity, View source) {
    this.activity = activity;

    activity.brickwall = Utils.findRequiredViewAsType(source, R.id.brickwall, "field 'brickwall'", TableLayout.class);
    activity.fullView = Utils.findRequiredView(source, R.id.full_view, "field 'fullView'");
    activity.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    activity.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    activity.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.brickwall_scroller, "field 'scrollView'", ScrollView.class);
    activity.stickyBanner = Utils.findRequiredViewAsType(source, R.id.sticky_banner_iv, "field 'stickyBanner'", ImageView.class);
    activity.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    activity.tertiaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
    activity.tertiaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
    activity.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    BrickWallActivity target = activity;
    // A second unbind finds the target already null and throws, because the reference is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Setting every bound field to null releases the activity's references to the views.
    target.brickwall = null;
    target.fullView = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.scrollView = null;
    target.stickyBanner = null;
    target.loading = null;
    target.tertiaryMenuLayout = null;
    target.tertiaryMenuBackground = null;
    target.tertiaryMenuIconLayout = null;
  }
}
