package fonts

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource; null when it cannot be loaded. */
object FontResolver {
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = try {
        ResourcesCompat.getFont(context, id)
    } catch (e: Resources.NotFoundException) {
        null
    }
}
