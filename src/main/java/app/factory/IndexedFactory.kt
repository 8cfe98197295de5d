package app.factory

import com.velnevio.mydefaultpname.EventScribeApplication
import dr.e_2
import imageoptions.ImageOptions
import ki.b_2

/**
 * Hands out one value of the application graph; the selector picks which: 4 the event bus,
 * 5 default image display options, 6 the app's HTTP client.
 */
class IndexedFactory(@JvmField val selector: Int) : b_2<Any> {
    override fun get(): Any = when (selector) {
        4 -> e_2.c()
        5 -> ImageOptions()
        6 -> EventScribeApplication.httpClient
        else -> throw IllegalArgumentException("No value for selector $selector")
    }
}
