package functions

import androidx.media3.common.f_2

/** Consumes values, and splits a cue text into its parts. */
interface Transformer {
    fun accept(e: Any)

    fun parseText(cueText: CharSequence, subtitleType: f_2, z: Boolean): List<*>?
}
