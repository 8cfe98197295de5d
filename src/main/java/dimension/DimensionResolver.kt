package dimension

import android.content.Context

/** Reads a dimension resource as whole pixels. */
object DimensionResolver {
    @JvmStatic
    fun getDimension(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)
}
