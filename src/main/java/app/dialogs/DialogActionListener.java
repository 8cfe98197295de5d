package app.dialogs;

import android.content.DialogInterface;

import app.sync.SyncService;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.messages.SendMessageActivity;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.todos.TodoDetailActivity;
import com.desmond.squarecamera.RuntimePermissionActivity;

/**
 * Button actions of several dialogs, chosen by {@code actionType} and applied to {@code target}.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Values 0 to 4 select fixed actions; any other value is treated as the meeting deletion.
     */
    public final int actionType;
    public final Object target;

    public DialogActionListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object t = target;
        switch (actionType) {
            case 0: {
                AttendeeProfileActivity attendeeProfileActivity = (AttendeeProfileActivity) t;
                // Sets the share flag on the global account to "0" before the profile refreshes.
                EventScribeApplication.getAccount().setAccountShareFlag("0");
                attendeeProfileActivity.refreshProfile();
                return;
            }
            case 1: {
                SendMessageActivity sendMessageActivity = (SendMessageActivity) t;
                SendMessageActivity.discardDraft(sendMessageActivity);
                sendMessageActivity.finish();
                return;
            }
            case 2:
                ((Presentation) t).deleteDownloads();
                return;
            case 3: {
                ((RuntimePermissionActivity) t).B(false);
                return;
            }
            case 4: {
                TodoDetailActivity todoDetailActivity = (TodoDetailActivity) t;
                todoDetailActivity.todoDao.delete(todoDetailActivity.todo);
                todoDetailActivity.finish();
                dialog.dismiss();
                return;
            }
            default: {
                MeetingActivity meetingActivity = (MeetingActivity) t;
                // The syncable is built from the meeting, with a SyncService for the meeting's
                // conference and the flag true, while the meeting record still exists and before
                // the DAO deletes it.
                meetingActivity.meeting.createSyncable(meetingActivity.getApplicationContext(), new SyncService(meetingActivity.getApplicationContext(), meetingActivity.getConference()), meetingActivity.getConference(), true);
                meetingActivity.meetingDao.delete(meetingActivity.meeting);
                meetingActivity.finish();
                dialog.dismiss();
                return;
            }
        }
    }
}
