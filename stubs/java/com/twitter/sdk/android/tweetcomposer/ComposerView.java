// Stands in for Twitter Kit's tweet composer view, written from this app's calls (composer/*.java).
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import composer.ComposerHolder;

/**
 * The composer screen: c is the tweet text, e the remaining-character count, f the send button and
 * m the holder of the presenter driving them.
 */
public class ComposerView extends LinearLayout {
    public ComposerHolder m;
    public final EditText c;
    public final TextView e;
    public final Button f;

    public ComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        c = new EditText(context);
        e = new TextView(context);
        f = new Button(context);
        f.setText(android.R.string.ok);
        // Nothing to send until text is entered.
        f.setEnabled(false);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(e, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(f, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
