package app.inject

import ki.b_2

/** Wraps graph providers so that each builds its value once (double-checked) and then keeps it. */
object ScopedProviders {

    private val UNSET = Any()

    @JvmStatic
    fun scoped(delegate: b_2<*>): ValueProvider = delegate as? Scoped ?: Scoped(delegate)

    private class Scoped(delegate: b_2<*>) : ValueProvider {
        private var delegate: b_2<*>? = delegate

        @Volatile
        private var value: Any? = UNSET

        override fun get(): Any? {
            var result = value
            if (result === UNSET) {
                synchronized(this) {
                    result = value
                    if (result === UNSET) {
                        result = delegate!!.get()
                        value = result
                        // The value is kept, so the delegate (and what it holds) can go.
                        delegate = null
                    }
                }
            }
            return result
        }
    }
}
