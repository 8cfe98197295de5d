/*
 * Binds a list of BoothData to rows of a booth list, reusing inflated rows through a ViewHolder
 * stored as each row's tag. getView picks logo handling from the layout id and the conference's
 * expo-browse-by-images setting, then sets the bookmark and visited icons and the row text. Each
 * bind attaches a new BookmarkClickListener or VisitedClickListener, which read this adapter's
 * public imageLoader, repository, conference and account fields. getView dereferences conference
 * for any layout other than sponsor_search_list, so it must be non-null there.
 */
package app.booth.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dispatch3.TaggedDispatcher;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;

import imageoptions.ImageOptions;

import images.ImageLoader;

import text.StringUtils;

import java.util.List;

public class BoothAdapter extends ArrayAdapter {
    /**
     * Shared display options used for every logo and icon load, built once in the static block.
     */
    public static final ImageOptions imageOptions;
    public final boolean bookmarkEnabled;
    public final boolean boothNumberEnabled;
    /**
     * Backing list that getCount, getItem and getView read directly; the ArrayAdapter's own
     * storage is left empty by super(context, layout).
     */
    public final List booths;
    /**
     * Taken from sortType; value 1 puts the booth number before the name, any other value after
     * it.
     */
    public final int displayMode;
    public final boolean hideLogos;
    public final ImageLoader imageLoader;
    public final int layoutId;
    public final BoothRepository repository;
    public final boolean visitedEnabled = true;
    /**
     * Filled from the application's account in the constructor; BookmarkClickListener passes it to
     * BoothSyncer.
     */
    public AccountDetails account = null;
    public Conference conference = null;

    static {
        com.nostra13.universalimageloader.core.c_2 options = new com.nostra13.universalimageloader.core.c_2();
        options.e = true;
        options.d = true;
        options.c = true;
        ImageOptions imageOptions1 = new ImageOptions();
        imageOptions1.displayOptions = null;
        imageOptions1.displayOptions = new com.nostra13.universalimageloader.core.c_2(options);
        imageOptions = imageOptions1;
    }

    /**
     * layout is kept as layoutId and compared with R.layout.sponsor_search_list in getView to
     * choose between the single-logo path and the conference-driven path.
     */
    public BoothAdapter(FragmentActivity context, int layout, List booths, BoothRepository repository, int sortType, boolean bookmarkEnabled, ImageLoader imageLoader, boolean boothNumberEnabled, boolean hideLogos, Conference conference) {
        super(context, layout);
        this.layoutId = layout;
        this.booths = booths;
        this.displayMode = sortType;
        this.imageLoader = imageLoader;
        this.repository = repository;
        this.bookmarkEnabled = bookmarkEnabled;
        this.boothNumberEnabled = boothNumberEnabled;
        this.hideLogos = hideLogos;
        this.account = EventScribeApplication.getAccount();
        this.conference = conference;
    }

    /**
     * A new listener per bind ties the click to the booth the row currently shows, so a recycled
     * row does not act on its former booth.
     */
    public View.OnClickListener bookmarkListener(BoothData data) {
        return new BookmarkClickListener(this, data);
    }

    public View.OnClickListener visitedListener(BoothData data) {
        return new VisitedClickListener(this, data);
    }

    @Override
    public final int getCount() {
        return this.booths.size();
    }

    @Override
    public final Object getItem(int position) {
        // An out-of-range position throws from List.get.
        return (BoothData) this.booths.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        boolean bookmarkEnabled = this.bookmarkEnabled;
        ImageView icon;
        TextView content;
        ImageView bookmarked;
        ImageView visited;
        ImageView exLogo1;
        ImageView exLogo2;
        ImageView exLogo3;
        ImageView exLogo4;
        RelativeLayout relativeLayout;
        // New row: inflate, look each view up once, apply the permanent hiding rules, and keep the
        // views in a ViewHolder tag so later binds skip findViewById.
        if (row == null) {
            row = ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(this.layoutId, parent, false);
            icon = row.findViewById(R.id.list_icon);
            if (this.hideLogos) {
                icon.setVisibility(View.GONE);
            }
            content = row.findViewById(R.id.list_content);
            bookmarked = row.findViewById(R.id.bookmarked);
            visited = row.findViewById(R.id.visited);
            exLogo1 = row.findViewById(R.id.exLogo1);
            exLogo2 = row.findViewById(R.id.exLogo2);
            exLogo3 = row.findViewById(R.id.exLogo3);
            exLogo4 = row.findViewById(R.id.exLogo4);
            relativeLayout = row.findViewById(R.id.badgeHolder);
            // Applied only at inflation, which is enough because bookmarkEnabled is fixed for the
            // adapter's life.
            if (!this.bookmarkEnabled) {
                bookmarked.setVisibility(View.GONE);
                visited.setVisibility(View.GONE);
            }
            ViewHolder holder = new ViewHolder();
            holder.content = content;
            holder.icon = icon;
            holder.bookmarked = bookmarked;
            holder.visited = visited;
            holder.exLogo1 = exLogo1;
            holder.exLogo2 = exLogo2;
            holder.exLogo3 = exLogo3;
            holder.exLogo4 = exLogo4;
            holder.badgeHolder = relativeLayout;
            row.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) row.getTag();
            icon = holder.icon;
            content = holder.content;
            bookmarked = holder.bookmarked;
            visited = holder.visited;
            exLogo1 = holder.exLogo1;
            exLogo2 = holder.exLogo2;
            exLogo3 = holder.exLogo3;
            exLogo4 = holder.exLogo4;
            relativeLayout = holder.badgeHolder;
        }
        BoothData bdata = (BoothData) this.booths.get(position);
        ImageOptions imageOptions = BoothAdapter.imageOptions;
        ImageLoader imageLoader = this.imageLoader;
        // Sponsor search layout: one logo in icon, or the icon made INVISIBLE so it keeps its
        // space when the booth has no logo or logos are hidden.
        if (this.layoutId == R.layout.sponsor_search_list) {
            if (bdata.hasLogo() && !this.hideLogos) {
                imageLoader.displayWithListener(icon, bdata.getBitmapURL(), imageOptions, new TaggedDispatcher(26));
            } else {
                // The pending display for this recycled view is cancelled before its bitmap is
                // cleared.
                imageLoader.cancelDisplay(icon);
                icon.setImageBitmap(null);
                icon.setVisibility(View.INVISIBLE);
            }
        } else {
            Conference conference = this.conference;
            // Browse-by-images "2" with a badge holder in the layout: the text is placed left of
            // the badge holder (rule 0 is RelativeLayout.LEFT_OF), the single icon is hidden, and
            // up to four exhibitor logos load. Example: a booth with only ExLogo1 and ExLogo3 set
            // loads those two and sets exLogo2 and exLogo4 to GONE.
            if (relativeLayout != null && "2".equals(conference.getConfig().getExpoBrowseByImages())) {
                ((RelativeLayout.LayoutParams) content.getLayoutParams()).addRule(0, relativeLayout.getId());
                icon.setVisibility(View.GONE);
                // Each badge view is emptied and its pending load cancelled first, so a recycled
                // row does not show the previous booth's logo while the new one loads.
                exLogo1.setImageBitmap(null);
                exLogo1.setImageDrawable(null);
                imageLoader.cancelDisplay(exLogo1);
                exLogo2.setImageBitmap(null);
                exLogo2.setImageDrawable(null);
                imageLoader.cancelDisplay(exLogo2);
                exLogo3.setImageBitmap(null);
                exLogo3.setImageDrawable(null);
                imageLoader.cancelDisplay(exLogo3);
                exLogo4.setImageBitmap(null);
                exLogo4.setImageDrawable(null);
                imageLoader.cancelDisplay(exLogo4);
                if (StringUtils.isNotEmpty(bdata.getExLogo1())) {
                    imageLoader.displayWithListener(exLogo1, bdata.getExLogo1(), imageOptions, new TaggedDispatcher(26));
                } else {
                    exLogo1.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(bdata.getExLogo2())) {
                    imageLoader.displayWithListener(exLogo2, bdata.getExLogo2(), imageOptions, new TaggedDispatcher(26));
                } else {
                    exLogo2.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(bdata.getExLogo3())) {
                    imageLoader.displayWithListener(exLogo3, bdata.getExLogo3(), imageOptions, new TaggedDispatcher(26));
                } else {
                    exLogo3.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(bdata.getExLogo4())) {
                    imageLoader.displayWithListener(exLogo4, bdata.getExLogo4(), imageOptions, new TaggedDispatcher(26));
                } else {
                    exLogo4.setVisibility(View.GONE);
                }
            } else {
                // Value "0" hides the icon entirely; any other value that missed the badge path
                // shows the single logo.
                if ("0".equals(conference.getConfig().getExpoBrowseByImages())) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setImageBitmap(null);
                    icon.setImageDrawable(null);
                    imageLoader.cancelDisplay(icon);
                    if (bdata.hasLogo() && !this.hideLogos) {
                        // INVISIBLE rather than GONE keeps the icon's space in the row while the
                        // logo loads.
                        icon.setVisibility(View.INVISIBLE);
                        imageLoader.displayWithListener(icon, bdata.getBitmapURL(), imageOptions, new TaggedDispatcher(26));
                    } else {
                        icon.setImageBitmap(null);
                        icon.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Redrawn from the stored flag on every bind, using the same two drawable URIs that
        // BookmarkClickListener swaps between, in matching order.
        if (StringUtils.isTrue(bdata.getBookmarked())) {
            imageLoader.displayWithOptions(bookmarked, "drawable://2131231048", imageOptions);
        } else {
            imageLoader.displayWithOptions(bookmarked, "drawable://2131231047", imageOptions);
        }
        if (this.visitedEnabled) {
            View.OnClickListener visitedListener = visitedListener(bdata);
            visited.setOnClickListener(visitedListener);
            if (StringUtils.isTrue(bdata.getVisited())) {
                visited.setImageResource(R.drawable.visitedgreen);
            } else {
                visited.setImageResource(R.drawable.visitedgray);
            }
        } else {
            visited.setVisibility(View.GONE);
        }
        // Name alone when bookmarks are off, booth numbers are off, or the booth has no number.
        // Otherwise, with number 101, displayMode 1 gives "(101) Name", and any other mode gives
        // the name from getCompanyDisplayName(true) followed by " (101)".
        if (!bookmarkEnabled) {
            content.setText(bdata.getCompanyDisplayName(false));
        } else {
            View.OnClickListener bookmarkListener = bookmarkListener(bdata);
            bookmarked.setOnClickListener(bookmarkListener);
            if (!this.boothNumberEnabled || !StringUtils.isNotEmpty(bdata.getCompanyBoothNumber())) {
                content.setText(bdata.getCompanyDisplayName(false));
            } else if (this.displayMode == 1) {
                content.setText("(" + bdata.getCompanyBoothNumber() + ") " + bdata.getCompanyDisplayName(false));
            } else {
                content.setText(bdata.getCompanyDisplayName(true) + " (" + bdata.getCompanyBoothNumber() + ")");
            }
        }
        if (this.layoutId != R.layout.sponsor_search_list) {
            // Non-sponsor layouts color the text by booth order modifier: null or "0" uses the
            // exhibitor_content color, and any other value uses the fixed color #2A63B8.
            if (bdata.getBoothOrderModifier() == null || "0".equals(bdata.getBoothOrderModifier())) {
                content.setTextColor(this.getContext().getResources().getColor(R.color.exhibitor_content));
            } else {
                content.setTextColor(Color.parseColor("#2A63B8"));
            }
        }
        return row;
    }
}
