/*
 * A click listener whose onClick ignores every click.
 */
package app.booth.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
