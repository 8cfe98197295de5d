package app.sort;

import android.view.View;

/**
 * Binds one list row: bindItem puts the item at a position into the row's view, and bound is
 * told the row view once it is bound (for what depends on the view alone, such as its background).
 */
public interface ViewBinder {
    void bindItem(View view, Object item, int position);

    void bound(View view);
}
