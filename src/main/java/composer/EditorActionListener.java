/*
 * Handles an editor action from the ComposerView's text field the same way the submit listener
 * does. It reads the text and then calls a static method under the shared ComposerLock class lock.
 */
package composer;

import android.view.KeyEvent;
import android.widget.TextView;

import com.twitter.sdk.android.tweetcomposer.ComposerView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ComposerView composerView;

    public EditorActionListener(ComposerView composerView) {
        this.composerView = composerView;
    }

    @Override
    public final boolean onEditorAction(TextView view, int action, KeyEvent event) {
        composerView.c.getText().toString();
        synchronized (ComposerLock.class) {
            com.twitter.sdk.android.core.b_2.a();
            throw null;
        }
    }
}
