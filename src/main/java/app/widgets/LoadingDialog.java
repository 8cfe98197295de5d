/*
 * Builds a dialog in code that the user cannot cancel: a spinner beside a message, padded by a
 * margin scaled to screen density.
 */
package app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small dialog with a spinner and a message, shown while something loads. */
public final class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String message) {
		super(context);
		// Back presses and outside touches do not dismiss it, so the caller must.
		setCancelable(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// 24 dp in pixels: at density 2.0 this is 48, and the message gets 24 as its left gap.
		int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message);
		text.setPadding(padding / 2, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
	}
}
