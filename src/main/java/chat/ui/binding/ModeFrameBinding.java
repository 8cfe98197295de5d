/*
 * Keeps a FrameLayout and an int mode chosen by the caller, and hands the frame back from getView.
 */
package chat.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import views.Listener;

public final class ModeFrameBinding implements Listener {

    /**
     * Stored exactly as passed; no range is checked, and getView's result does not depend on it.
     */
    public final int mode;

    public final FrameLayout frame;

    public ModeFrameBinding(FrameLayout frameLayout, TextView textView, int mode) {
        this.mode = mode;
        this.frame = frameLayout;
    }

    // Every mode shares the same root view.
    public final View getView() {
        switch (this.mode) {
        }
        return this.frame;
    }
}
