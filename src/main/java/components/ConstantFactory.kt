package components

/** A factory that always gives the same instance. */
class ConstantFactory(private val value: Any?) : ComponentFactory {
    override fun create(container: ComponentContainer): Any? = value
}
