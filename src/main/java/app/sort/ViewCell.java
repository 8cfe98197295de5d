package app.sort;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A row's binders, run in the order added: a cell binds an item by handing it to each. */
public final class ViewCell implements ViewBinder {

    public final List<ViewBinder> binders = new ArrayList<>();

    public ViewCell add(final ViewBinder binder) {
        binders.add(binder);
        return this;
    }

    @Override
    public void bindItem(View view, Object item, int position) {
        for (ViewBinder binder : binders) {
            binder.bindItem(view, item, position);
        }
    }

    @Override
    public void bound(View view) {
        for (ViewBinder binder : binders) {
            binder.bound(view);
        }
    }
}
