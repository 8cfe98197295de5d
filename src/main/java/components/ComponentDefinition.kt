package components

/**
 * A component: the types it provides, what it depends on, its kind (type 0 a single value, 1 a
 * member of a set) and the factory that builds it.
 */
class ComponentDefinition(
    val providedInterfaces: Set<Class<*>>,
    val dependencies: Set<ComponentDependency>,
    val type: Int,
    val factory: ComponentFactory,
) {
    class Builder internal constructor(private val providedInterface: Class<*>) {
        var type: Int = 0
        var factory: ComponentFactory? = null
        private val dependencies = LinkedHashSet<ComponentDependency>()

        fun add(dependency: ComponentDependency): Builder {
            require(dependency.anInterface != providedInterface) {
                "Components are not allowed to depend on interfaces they themselves provide."
            }
            dependencies.add(dependency)
            return this
        }

        fun build(): ComponentDefinition {
            val builtFactory = checkNotNull(factory) { "Missing required property: factory." }
            return ComponentDefinition(setOf(providedInterface), dependencies.toSet(), type, builtFactory)
        }
    }

    companion object {
        @JvmStatic
        fun builder(providedInterface: Class<*>): Builder = Builder(providedInterface)
    }
}
