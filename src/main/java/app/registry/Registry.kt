package app.registry

/** A registry of components built from dialog helpers. */
class Registry
