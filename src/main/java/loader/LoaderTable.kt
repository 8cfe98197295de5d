package loader

/** Loaders kept by the model class they load. */
class LoaderTable(initialCapacity: Int) {
    private val loaders = LinkedHashMap<Class<*>, DataLoader>(initialCapacity)

    @Synchronized
    fun put(modelClass: Class<*>, loader: DataLoader) {
        loaders[modelClass] = loader
    }

    /** The loader for [model]'s class or the nearest of its supertypes, or null. */
    @Synchronized
    fun get(model: Any): DataLoader? =
        loaders[model.javaClass] ?: loaders.entries.filter { it.key.isInstance(model) }
            .reduceOrNull { best, e -> if (best.key.isAssignableFrom(e.key)) e else best }?.value
}
