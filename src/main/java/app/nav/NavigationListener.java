package app.nav;

import androidx.fragment.app.FragmentActivity;

/** Told when the user signs out from a screen. */
public interface NavigationListener {
    void onSignOut(FragmentActivity activity);
}
