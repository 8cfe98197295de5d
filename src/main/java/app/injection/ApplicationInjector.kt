package app.injection

/** Fills the injected fields of the application object. */
interface ApplicationInjector {
    fun injectMembers(instance: Any)
}
