/*
 * Holds a set of view references that start null. The no-argument constructor sets nothing, so
 * whoever creates an instance must assign each field before it is read.
 */
package chat.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import views.Listener;

public final class SkeletonBinding implements Listener {

    /**
     * Fields are public and not final, so they can be replaced at any time; code reading one must
     * handle null if it was never assigned.
     */
    public View container;

    public View leftEdge;
    public View rightEdge;
    public View topEdge;

    public View bottomEdge;

    public View header;
    public TextView label;

    public ImageView icon;
    public View content;
    public View footer;

    public View divider;

    public View background;

    public View overlay;

    /** Row views of the downloaded-content list (SearchResultsAdapter binds them). */
    public View topDivider;
    public View bottomDivider;
    public View actionBar;
    public View menu;
    public View badgeView;
    public View shadow;
    public View highlight;
    public ImageView iconView;
    public View fillView;

    public SkeletonBinding() {
    }
}
