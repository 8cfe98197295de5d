/*
 * Fills a feed row from a FeedData item, showing the first commenter's avatar, name and
 * organization, the first comment and an optional local post photo. bindItem does the per-item
 * work and stores the commenter AppUser as the row's tag. bound wires the shared
 * UserProfileClickListener and the text colors on the row, and that listener reads a clicked
 * view's tag to open a profile.
 */
package feed.ui;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sort.ViewBinder;

import avatar.AvatarDrawables;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.feed.FeedData;

import drawable.InitialsDrawableBuilder;
import images.ImageLoader;
import imageoptions.ImageOptions;
import util.StringChecks;

/**
 * Binds the first commenter of a {@link FeedData} item into a row, and the post's photo.
 */
public final class FeedItemBinder implements ViewBinder {

    public final ImageLoader imageLoader;
    public final ImageOptions imageOptions;
    /**
     * Color for the comment text and, in bound, for the name label.
     */
    public final int commentColor;
    public final int orgColor;
    public final UserProfileClickListener clickListener;

    public FeedItemBinder(
            final ImageLoader imageLoader,
            final ImageOptions imageOptions,
            final UserProfileClickListener clickListener,
            final int commentColor,
            final int orgColor) {
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
        this.clickListener = clickListener;
        this.commentColor = commentColor;
        this.orgColor = orgColor;
    }

    @Override
    public void bindItem(View rowView, Object item, int position) {
        final FeedData data = (FeedData) item;

        final ImageView userImage =
                (ImageView) rowView.findViewById(R.id.feed_user_iv);
        final TextView nameLabel =
                (TextView) rowView.findViewById(R.id.feed_user_name);
        final TextView org =
                (TextView) rowView.findViewById(R.id.feed_user_org);
        org.setTextColor(orgColor);

        final TextView commentLabel =
                (TextView) rowView.findViewById(R.id.feed_user_comment);

        // A post with no comment ids has nothing to show, so the whole row is hidden instead of
        // bound.
        if (data.getCommentIds().size() > 0) {
            rowView.setVisibility(View.VISIBLE);
            // The commenter is looked up by the first comment id in the item's user map; a missing
            // entry gives null and takes the blank branch below.
            AppUser user =
                    (AppUser) data.getAppUsersMap()
                            .get(data.getCommentIds().get(0));
            // Set even when null, so a click on this row opens no profile rather than one from a
            // previous bind.
            rowView.setTag(user);
            if (user != null) {
                if (StringChecks.hasValue(user.getPhoto())) {
                    imageLoader.displayImage(
                            userImage,
                            user.getPhoto(),
                            imageOptions);
                } else {
                    // Without a photo URL, the avatar is a 300 by 300 drawable built from the
                    // user's initials.
                    InitialsDrawableBuilder drawableBuilder = AvatarDrawables.newBuilder();
                    drawableBuilder.width = 300;
                    drawableBuilder.height = 300;
                    Drawable textDrawable =
                            drawableBuilder.build(user.getInitials());
                    userImage.setImageDrawable(textDrawable);
                }

                // First and last names are joined with one space through a_2.l. That string, the
                // pronouns and the label's text size go to l_2.o, and its result is shown as the
                // name.
                final CharSequence nameToDisplay =
                        com.twitter.sdk.android.tweetui.l_2.o(
                                kotlin.collections.a_2.l(
                                        user.getFirstName(),
                                        " ",
                                        user.getLastName()),
                                user.getPronouns(),
                                nameLabel.getTextSize());

                nameLabel.setText(nameToDisplay);
                org.setText(user.getOrganization());
            } else {
                // Clears every commenter field so a reused row keeps no image or text from the
                // item it showed before.
                userImage.setImageBitmap(null);
                nameLabel.setText("");
                org.setText("");
            }

            // Shows comments[0], paired with commentIds[0]; a non-empty id list with an empty
            // comments array throws here.
            commentLabel.setText(data.getComments()[0]);
            commentLabel.setTextColor(commentColor);
            final ImageView photo = (ImageView) rowView.findViewById(R.id.feed_post_photo);
            // The photo string is parsed as a URI, and its path is decoded straight from local
            // storage on the calling thread. Without a value, the view is hidden and its bitmap
            // cleared.
            photo.setVisibility(StringChecks.hasValue(data.getPhoto()) ? View.VISIBLE : View.GONE);
            photo.setImageBitmap(StringChecks.hasValue(data.getPhoto())
                    ? BitmapFactory.decodeFile(Uri.parse(data.getPhoto()).getPath()) : null);
        } else {
            rowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bound(View rowView) {
        // The row and the user block get the same listener, which acts on the clicked view's own
        // tag.
        rowView.setOnClickListener(clickListener);
        final TextView nameLabel =
                (TextView) rowView.findViewById(R.id.feed_user_name);
        nameLabel.setTextColor(commentColor);
        rowView.findViewById(R.id.feed_user_block).setOnClickListener(
                clickListener);
        final TextView org =
                (TextView) rowView.findViewById(R.id.feed_user_org);
        org.setTextColor(orgColor);
    }
}
