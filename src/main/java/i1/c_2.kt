package i1

import android.util.Log

/** Debug log of values (a caption line shown by the player, and the like). */
object c_2 {
    @JvmStatic
    fun z(values: Array<Any>) {
        Log.d("EventScribe", values.joinToString(" "))
    }
}
