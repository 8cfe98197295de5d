package effects

/** A visual effect driven by an animator: each frame hands it the animated value. */
interface AnimatedEffect {
    fun applyValue(value: Float)
}
