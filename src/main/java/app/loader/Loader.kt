package app.loader

/** Loads image data for a model. */
interface Loader
