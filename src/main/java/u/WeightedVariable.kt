package u

/** A solver variable with its strength in each of the 9 strength levels. */
class WeightedVariable(@JvmField val name: String?) {
    @JvmField
    val strengths = FloatArray(9)

    override fun toString(): String = name ?: super.toString()
}
