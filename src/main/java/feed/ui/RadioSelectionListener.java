/*
 * Reacts to a radio group's checked change for one of several screens, picking the behavior from
 * type and casting target to the class that behavior expects. The filter cases read the checked
 * button's tag as the filter string, store it on the screen, reset its results and rerun its
 * search. The feed case also restarts the feed download, the text case recolors a TextView, and
 * case 5 returns the chosen index as an activity result. target and type must agree, or the cast
 * fails at the first change.
 */
package feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.feed.FeedDownloadService;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.presentations.PresentationSearchActivity;
import com.velnevio.mydefaultpname.sessions.SessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.todos.TodoSearchActivity;

import compat.ServiceStarter;

public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {

    public final int type;

    /**
     * Either an activity or a TextView, depending on type; the no-arg constructor leaves it null,
     * so it must be assigned before a change reaches case 1.
     */
    public KeyEvent.Callback target;

    public RadioSelectionListener() {
        this.type = 1;
    }

    public RadioSelectionListener(final BaseActivity target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        switch (this.type) {
            case 0: {
                // The filter value is the checked button's tag, so every button in the group must
                // carry a String tag.
                final View radioButton = group.findViewById(checkedId);
                final String filter = (String) radioButton.getTag();
                final FeedSearchActivity activity = (FeedSearchActivity) this.target;
                // Stored first so the download intent below and the later search both see the new
                // filter.
                activity.selectedFeedFilter = filter;

                String eventId = activity.getCurrentEvent().getEventId();

                Intent intent =
                        FeedDownloadService.createIntent(
                                activity.getApplicationContext(),
                                eventId,
                                activity.channel,
                                activity.selectedFeedFilter);

                ServiceStarter.startForegroundService(activity, intent);
                // resetResults runs before runSearch here and in every filter case below.
                activity.resetResults();
                activity.runSearch(activity.searchQuery);
                break;
            }
            // Recolors the target text with attendee_profile_text, read with no theme; checkedId
            // is ignored.
            case 1: {
                final TextView textView = (TextView) this.target;
                int color =
                        textView
                                .getContext()
                                .getResources()
                                .getColor(R.color.attendee_profile_text, null);
                textView.setTextColor(color);
                break;
            }
            // Cases 2 to 4 and the default share one shape: the tag goes to the screen's own
            // filter field, results are reset, then the search runs with the saved query.
            case 2: {
                final View radioButton = group.findViewById(checkedId);
                ((PosterSearchActivity) this.target).selectedPosterFilter = (String) radioButton.getTag();
                ((PosterSearchActivity) this.target).resetResults();
                final BaseRecyclerActivity activity = (PosterSearchActivity) this.target;
                activity.runSearch(activity.searchQuery);
                break;
            }
            case 3: {
                final View radioButton = group.findViewById(checkedId);
                ((SessionBrowseByDateWithFilterActivity) this.target).selectedSessionFilter = (String) radioButton.getTag();
                ((SessionBrowseByDateWithFilterActivity) this.target).resetResults();
                final BaseRecyclerActivity activity =
                        (SessionBrowseByDateWithFilterActivity) this.target;
                activity.runSearch(activity.searchQuery);
                break;
            }
            case 4: {
                final View radioButton = group.findViewById(checkedId);
                ((SuperSessionBrowseByDateWithFilterActivity) target).selectedSuperSessionFilter =
                        (String) radioButton.getTag();
                ((SuperSessionBrowseByDateWithFilterActivity) target).resetResults();
                final BaseRecyclerActivity activity =
                        (SuperSessionBrowseByDateWithFilterActivity) target;
                activity.runSearch(activity.searchQuery);
                break;
            }
            case 5: {
                // Looks up the checked button through the activity rather than the group, then
                // takes its child position: checking the third button returns 2, and a view that
                // is not a direct child gives -1.
                final int id = group.getCheckedRadioButtonId();
                final PresentationSearchActivity activity = (PresentationSearchActivity) this.target;
                final View view = activity.findViewById(id);
                final int checkedIndex = group.indexOfChild(view);
                final Intent resultIntent = new Intent();
                resultIntent.putExtra("DATE", checkedIndex);
                // Returns the index under "DATE" with RESULT_OK and closes the screen, so the
                // first change ends this chooser.
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                break;
            }
            // Any type other than 0 to 5 is treated as the to-do screen.
            default: {
                final View radioButton = group.findViewById(checkedId);
                final String filter = (String) radioButton.getTag();
                ((TodoSearchActivity) this.target).selectedTodoFilter = filter;
                ((TodoSearchActivity) this.target).resetResults();
                ((TodoSearchActivity) target).runSearch(
                    ((TodoSearchActivity) target).searchQuery);
                break;
            }
        }
    }

}
