package androidx.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import app.booth.list.ExhibitorMapFragment;

/**
 * Map helpers on the main thread. As a task (no-argument form) it holds the map WebView in b and
 * b() redraws it. Kind 3 (target an ExhibitorMapFragment) receives the message sent after the last
 * coordinate batch and runs the fragment's pending map task.
 */
public final class j_2 extends Handler {
	public Object target;
	public int kind;
	/** The map view the task redraws. */
	public Object b;

	public j_2() {
		super(Looper.getMainLooper());
	}

	public j_2(Object target, int kind) {
		super(Looper.getMainLooper());
		this.target = target;
		this.kind = kind;
	}

	/** Redraws the map view. */
	public void b() {
		if (b instanceof WebView) {
			((WebView) b).invalidate();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (kind == 3 && target instanceof ExhibitorMapFragment) {
			((ExhibitorMapFragment) target).runPendingTask();
		}
	}
}
