/*
 * Feeds an ExpandableListView with search results grouped by section: groups holds SectionHeader
 * objects, and children maps each header to the List of that section's data objects. For each
 * child, getChildView either hands the row to the recycler-package adapter in others, or reuses or
 * inflates the section's layout. It then wraps the data in a list item chosen by the section's
 * type and lets bindRow fill the cached views. Group headers show the section title with its child
 * count.
 */
package app.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserRowItem;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationRowItem;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import app.booth.ui.BoothRowItem;
import app.dialogs.ScheduleListItem;
import app.dispatch3.TaggedDispatcher;

import chat.ui.binding.SkeletonBinding;

import sections.SectionHeader;
import items.ExtraItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import imageoptions.ImageOptions;
import images.ImageLoader;
import listitems.BaseListItem;

public final class SearchResultsAdapter extends BaseExpandableListAdapter {
	/**
	 * Elements are cast to SectionHeader wherever they are read, and the same objects are the keys
	 * of children.
	 */
	public ArrayList groups;
	/**
	 * Values are cast to List. A header with no entry counts as zero children, but getChild needs
	 * an entry for its header.
	 */
	public HashMap children;
	public ImageLoader imageLoader;
	public android.app.Activity activity;
	public ImageOptions imageOptions;
	public Conference conference;
	/** The universal search's rows that this adapter has no row for, bound by the section's binders. */
	public com.velnevio.mydefaultpname.recycler.SearchResultsAdapter others;

	/**
	 * Leaves every field null; with others null, bindsItself keeps every row here. activity,
	 * groups, children and imageLoader must be set before the list asks for views.
	 */
	public SearchResultsAdapter() {
	}

	/**
	 * The universal search's results: presenters, posters, exhibitors, app users and attendees
	 * with their stars; presentations, feed posts and the other sections go to others.
	 */
	public SearchResultsAdapter(android.app.Activity activity, ArrayList groups, HashMap children, ImageLoader imageLoader,
			Conference conference, imaging.DisplayOptionsHolder displayOptions, app.sort.ViewBinder presentationBinder,
			app.sort.ViewBinder feedBinder) {
		this.activity = activity;
		this.groups = groups;
		this.children = children;
		this.imageLoader = imageLoader;
		this.conference = conference;
		this.imageOptions = new ImageOptions();
		// others gets the same groups and children references, so the positions passed to it index
		// the same data.
		this.others = new com.velnevio.mydefaultpname.recycler.SearchResultsAdapter(activity, groups, children, imageLoader,
				conference, displayOptions, presentationBinder, feedBinder);
	}

	/** Whether this adapter binds the child of a section of this type itself. */
	private boolean bindsItself(int type, Object child) {
		// && binds tighter than ||, so each type is paired with its class. Example: type 3 with a
		// PosterData child stays here, while type 1 and type 4 rows go to others whenever it is
		// set.
		return others == null || type == 2 && child instanceof PresenterData || type == 3 && child instanceof PosterData
				|| type == 5 && child instanceof BoothData || type == 6 && child instanceof AppUser
				|| type == 7 && child instanceof AttendeeData;
	}

	public final void bindRow(BaseListItem item, SkeletonBinding holder) {
		Spanned html;
		
		// getChildView fills the holder: bottomDivider is row_icon_iv, topDivider is row_title_tv
		// and label is row_pretitle_tv.
		final ImageView image = (ImageView) holder.bottomDivider;
		
		html = Html.fromHtml(item.getTitle());
		final TextView title = (TextView) holder.topDivider;
		title.setText(html);
		
		if (item.hasSubtitle()) {
			final TextView subtitle = (TextView) holder.label;
			subtitle.setVisibility(View.VISIBLE);
			// The subtitle shows the count in brackets: a getCount of 12 gives "(12)".
			html = Html.fromHtml("(" + item.getCount() + ")");
			subtitle.setText(html);
		}
		
		if (item.hasBookmarkButton()) {
			// A fresh listener on every bind replaces the one an earlier bind left on a reused
			// view, so a tap toggles the item now shown.
			BookmarkClickListener bookmarkListener = new BookmarkClickListener(this, item);
			final ImageView bookmark = (ImageView) holder.leftEdge;
			bookmark.setOnClickListener(bookmarkListener);
			// BookmarkClickListener picks these two drawables the other way round, since it reads
			// the flag before toggling.
			if (item.isBookmarked()) {
				imageLoader.display(bookmark,"drawable://2131231048");
			} else {
				imageLoader.display(bookmark,"drawable://2131231047");
			}
		}
		
		if (item.hasVisitedButton()) {
			VisitedClickListener visitedListener = new VisitedClickListener(this, item);
			final ImageView visited = (ImageView) holder.rightEdge;
			visited.setOnClickListener(visitedListener);
			if (item.isVisited()) {
				imageLoader.display(visited, "drawable://2131231681");
			} else {
				imageLoader.display(visited, "drawable://2131231680");
			}
		}
		
		// Compact rows lay the title out to the left of fillView, which holds badgeHolder, and
		// they hide the icon view.
		if (item.isCompact()) {
			final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title
					.getLayoutParams();
			
			final RelativeLayout relativeLayout = (RelativeLayout) holder.fillView;
			layoutParams.addRule(RelativeLayout.LEFT_OF, relativeLayout.getId());
			image.setVisibility(View.GONE);
			// Clear both badges
			final ImageView circle = (ImageView) holder.highlight;
			circle.setImageBitmap(null);
			circle.setImageDrawable(null);
			// Each badge is blanked three ways: its bitmap, its drawable and the loader's own
			// clear.
			imageLoader.clear(circle);
			final ImageView star = holder.iconView;
			star.setImageBitmap(null);
			star.setImageDrawable(null);
			imageLoader.clear(star);
			// Compact rows show no further fields
			return;
		}
		
		// Show or hide the image
		if (item.hasImage()) {
			// Clear the previous image
			image.setImageBitmap(null);
			image.setImageDrawable(null);
			imageLoader.clear(image);
			image.setVisibility(item.getImageVisibility());
			final String url = item.getImageUrl();
			TaggedDispatcher dispatcher = new TaggedDispatcher(26);
			imageLoader.displayWithOptions(image,url,imageOptions,dispatcher);
		} else if (image != null) {
			image.setVisibility(View.GONE);
		}
		
		if (item.hasBadge()) {
			// badgeView is row_timestamp_tv; likewise, menu is row_filesize_tv and actionBar is
			// row_subhead_tv below.
			final String value = item.getBadgeText();
			com.bumptech.glide.c_2.D(((TextView) holder.badgeView),value,value,4);
		}
		
		if (item.hasDetail()) {
			final String value = item.getDetailText();
			com.bumptech.glide.c_2.D(((TextView) holder.menu),value,value,4);
		}
		
		if (item.hasAction()) {
			final String value = item.getActionText();
			com.bumptech.glide.c_2.D(((TextView) holder.actionBar),value,value,4);
		}
		
		// The continuable view is hidden on every non-compact bind; it is null when the layout
		// lacks it.
		final TextView continuable = (TextView) holder.overlay;
		if (continuable != null) {
			continuable.setVisibility(View.GONE);
		}
		
		// row_extra_tv is shown for highlighted items and hidden otherwise, so a reused view does
		// not keep a previous item's state.
		if (item.isHighlighted()) {
			final TextView extra = (TextView) holder.shadow;
			extra.setVisibility(View.VISIBLE);
		} else {
			final TextView extra = (TextView) holder.shadow;
			if (extra != null) {
				extra.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The header object at groupPosition is the map key; the child returned is the raw data
		// object, not a list item.
		return ((List<?>) this.children.get(this.groups.get(groupPosition)))
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within a group, so different groups share ids, and hasStableIds
		// returns false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Delegation is decided before any view work, and convertView is passed to others
		// unchanged.
		if (!bindsItself(((SectionHeader) groups.get(groupPosition)).type, getChild(groupPosition, childPosition))) {
			return others.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		}
		View v = convertView;
		RowTag tag;
		
		// A convertView is reused only if it carries a RowTag for this same group position, since
		// sections can inflate different layoutRes. Example: a row built for group 0 and offered
		// for group 2 is inflated anew, as is any view from others.
		if (v == null || !(v.getTag() instanceof RowTag) || ((RowTag) v.getTag()).position != groupPosition) {
			LayoutInflater li = (LayoutInflater) this.activity.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(
					((SectionHeader) groups.get(groupPosition)).layoutRes,
					parent, false);
			ImageView row_icon_iv = (ImageView) v.findViewById(R.id.row_icon_iv);
			TextView row_pretitle_tv;
			row_pretitle_tv = (TextView) v.findViewById(R.id.row_pretitle_tv);
			TextView row_title_tv;
			row_title_tv = (TextView) v.findViewById(R.id.row_title_tv);
			ImageView row_bookmarked_iv;
			row_bookmarked_iv = (ImageView) v
					.findViewById(R.id.row_bookmarked_iv);
			ImageView row_visited_iv;
			row_visited_iv = (ImageView) v.findViewById(R.id.row_visited_iv);
			final TextView row_subhead_tv;
			row_subhead_tv = (TextView) v.findViewById(R.id.row_subhead_tv);
			final TextView row_second_subhead_tv;
			row_second_subhead_tv = (TextView) v
					.findViewById(R.id.row_second_subhead_tv);
			final TextView row_filesize_tv;
			row_filesize_tv = (TextView) v.findViewById(R.id.row_filesize_tv);
			final TextView row_timestamp_tv;
			row_timestamp_tv = (TextView) v
					.findViewById(R.id.row_timestamp_tv);
			final TextView continuable;
			continuable = (TextView) v.findViewById(R.id.continuable);
			final TextView row_extra_tv;
			row_extra_tv = (TextView) v.findViewById(R.id.row_extra_tv);
			final ImageView badge1;
			badge1 = (ImageView) v.findViewById(R.id.badge1);
			ImageView badge2;
			badge2 = (ImageView) v.findViewById(R.id.badge2);
			final RelativeLayout badgeHolder;
			badgeHolder = (RelativeLayout) v.findViewById(R.id.badgeHolder);
			
			tag = new RowTag();
			tag.holder = new SkeletonBinding();
			tag.holder.label = (row_pretitle_tv);
			tag.holder.topDivider = (row_title_tv);
			tag.holder.bottomDivider = (row_icon_iv);
			tag.holder.leftEdge = (row_bookmarked_iv);
			tag.holder.rightEdge = (row_visited_iv);
			tag.holder.actionBar = (row_subhead_tv);
			tag.holder.menu = (row_filesize_tv);
			tag.holder.badgeView = (row_timestamp_tv);
			tag.holder.overlay = (continuable);
			tag.holder.shadow = (row_extra_tv);
			tag.holder.highlight = (badge1);
			tag.holder.iconView = (badge2);
			tag.holder.fillView = (badgeHolder);
			
			RowTag temp;
			temp = tag;
			tag = new RowTag();
			// The tag on the view carries groupPosition, which the reuse check above compares.
			tag.position = groupPosition;
			tag.holder = temp.holder;
			v.setTag(tag);
		} else {
			tag = (RowTag) v.getTag();
		}
		
		// Padding is set on every bind, and type 5 rows override it to zero below.
		v.setPadding(0, 10, 0, 10);
		int type = ((SectionHeader) this.groups
				.get(groupPosition)).type;
		// The section's options value is passed to every row wrapper as its detail argument.
		int detail = ((SectionHeader) this.groups
				.get(groupPosition)).options;
		Conference conf = conference;
		
		if (type == 1) {
			final PresentationData item = (PresentationData) getChild(
					groupPosition, childPosition);
			bindRow(new PresentationRowItem(item, conf, detail), tag.holder);
		} else if (type == 2) {
			final PresenterData item = (PresenterData) getChild(groupPosition,
					childPosition);
			// Presenter rows use a ScheduleListItem whose item is then set to a Presenter wrapping
			// the data; extra rows do the same with their ExtraItem.
			ScheduleListItem li = new ScheduleListItem(detail,5, conf);
			Presenter presenter = new Presenter(item, conf);
			li.item = null;
			li.item = presenter;
			bindRow(li, tag.holder);
		} else if (type == 5) {
			v.setPadding(0, 0, 0, 0);
			final BoothData item = (BoothData) getChild(groupPosition,
					childPosition);
			bindRow(new BoothRowItem(item, conf, detail), tag.holder);
		} else if (type == 3) {
			final PosterData item = (PosterData) getChild(groupPosition,
					childPosition);
			bindRow(new ScheduleListItem(item, conf, detail, 2), tag.holder);
		} else if (type == 4) {
			final ExtraItem item = (ExtraItem) getChild(groupPosition,
					childPosition);
			ScheduleListItem li = new ScheduleListItem(detail,11, conf);
			li.item = null;
			li.item = item;
			bindRow(li, tag.holder);
		} else if (type == 6) {
			final AppUser item = (AppUser) getChild(groupPosition,
					childPosition);
			bindRow(new AppUserRowItem(item, conf, detail), tag.holder);
		} else if (type == 7) {
			final AttendeeData item = (AttendeeData) getChild(groupPosition,
					childPosition);
			bindRow(new ScheduleListItem(item, conf, detail,
					0), tag.holder);
		}
		// A type with no branch above returns the view unbound, showing what it last held or the
		// bare layout.
		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		// A header with no list counts as 0, which the group header then shows as "(0)".
		if (this.children.get(this.groups.get(groupPosition)) != null) {
			return ((List<?>) this.children.get(this.groups.get(groupPosition)))
					.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		
		String headerTitle = ((SectionHeader) groups.get(groupPosition)).title;
		
        if (convertView == null) {
        	LayoutInflater infalInflater = (LayoutInflater) this.activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	convertView = infalInflater.inflate(R.layout.universal_search_row_title, null);
        }
 
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        // Example: a section titled X with 3 children reads "X (3)".
        lblListHeader.setText(headerTitle + " (" + getChildrenCount(groupPosition)
				+ ")");
 
        return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when a row is removed, as DeleteDownloadListener does.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row is selectable, so child-click listeners receive taps.
		return true;
	}

}
