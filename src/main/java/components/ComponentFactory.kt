package components

/** Builds a component's instance from the components it depends on. */
fun interface ComponentFactory {
    fun create(container: ComponentContainer): Any?
}

/** Hands a factory the instances of its dependencies. */
interface ComponentContainer {
    fun <T> get(type: Class<T>): T?
}
