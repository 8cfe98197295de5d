package app.media.cache

import image.request.ImageRequestHandler
import java.io.Serializable

/** An injector that fills a screen's or service's repositories, and logs profile install results. */
interface MediaCallbacks : ImageRequestHandler {
    fun injectRepositories(activity: Any)

    /** The dispatching injector calls inject; these injectors name it injectRepositories. */
    override fun inject(instance: Any) = injectRepositories(instance)

    fun logInstallResult(resultCode: Int, exception: Serializable?)

    fun logDiagnostic()
}
