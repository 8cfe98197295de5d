/*
 * Builds a ViewBinder for activity-feed rows out of the values given to the constructor. bindItem
 * fills one row's photo and texts from a post's first commenter, first comment, channel and date.
 * bound tints that row's channel label with the badge colours. Both methods of the binder read
 * this object's fields each time they run.
 */
package io.getstream.chat.android.offline.repository.domain.reaction.internal;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.RowViews;

import app.sort.ViewBinder;
import app.sync.queue.OrmDataStore;
import badges.BadgeColors;
import images.ImageLoader;
import imaging.DisplayOptionsHolder;

/**
 * Makes the row binder of activity-feed posts (FeedData, feed_row layout) for a screen: the
 * screen, the event's feed settings, the image loader and options, the channel badge colours,
 * the conference, the signed-in account and the feed store. {@link #e()} gives the binder.
 */
public final class e_2 {
    public final Activity activity;
    public final EventJson.FeedSettings feedSettings;
    public final ImageLoader imageLoader;
    public final DisplayOptionsHolder displayOptions;
    public final BadgeColors badgeColors;
    public final Conference conference;
    public final AccountDetails account;
    public final OrmDataStore feedStore;

    public e_2(Activity activity, EventJson.FeedSettings feedSettings, ImageLoader imageLoader,
               DisplayOptionsHolder displayOptions, BadgeColors badgeColors, Conference conference,
               AccountDetails account, OrmDataStore feedStore) {
        this.activity = activity;
        this.feedSettings = feedSettings;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
        this.badgeColors = badgeColors;
        this.conference = conference;
        this.account = account;
        this.feedStore = feedStore;
    }

    /**
     * The binder: a post shows its first commenter (photo, name, organization), the first
     * comment, its channel as a badge in the badge colours and its time relative to now.
     */
    public ViewBinder e() {
        return new ViewBinder() {
            @Override
            public void bindItem(View view, Object item, int position) {
                // Every item must be a FeedData; any other type throws ClassCastException.
                final FeedData post = (FeedData) item;
                AppUser user = null;
                // A user is found only when the post has a non-empty comment id list and a user
                // map. The lookup uses the first comment id, and an id missing from the map leaves
                // user null.
                if (post.getCommentIds() != null && !post.getCommentIds().isEmpty()
                        && post.getAppUsersMap() != null) {
                    user = (AppUser) post.getAppUsersMap().get(post.getCommentIds().get(0));
                }
                // The row's tag is replaced with the user shown, or null, so it never keeps a
                // previous post's user.
                view.setTag(user);
                // Without a user, the photo, name and organization are all passed on as null.
                RowViews.image(view, R.id.feed_user_iv, user == null ? null : user.getPhoto(),
                        imageLoader, displayOptions);
                RowViews.text(view, R.id.feed_user_name, user == null ? null
                        : RowViews.join(" ", user.getFirstName(), user.getLastName()));
                RowViews.text(view, R.id.feed_user_org, user == null ? null : user.getOrganization());
                final String[] comments = post.getComments();
                // The first entry of the comments array is used; a null or empty array falls back
                // to the post's comment text.
                RowViews.text(view, R.id.feed_user_comment,
                        comments != null && comments.length > 0 ? comments[0] : post.getCommentText());
                RowViews.text(view, R.id.feed_channel_tv, post.getChannel());
                RowViews.text(view, R.id.feed_date_tv, post.getDateDisplayFeed());
            }

            @Override
            public void bound(View view) {
                final TextView channel = view.findViewById(R.id.feed_channel_tv);
                // With no channel view or no badge colours, the label keeps its current colours.
                if (channel == null || badgeColors == null) {
                    return;
                }
                // Each colour is parsed on its own, so an unreadable foreground still lets a
                // readable background apply.
                final Integer text = parse(badgeColors.foreground);
                final Integer fill = parse(badgeColors.background);
                if (text != null) {
                    channel.setTextColor(text);
                }
                if (fill != null) {
                    channel.setBackgroundColor(fill);
                }
            }
        };
    }

    /**
     * Returns null for a null or empty string. A missing '#' is added, so "ff0000" is read as
     * "#ff0000". A string Color.parseColor rejects also yields null, and that colour is left
     * unchanged.
     */
    private static Integer parse(String color) {
        if (color == null || color.isEmpty()) {
            return null;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
