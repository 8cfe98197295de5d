package app.dialogs;

import android.view.View;

import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;

/**
 * Debounced click listener that forwards the click to the attendee profile's {@code submit}.
 */
public final class SubmitClickListener extends butterknife.internal.DebouncingOnClickListener {

    public final AttendeeProfileActivity activity;

    public SubmitClickListener(final AttendeeProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * The debouncing base class drops repeated clicks that come in quick succession, so submit
     * runs once per burst.
     */
    @Override
    public void doClick(View v) {
        activity.submit(v);
    }
}
