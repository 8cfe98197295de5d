package app.loader

/** Builds a loader from the registry. */
interface Fetcher {
    fun build(registry: LoaderRegistry): Loader
}
