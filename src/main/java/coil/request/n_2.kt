package coil.request

import image.request.RequestFactory
import ki.b_2

/**
 * The application's dispatching injector: for an activity (or other target) it finds the provider
 * of an injector factory registered under the target's class, or under its class name, builds the
 * target's injector from it and lets that injector fill the target's fields.
 */
class n_2(
    private val injectorFactories: Map<Class<*>, b_2<*>>,
    private val injectorFactoriesByName: Map<String, b_2<*>>
) {

    /** Injects [instance]; a target with no registered factory is an error, as nothing could fill it. */
    fun inject(instance: Any) {
        val provider = injectorFactories[instance.javaClass]
            ?: injectorFactoriesByName[instance.javaClass.name]
            ?: throw IllegalArgumentException("No injector factory bound for ${instance.javaClass.name}")
        val factory = provider.get() as RequestFactory
        factory.create(instance).inject(instance)
    }
}
