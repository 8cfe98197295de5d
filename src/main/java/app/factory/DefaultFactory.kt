package app.factory

import com.velnevio.mydefaultpname.EventScribeApplication
import images.ImageLoader
import ki.b_2

/** Provides the screens' image loader over the application context. */
object DefaultFactory : b_2<Any> {
    override fun get(): Any = ImageLoader(EventScribeApplication.getAppContext())
}
