/*
 * Handles clicks on a ComposerView by calling a static method while holding the ComposerLock class
 * lock, which the submit and editor-action listeners also take.
 */
package composer;

import android.view.View;

import com.twitter.sdk.android.tweetcomposer.ComposerView;

public final class ComposerClickListener implements View.OnClickListener {
    public final ComposerView composerView;

    public ComposerClickListener(ComposerView composerView) {
        this.composerView = composerView;
    }

    @Override
    public void onClick(View v) {
        synchronized (ComposerLock.class) {
            com.twitter.sdk.android.core.b_2.a();
            throw null;
        }
    }
}
