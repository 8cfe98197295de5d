package s1

import android.os.Bundle
import android.text.Spanned

/** Writes one span of a text as a Bundle: its range, flags, type code and own parameters. */
object SpanBundler {
    const val FIELD_START = "0"
    const val FIELD_END = "1"
    const val FIELD_FLAGS = "2"
    const val FIELD_TYPE = "3"
    const val FIELD_PARAMS = "4"

    /** [params] is left out when null. */
    @JvmStatic
    fun bundleSpan(spanned: Spanned, span: Any, type: Int, params: Bundle?): Bundle {
        val bundle = Bundle()
        bundle.putInt(FIELD_START, spanned.getSpanStart(span))
        bundle.putInt(FIELD_END, spanned.getSpanEnd(span))
        bundle.putInt(FIELD_FLAGS, spanned.getSpanFlags(span))
        bundle.putInt(FIELD_TYPE, type)
        if (params != null) {
            bundle.putBundle(FIELD_PARAMS, params)
        }
        return bundle
    }
}
