package s1

/**
 * Builder values of a [SubtitleCue]: [a] the text, [k] the text size and [j] its size type.
 * -Float.MAX_VALUE and Int.MIN_VALUE mean unset, as on the cue.
 */
class a_2 {
    @JvmField
    var a: CharSequence? = null

    @JvmField
    var j: Int = Int.MIN_VALUE

    @JvmField
    var k: Float = -Float.MAX_VALUE
}
