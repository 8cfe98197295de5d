/*
 * Holds a single TextView passed in by the caller, kept in a final field.
 */
package chat.ui.binding;

import android.view.View;
import android.widget.TextView;

import views.Listener;

public final class SimpleTextBinding implements Listener {

    public final TextView textView;

    public SimpleTextBinding(View view, TextView textView) {
        this.textView = textView;
    }
}
