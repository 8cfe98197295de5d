/*
 * Recomputes the remaining-character counter and the enabled state of a composer button each time
 * the text of a ComposerView changes. afterTextChanged reaches the ComposerPresenter through the
 * holder that the presenter stored on the view, so that presenter must exist before edits arrive.
 */
package composer;

import android.text.Editable;
import android.text.TextWatcher;

import com.velnevio.microscopy.R;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

import java.util.Locale;

public final class CharCountWatcher implements TextWatcher {
    public final ComposerView composerView;

    public CharCountWatcher(ComposerView composerView) {
        this.composerView = composerView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        final ComposerHolder composerHolder = composerView.m;
        final String tweetText = composerView.c.getText().toString();
        final ComposerPresenter composerPresenter = (ComposerPresenter) composerHolder.value;
        // The count comes from the presenter's validator, and empty text counts as 0. Empty text
        // leaves 140; 150 counted characters gives -10.
        final int remainingCharCount = 140 - composerPresenter.countTweetCharacters(tweetText);
        final ComposerView view = composerPresenter.composerView;
        view.e.setText(String.format(Locale.getDefault(), "%d", remainingCharCount));
        // A negative value means the text is over the limit, so the counter switches to the
        // overflow style.
        if (remainingCharCount < 0) {
            view.e.setTextAppearance(view.getContext(), R.style.tw__ComposerCharCountOverflow);
        } else {
            view.e.setTextAppearance(view.getContext(), R.style.tw__ComposerCharCount);
        }
        // Enabled only for a non-empty tweet within the 140 character limit
        view.f.setEnabled(remainingCharCount >= 0 && remainingCharCount < 140);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // empty
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // empty
    }
}
