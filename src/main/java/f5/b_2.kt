package f5

import androidx.work.a0_2

/** The undefined dimension, for a side that wraps its content; a is the one instance. */
class b_2 private constructor() : a0_2() {
    override fun toString(): String = "Dimension.Undefined"

    companion object {
        @JvmField
        val a = b_2()
    }
}
