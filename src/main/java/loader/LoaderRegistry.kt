package loader

/** The loaders an image pipeline knows; the first that handles a model loads it. */
class LoaderRegistry {
    private val loaders = ArrayList<DataLoader>()

    @Synchronized
    fun register(loader: DataLoader) {
        loaders.add(loader)
    }

    @Synchronized
    fun loaderFor(model: Any): DataLoader? = loaders.firstOrNull { it.handles(model) }
}
