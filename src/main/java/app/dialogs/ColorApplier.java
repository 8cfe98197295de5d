/*
 * Holds a colour int and a mode, and the mode picks what apply and invoke do with the int. The int
 * is not always a colour: outside mode 2, invoke writes it into a PlaybackState as a plain value.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.o0;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.work.a0_2;

import butterknife.Action;

import listeners.ListenerEvent;
import playback.PlaybackState;

public final class ColorApplier implements Action, ListenerEvent {

		public final int color;
		public final int mode;
		
		public ColorApplier(int color, int mode) {
			this.mode = mode;
			this.color = color;
		}

		@Override
		public void apply(View view, int index) {
			ImageView imageView = null;
			TextView textView = null;
			
			// Mode 1 needs a TextView and sets its text colour; every other mode, 0 included,
			// casts to ImageView and passes the colour to a0_2.u.
			switch(mode) {
			case 0:
				imageView = (ImageView) view;
				a0_2.u(imageView, this.color);
				break;
			case 1:
				textView = (TextView) view;
				textView.setTextColor(this.color);
				break;
			default:
				imageView = (ImageView) view;
				a0_2.u(imageView, this.color);
			break;
			}
		}

		@Override
		public void invoke(Object arg) {
			// Mode 2 passes the int to the argument's i method; every other mode treats the
			// argument as a PlaybackState.
			switch (mode) {
			case 2:
				((o0) arg).i(this.color);
				return;
			default:
				PlaybackState target = (PlaybackState) arg;
				int i = this.color;
				// valueOneSeen is only ever set to true here, never cleared, so it records that
				// the value 1 was written at least once.
				if (i == 1) {
					target.valueOneSeen = true;
				}
				target.value = i;
			}
		}

		/**
		 * session and both positions are ignored; mode 4 sends invoke to the PlaybackState branch
		 * and apply to the ImageView branch.
		 */
		public ColorApplier(EventTime session, int color, PositionInfo firstPosition, PositionInfo secondPosition) {
			this(color, 4);
		}
	}
