package edgeeffects

import android.widget.EdgeEffect

/** The pull call every API level has; it reports nothing back. */
object EdgeEffectPull {
    @JvmStatic
    fun onPull(edgeEffect: EdgeEffect?, deltaDistance: Float, displacement: Float) {
        edgeEffect?.onPull(deltaDistance, displacement)
    }
}
