package zn

import android.text.method.LinkMovementMethod
import android.widget.TextView

/** An attachment's text row; it is also the movement method that makes the links in textView clickable. */
class AttachmentViewHolder(@JvmField val textView: TextView) : LinkMovementMethod()
