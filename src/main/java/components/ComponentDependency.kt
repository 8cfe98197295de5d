package components

/** A type a component needs; type 1 means required. */
data class ComponentDependency(val anInterface: Class<*>, val type: Int) {
    companion object {
        @JvmStatic
        fun required(anInterface: Class<*>): ComponentDependency = ComponentDependency(anInterface, 1)
    }
}
