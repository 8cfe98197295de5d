package typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat

/** Builds typefaces from fetched font files. */
object TypefaceFactory {
    @JvmField
    val impl = Impl()

    class Impl {
        /** The typeface of the fetched [fonts] in [style]; null when they cannot be loaded. */
        fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? {
            val typeface = FontsContractCompat.buildTypeface(context, null, fonts) ?: return null
            return if (style == Typeface.NORMAL) typeface else Typeface.create(typeface, style)
        }
    }
}
