package edgeeffects

import android.os.Build
import android.widget.EdgeEffect
import androidx.annotation.RequiresApi

/** The stretch-distance calls EdgeEffect has from API 31. A null effect has no distance. */
@RequiresApi(Build.VERSION_CODES.S)
object EdgeEffectApi31 {
    @JvmStatic
    fun getDistance(edgeEffect: EdgeEffect?): Float = edgeEffect?.distance ?: 0f

    /** Returns the part of [deltaDistance] the effect consumed. */
    @JvmStatic
    fun onPullDistance(edgeEffect: EdgeEffect?, deltaDistance: Float, displacement: Float): Float =
        edgeEffect?.onPullDistance(deltaDistance, displacement) ?: 0f
}
