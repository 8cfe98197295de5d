/*
 * Opens the booth screen for a tapped row of an adapter view. The row's item is fetched from the
 * adapter at the tapped position, and its booth id goes into the intent.
 */
package exhibitor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;

/** A tap on a booth row opens that booth's screen. */
public final class BoothItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity activity;
    public final int kind;

    public BoothItemClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This cast expects every item in the adapter to be BoothData, and any other type throws
        // ClassCastException.
        BoothData booth = (BoothData) parent.getItemAtPosition(position);
        activity.startActivity(new Intent(activity, BoothDisplayActivity.class)
                .putExtra(BoothDisplayActivity.EXTRA_BOOTH_ID, booth.getBoothID()));
    }
}
