/*
 * Lists the speakers of one poster. onViewCreated reads the poster and event ids from the
 * arguments, opens the store for table 10, and starts FragmentAsyncTask 7. getSpeakers queries
 * that store for rows whose posterID matches. setAdapter hands an adapter to the view's
 * android.R.id.list. getSpeakers reads posterHelper and posterId, so both must be set before it is
 * called.
 */
package bios;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentAsyncTask;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.ParamMap;

import java.util.List;

import app.sync.queue.OrmDataStore;

/**
 * The speakers of one poster (argument "posterID") with their biographies; the list loads in the
 * background (FragmentAsyncTask 7) behind R.id.loading.
 */
public class PosterFragment extends Fragment {

    /** Poster rows of the event (table 10), one per presenting speaker. */
    public OrmDataStore posterHelper;

    /**
     * Read from the "eventID" argument only if nothing assigned it before the view was created.
     */
    public Conference conference;

    public String posterId;

    /** The speaker rows of the fragment's poster. */
    public static List<?> getSpeakers(PosterFragment fragment) {
        ParamMap query = new ParamMap();
        query.addEquals("posterID", fragment.posterId);
        return fragment.posterHelper.z(query);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.poster_speaker_bios, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // posterId stays null when the fragment has no arguments.
        posterId = getArguments() == null ? null : getArguments().getString("posterID");
        posterHelper = new OrmDataStore(requireContext().getApplicationContext(), 10);
        if (conference == null && getArguments() != null) {
            conference = Conference.getConference(getArguments().getString("eventID"));
        }
        // Started only after posterId, posterHelper and conference have been assigned.
        new FragmentAsyncTask(this, 7).execute();
    }

    public void setAdapter(ListAdapter adapter) {
        // requireView throws if it is called before the view exists or after it has been
        // destroyed.
        ListView list = requireView().findViewById(android.R.id.list);
        list.setAdapter(adapter);
    }
}
