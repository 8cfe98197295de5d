/*
 * Binds a ComposerView to a tweet validator and seeds the view's text field with an optional
 * screen name and message. It publishes itself on the view through a ComposerHolder, so the
 * character watcher can ask it to count text.
 */
package composer;

import android.net.Uri;
import android.text.TextUtils;

import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

import app.posters.AppCallbacks;

public final class ComposerPresenter {
    public final ValidatorHolder validatorHolder;

    public final ComposerView composerView;

    public ComposerPresenter(ComposerView composerView, TwitterSession session, Uri imageUri, String screenName, String text, AppCallbacks callbacks) {
        this.validatorHolder = new ValidatorHolder();
        this.composerView = composerView;
        composerView.m = new ComposerHolder(this);

        // A single space joins the two parts only when both are non-empty. "@a" and "hi" give "@a
        // hi", a lone "hi" stays "hi", and both empty give "".
        final StringBuilder tweetText = new StringBuilder();
        if (!TextUtils.isEmpty(screenName)) {
            tweetText.append(screenName);
        }

        if (!TextUtils.isEmpty(text)) {
            if (tweetText.length() > 0) {
                tweetText.append(" ");
            }
            tweetText.append(text);
        }

        composerView.c.setText(tweetText.toString());
        com.twitter.sdk.android.core.b_2.a();
        throw null;
    }

    /**
     * Null or empty text counts as 0 without consulting the validator.
     */
    public final int countTweetCharacters(String tweetText) {
        if (!TextUtils.isEmpty(tweetText)) {
            return validatorHolder.getValidator().getTweetLength(tweetText);
        } else {
            return 0;
        }
    }
}
