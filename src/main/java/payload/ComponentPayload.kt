package payload

/** A named value a component publishes, such as a library name and its version. */
data class ComponentPayload(val name: String?, val value: String?)
