package crashrefs

/** A reference to the crash-reporting core. */
class CoreRef(@JvmField val core: Any?)
