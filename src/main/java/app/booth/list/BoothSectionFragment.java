package app.booth.list;

import androidx.fragment.app.FragmentActivity;

import app.booth.ui.BoothAdapter;
import app.booth.ui.BoothRepository;
import images.ImageLoader;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

/**
 * The booth rows of one section of a booth list (BoothAdapter rows: name and number, logos,
 * bookmark and visited toggles), logos hidden when the event's config hides them.
 */
public final class BoothSectionFragment extends BoothAdapter {

    public BoothSectionFragment(FragmentActivity activity, List booths, BoothRepository repository,
            int sortType, ImageLoader imageLoader, boolean bookmarkEnabled, boolean boothNumberEnabled,
            Conference conference) {
        super(activity, R.layout.booth_list_row, booths, repository, sortType, bookmarkEnabled, imageLoader,
                boothNumberEnabled, conference.getConfig().hideExLogos(), conference);
    }
}
