package ki

/**
 * A provider: hands out one value of the object graph each time it is asked. Every one is an
 * app.inject.Provider, so the graph's view-model registrations (MultiDispatcher.registerProvider)
 * take them as they are.
 */
interface b_2<T> : app.inject.Provider {
    override fun get(): T
}
