package i3

/** Options of a subtitle parse; c asks for every cue from the start. */
class k_2 private constructor() {
    companion object {
        @JvmField
        val c = k_2()
    }
}
