/*
 * Builds the booth page for booth staff from one booth. onCreate opens the booth table and loads
 * the booth named in the arguments. onCreateView then switches to the host screen's booth when it
 * is a BoothDisplayActivity. It wires the bookmark and visited toggles through helper objects that
 * are handed the fragment itself, then adds link buttons, badge buttons parsed from the booth's
 * JSON, and one row per staff member.
 */
package app.booth.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity;
import com.velnevio.mydefaultpname.conference.Conference;

import database.DatabaseHelper;
import text.StringUtils;

/**
 * The booth page for booth staff. Holds the booth named by the "boothIdExtra" argument (on the
 * booth screen, the screen's booth) and the table it is stored in; the page's buttons read and
 * change that booth: bookmark and visited toggles, the booth's website and file, its badges and
 * its staff (a tap opens the staff member).
 */
public class BoothStaffFragment extends Fragment {

    /**
     * Stays null when there is no argument, no stored row and no BoothDisplayActivity host;
     * onCreateView then returns the bare layout.
     */
    public BoothData booth;

    /**
     * Wraps the DAO so that database errors come out as unchecked exceptions.
     */
    public RuntimeExceptionDao<BoothData, String> boothDao;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dao<BoothData, String> dao = (Dao<BoothData, String>) DatabaseHelper.getInstance(requireContext()).daoFor(BoothData.class);
        boothDao = new RuntimeExceptionDao<>(dao);
        Bundle args = getArguments();
        if (args != null) {
            // A missing "boothIdExtra" yields null through findBooth without a query.
            booth = findBooth(args.getString("boothIdExtra"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.booth_staff_page, container, false);
        // Hosted by the booth screen, the page shows and changes the screen's booth.
        if (getActivity() instanceof BoothDisplayActivity) {
            // Takes precedence over the booth loaded in onCreate, so the page and its host screen
            // change the same object.
            booth = ((BoothDisplayActivity) getActivity()).booth;
        }
        if (booth == null) {
            // Without a booth, the views keep their layout defaults and get no listeners.
            return page;
        }
        BoothBookmarkActions bookmarks = new BoothBookmarkActions(this);
        CheckBox bookmark = page.findViewById(R.id.booth_page_bookmark);
        bookmark.setChecked(bookmarks.isBookmarked());
        bookmark.setOnClickListener(v -> {
            bookmarks.toggleBookmark();
            // Reads the state back after the toggle instead of trusting the checkbox's own flip.
            bookmark.setChecked(bookmarks.isBookmarked());
            // Keeps the host screen's bookmark checkbox in step with the page.
            if (getActivity() instanceof BoothDisplayActivity) {
                ((BoothDisplayActivity) getActivity()).bookmark.setChecked(bookmark.isChecked());
            }
        });
        BoothVisitedActions visits = new BoothVisitedActions(this);
        CheckBox visited = page.findViewById(R.id.booth_page_visited);
        visited.setChecked(visits.isVisited());
        visited.setOnClickListener(v -> {
            visits.toggleVisited();
            visited.setChecked(visits.isVisited());
        });
        // The listener is set even when the button is hidden for an empty link.
        link(page, R.id.booth_page_website, booth.getCompanyWebsite(), new WebsiteClickListener(this));
        link(page, R.id.booth_page_file, booth.getBoothFile(), new BoothFileClickListener(this));
        if (StringUtils.isNotEmpty(booth.getBadges())) {
            LinearLayout badges = page.findViewById(R.id.booth_page_badges);
            // Badges are stored as JSON text; the null checks below skip JSON that parses to
            // nothing or has no badges list.
            Badges parsed = new Gson().fromJson(booth.getBadges(), Badges.class);
            if (parsed != null && parsed.getBadges() != null) {
                for (Badge badge : parsed.getBadges()) {
                    Button view = new Button(requireContext());
                    view.setText(badge.getTitle());
                    view.setOnClickListener(new BadgeClickListener(this, badge));
                    badges.addView(view);
                }
            }
        }
        LinearLayout staff = page.findViewById(R.id.booth_page_staff);
        for (BoothStaffItem member : booth.getStaff()) {
            TextView row = new TextView(requireContext());
            // Padding values are pixels, so the spacing does not scale with screen density.
            row.setPadding(0, 16, 0, 16);
            row.setText(member.getFirstName() + " " + member.getLastName());
            // The whole booth travels in the intent together with the member's id, so the staff
            // screen gets it without a lookup.
            row.setOnClickListener(v -> startActivity(new Intent(requireContext(), ExhibitorStaffDisplayActivity.class)
                    .putExtra("booth", booth).putExtra("boothstaffid", member.getId())));
            staff.addView(row);
        }
        return page;
    }

    /** Shows a link button when the booth has that link. */
    private static void link(View page, int id, String url, View.OnClickListener listener) {
        View button = page.findViewById(id);
        // GONE rather than INVISIBLE, so a missing link leaves no gap.
        button.setVisibility(StringUtils.isNotEmpty(url) ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    /** The loaded event. */
    public Conference getEventInfo() {
        return EventScribeApplication.getConference();
    }

    /** The stored booth with this id, or null when there is none. */
    public BoothData findBooth(String boothId) {
        // A null id returns null before the table is queried.
        return boothId == null ? null : boothDao.queryForId(boothId);
    }
}
