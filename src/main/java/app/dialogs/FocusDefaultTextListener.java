package app.dialogs;

import android.view.View;
import android.widget.EditText;

import app.text.TextChecks;

/**
 * Puts a default text into an empty EditText when it gains focus and clears it again
 * when the field loses focus while still holding only that default text.
 */
public final class FocusDefaultTextListener implements View.OnFocusChangeListener {

    public final String defaultText;

    public FocusDefaultTextListener(final String defaultText) {
        this.defaultText = defaultText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        String str = this.defaultText;
        if (hasFocus) {
            // Only an empty field gets the default text, so text the user typed is kept.
            if (!TextChecks.isNotEmpty(editText.getText())) {
                editText.setText("");
                editText.append(str);
                // Puts the cursor after the default text so typing continues from it.
                editText.setSelection(str.length());
            }
        } else if (str.equals(editText.getText().toString())) {
            editText.setText("");
        }
    }
}
