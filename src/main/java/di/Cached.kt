package di

/**
 * A provider that asks its delegate once and then keeps the value. The delegate is a
 * ValueProvider, an app.inject.Provider or a javax.inject.Provider.
 */
class Cached private constructor(private var delegate: Any?) : ValueProvider, app.inject.Provider {
    @Volatile
    private var value: Any? = UNSET

    override fun provide(): Any? {
        var result = value
        if (result === UNSET) {
            synchronized(this) {
                result = value
                if (result === UNSET) {
                    result = when (val source = delegate) {
                        is ValueProvider -> source.provide()
                        is app.inject.Provider -> source.get()
                        is javax.inject.Provider<*> -> source.get()
                        else -> throw IllegalStateException("Not a provider: $source")
                    }
                    value = result
                    delegate = null
                }
            }
        }
        return result
    }

    override fun get(): Any? = provide()

    companion object {
        private val UNSET = Any()

        /** [delegate] wrapped so that it is asked once; a Cached is returned as it is. */
        @JvmStatic
        fun of(delegate: Any): ValueProvider = delegate as? Cached ?: Cached(delegate)
    }
}
