package app.resources

import com.velnevio.microscopy.R

/** Attribute sets read with obtainStyledAttributes; an index into one is its position here. */
object ResourceIds {
    @JvmField
    val attrIdsFourth: IntArray = R.styleable.AvatarView

    @JvmField
    val attrIdsSeventh: IntArray = R.styleable.ChannelListView

    @JvmField
    val attrIdsTwentySixth: IntArray = R.styleable.MessageListViewReactions
}
