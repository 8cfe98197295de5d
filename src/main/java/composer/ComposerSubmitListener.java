/*
 * Handles a submit click on a ComposerView. It reads the current text, then calls a static method
 * under the ComposerLock class lock, which it shares with the other composer listeners so those
 * calls run one at a time.
 */
package composer;

import android.view.View;

import com.twitter.sdk.android.tweetcomposer.ComposerView;

public final class ComposerSubmitListener implements View.OnClickListener {
    public final ComposerView composerView;

    public ComposerSubmitListener(ComposerView composerView) {
        this.composerView = composerView;
    }

    @Override
    public void onClick(View v) {
        composerView.c.getText().toString();
        synchronized (ComposerLock.class) {
            com.twitter.sdk.android.core.b_2.a();
            throw null;
        }
    }
}
