// Stand-in for the Stream Chat UI's TextStyle, written from this app's calls.
package io.getstream.chat.android.ui.font

import android.graphics.Typeface

/**
 * How a chat text is drawn: a font (resource id, or asset path), style flags, size in px and
 * colour, plus the hint text and colour for inputs. -1/null mean "not set", falling back to
 * [defaultFont].
 */
data class TextStyle(
    val fontResource: Int = -1,
    val fontAssetsPath: String? = null,
    val style: Int = Typeface.NORMAL,
    val size: Int = -1,
    val color: Int = Int.MAX_VALUE,
    val hint: String = "",
    val hintColor: Int = Int.MAX_VALUE,
    val defaultFont: Typeface = Typeface.DEFAULT,
)
