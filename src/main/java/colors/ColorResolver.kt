package colors

import android.content.Context
import androidx.core.content.ContextCompat

/** Reads a colour resource in the context's theme. */
object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
