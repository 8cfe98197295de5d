package app.booth.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.booth.ui.BoothRepository;
import images.ImageLoader;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

import text.StringUtils;

/**
 * The booth rows of one section of a booth list: each booth's display name, after its booth number
 * when numbers are shown.
 */
public final class BoothSectionFragment extends ArrayAdapter<BoothData> {
    public final BoothRepository repository;
    public final int sortType;
    public final ImageLoader imageLoader;
    public final boolean bookmarkEnabled;
    public final boolean boothNumberEnabled;
    public final Conference conference;

    public BoothSectionFragment(FragmentActivity activity, List<BoothData> booths, BoothRepository repository,
            int sortType, ImageLoader imageLoader, boolean bookmarkEnabled, boolean boothNumberEnabled,
            Conference conference) {
        super(activity, R.layout.menu_list_row, R.id.list_content, booths);
        this.repository = repository;
        this.sortType = sortType;
        this.imageLoader = imageLoader;
        this.bookmarkEnabled = bookmarkEnabled;
        this.boothNumberEnabled = boothNumberEnabled;
        this.conference = conference;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        BoothData booth = getItem(position);
        String name = booth.getCompanyDisplayName(false);
        ((TextView) row.findViewById(R.id.list_content)).setText(
                boothNumberEnabled && StringUtils.hasText(booth.getCompanyBoothNumber())
                        ? booth.getCompanyBoothNumber() + "  " + name : name);
        return row;
    }
}
