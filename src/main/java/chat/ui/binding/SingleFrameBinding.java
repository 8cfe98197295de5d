/*
 * Holds a FrameLayout root; both constructors store only the frame, so they produce the same
 * binding.
 */
package chat.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import views.Listener;

public final class SingleFrameBinding implements Listener {

    public final FrameLayout root;

    public SingleFrameBinding(FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    public SingleFrameBinding(FrameLayout frameLayout, TextView textView) {
        this.root = frameLayout;
    }
}
