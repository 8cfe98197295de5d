package app.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** Finds the activity behind a view. */
public final class ViewActivities {
    private ViewActivities() {
    }

    /** The FragmentActivity the view's context wraps, or null when there is none. */
    public static FragmentActivity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
