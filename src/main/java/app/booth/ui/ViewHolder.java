package app.booth.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of one booth row, kept in the row's tag so a recycled row skips the lookups. */
public final class ViewHolder {
    public TextView content;
    public ImageView icon;
    public ImageView bookmarked;
    public ImageView visited;
    public ImageView exLogo1;
    public ImageView exLogo2;
    public ImageView exLogo3;
    public ImageView exLogo4;
    public RelativeLayout badgeHolder;
}
