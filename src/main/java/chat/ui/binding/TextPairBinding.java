/*
 * Holds the second TextView handed to its constructor in a final field.
 */
package chat.ui.binding;

import android.widget.TextView;

import views.Listener;

public final class TextPairBinding implements Listener {
    public final TextView textView;

    public TextPairBinding(TextView rootView, TextView textView) {
        this.textView = textView;
    }
}
