package rescompat

import android.content.res.Resources
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat

/** Float values kept as dimen resources (format="float"). */
object ResourceFloats {
    @JvmStatic
    fun getFloat(resources: Resources, @DimenRes id: Int): Float = ResourcesCompat.getFloat(resources, id)
}
