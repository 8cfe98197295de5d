package app.dispatch4

import java.util.concurrent.Callable

/** Works out a menu action's result off the main thread. */
class DefaultMenuClickListener(private val work: Callable<Any?>) {
    fun compute(): Any? = work.call()
}
