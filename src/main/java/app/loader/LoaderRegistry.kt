package app.loader

/** The registry loaders are built from. */
interface LoaderRegistry
