package loading

import app.network.WebServiceLoader

/** Picks the web service loader for a url: zip archives are unpacked, anything else read as a body. */
class LoaderFactory private constructor() {

    fun forUrl(url: String): WebServiceLoader {
        val path = url.substringBefore('?')
        return WebServiceLoader(if (path.endsWith(".zip", ignoreCase = true)) KIND_ZIP else WebServiceLoader.KIND_JSON)
    }

    companion object {
        private const val KIND_ZIP = 2

        @JvmStatic
        val instance = LoaderFactory()
    }
}
