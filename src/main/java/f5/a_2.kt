package f5

import androidx.work.a0_2

/** A dimension of a positive number of pixels (a). */
class a_2(@JvmField val a: Int) : a0_2() {
    init {
        require(a > 0) { "px must be > 0." }
    }

    override fun equals(other: Any?): Boolean = other is a_2 && other.a == a

    override fun hashCode(): Int = a

    override fun toString(): String = a.toString()
}
