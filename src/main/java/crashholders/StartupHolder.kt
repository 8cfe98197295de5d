package crashholders

/** Holds the crash-reporting core reference while the app starts. */
class StartupHolder(@JvmField val target: Any?)
