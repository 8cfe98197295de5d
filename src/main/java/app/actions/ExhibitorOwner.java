package app.actions;

import android.content.Context;
import android.view.View;

import com.velnevio.microscopy.R;

/**
 * A menu item of a booth, presenter, presentation or contact whose click listener is picked by
 * {@code kind}: the listeners that act on an ExhibitorOwner (notes, calls, the speaker-ready QR
 * scan, the notes summary, the survey) and ClickDispatcher's kinds that cast their target to it
 * (scan 6, account check-in 7, website 9, link 10). The title is the item's label (its widget's or
 * link button's accessibility label).
 */
public class ExhibitorOwner extends MenuItem2 {

    public static final int NOTES = 0;
    public static final int BOOTH_NOTES = 1;
    public static final int CALL = 2;
    public static final int CALL_PRESENTER = 3;
    public static final int SPEAKER_READY_QR = 4;
    public static final int SUMMARY_NOTES = 5;
    public static final int SURVEY = 6;
    public static final int SCAN = 7;
    public static final int CHECK_IN = 8;
    public static final int WEBSITE = 9;
    public static final int LINK = 10;

    public final int kind;

    public ExhibitorOwner(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return getLabel();
    }

    @Override
    public int getIconRes() {
        switch (kind) {
            case SPEAKER_READY_QR:
            case SCAN:
            case CHECK_IN:
                return R.drawable.menu2iconscancode;
            case SUMMARY_NOTES:
                return R.drawable.menu2iconmysummary;
            case WEBSITE:
            case LINK:
                return R.drawable.menu2iconwebsite;
            // The other kinds draw no icon of their own (0), as MenuItemData's check-in item.
            default:
                return 0;
        }
    }

    @Override
    public View.OnClickListener createClickListener() {
        switch (kind) {
            case NOTES: return new BoothNoteClickListener(this);
            case BOOTH_NOTES: return new BoothNoteTakingClickListener(this);
            case CALL: return new CallClickListener(this);
            case CALL_PRESENTER: return new CallPresenterClickListener(this);
            case SPEAKER_READY_QR: return new SpeakerReadyQrClickListener(this);
            case SUMMARY_NOTES: return new SummaryNotesClickListener(this);
            case SURVEY: return new SurveyClickListener(this);
            case SCAN: return new ClickDispatcher(this, 6);
            case CHECK_IN: return new ClickDispatcher(this, 7);
            case WEBSITE: return new ClickDispatcher(this, 9);
            default: return new ClickDispatcher(this, 10);
        }
    }
}
