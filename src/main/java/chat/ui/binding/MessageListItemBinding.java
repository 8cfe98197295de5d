/*
 * Holds the views of one message row, with one constructor for each row variant. All four
 * constructors fill the same sixteen fields. They differ only in which view becomes contentView (a
 * plain LinearLayout, a file attachments view, a Giphy view or a link preview view) and in where
 * that argument sits in the parameter list. Because contentView is typed as ViewGroup, code that
 * needs the specific attachment type has to cast it, and must know which constructor built the
 * binding.
 */
package chat.ui.binding;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import io.getstream.chat.android.ui.feature.messages.list.adapter.view.MessageReplyView;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.FileAttachmentsView;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.FootnoteView;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.GapView;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.GiphyMediaAttachmentView;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.LinkAttachmentView;
import io.getstream.chat.android.ui.feature.messages.list.reactions.view.internal.ViewReactionsView;
import io.getstream.chat.android.ui.widgets.avatar.UserAvatarView;

import views.Listener;

public final class MessageListItemBinding implements Listener {

    /**
     * Top-level layout of the row; every constructor stores its first argument here.
     */
    public final ConstraintLayout root;

    public final ImageView iconView;
    public final FootnoteView footnote;

    public final GapView gapView;

    /**
     * The two guidelines are kept apart only by position: the earlier Guideline argument goes here
     * and the later one to secondGuideline in every constructor.
     */
    public final Guideline guideline;

    public final Guideline secondGuideline;
    /**
     * Per-variant content area, declared as ViewGroup so that each of the four content view types
     * can be stored in the same field.
     */
    public final ViewGroup contentView;

    /**
     * A LinearLayout in every variant; in the first constructor this is the second argument, not
     * the LinearLayout that becomes contentView.
     */
    public final LinearLayout messageContainer;
    /**
     * The two text views also map by position: the earlier TextView argument lands here and the
     * later one in secondTextView.
     */
    public final TextView textView;
    public final TextView secondTextView;

    public final Space space;

    public final ViewReactionsView reactionsView;

    public final MessageReplyView replyView;

    public final Space secondSpace;

    /**
     * The second-to-last argument of every constructor goes here and the last one to
     * secondUserAvatarView, so swapping them compiles but binds the avatars the wrong way round.
     */
    public final UserAvatarView userAvatarView;

    public final UserAvatarView secondUserAvatarView;

    /**
     * Plain variant: two LinearLayouts are passed. The second argument becomes messageContainer
     * and the eighth becomes contentView. Swapping them would still compile but put each view in
     * the other field.
     */
    public MessageListItemBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, FootnoteView footnoteView, GapView gapView, Guideline guideline, Guideline guideline2, LinearLayout linearLayout2, TextView textView, TextView textView2, Space space, ViewReactionsView viewReactionsView, MessageReplyView messageReplyView, Space space2, UserAvatarView userAvatarView, UserAvatarView userAvatarView2) {
        this.root = constraintLayout;
        this.messageContainer = linearLayout;
        this.iconView = imageView;
        this.footnote = footnoteView;
        this.gapView = gapView;
        this.guideline = guideline;
        this.secondGuideline = guideline2;
        this.contentView = linearLayout2;
        this.textView = textView;
        this.secondTextView = textView2;
        this.space = space;
        this.reactionsView = viewReactionsView;
        this.replyView = messageReplyView;
        this.secondSpace = space2;
        this.userAvatarView = userAvatarView;
        this.secondUserAvatarView = userAvatarView2;
    }

    /**
     * File attachment variant: the FileAttachmentsView, third argument, becomes contentView, and
     * the only LinearLayout, eighth argument, becomes messageContainer.
     */
    public MessageListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, FileAttachmentsView fileAttachmentsView, FootnoteView footnoteView, GapView gapView, Guideline guideline, Guideline guideline2, LinearLayout linearLayout, TextView textView, TextView textView2, Space space, ViewReactionsView viewReactionsView, MessageReplyView messageReplyView, Space space2, UserAvatarView userAvatarView, UserAvatarView userAvatarView2) {
        this.root = constraintLayout;
        this.iconView = imageView;
        this.contentView = fileAttachmentsView;
        this.footnote = footnoteView;
        this.gapView = gapView;
        this.guideline = guideline;
        this.secondGuideline = guideline2;
        this.messageContainer = linearLayout;
        this.textView = textView;
        this.secondTextView = textView2;
        this.space = space;
        this.reactionsView = viewReactionsView;
        this.replyView = messageReplyView;
        this.secondSpace = space2;
        this.userAvatarView = userAvatarView;
        this.secondUserAvatarView = userAvatarView2;
    }

    /**
     * Giphy variant: the GiphyMediaAttachmentView, seventh argument, becomes contentView, and the
     * LinearLayout that follows it becomes messageContainer.
     */
    public MessageListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, FootnoteView footnoteView, GapView gapView, Guideline guideline, Guideline guideline2, GiphyMediaAttachmentView giphyMediaAttachmentView, LinearLayout linearLayout, TextView textView, TextView textView2, Space space, ViewReactionsView viewReactionsView, MessageReplyView messageReplyView, Space space2, UserAvatarView userAvatarView, UserAvatarView userAvatarView2) {
        this.root = constraintLayout;
        this.iconView = imageView;
        this.footnote = footnoteView;
        this.gapView = gapView;
        this.guideline = guideline;
        this.secondGuideline = guideline2;
        this.contentView = giphyMediaAttachmentView;
        this.messageContainer = linearLayout;
        this.textView = textView;
        this.secondTextView = textView2;
        this.space = space;
        this.reactionsView = viewReactionsView;
        this.replyView = messageReplyView;
        this.secondSpace = space2;
        this.userAvatarView = userAvatarView;
        this.secondUserAvatarView = userAvatarView2;
    }

    /**
     * Link variant: the LinkAttachmentView, fifth argument, becomes contentView, and the
     * LinearLayout after the two guidelines becomes messageContainer.
     */
    public MessageListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, FootnoteView footnoteView, GapView gapView, LinkAttachmentView linkAttachmentView, Guideline guideline, Guideline guideline2, LinearLayout linearLayout, TextView textView, TextView textView2, Space space, ViewReactionsView viewReactionsView, MessageReplyView messageReplyView, Space space2, UserAvatarView userAvatarView, UserAvatarView userAvatarView2) {
        this.root = constraintLayout;
        this.iconView = imageView;
        this.footnote = footnoteView;
        this.gapView = gapView;
        this.contentView = linkAttachmentView;
        this.guideline = guideline;
        this.secondGuideline = guideline2;
        this.messageContainer = linearLayout;
        this.textView = textView;
        this.secondTextView = textView2;
        this.space = space;
        this.reactionsView = viewReactionsView;
        this.replyView = messageReplyView;
        this.secondSpace = space2;
        this.userAvatarView = userAvatarView;
        this.secondUserAvatarView = userAvatarView2;
    }
}
