package b2

import android.os.HandlerThread

/** Gives a new started-later thread each time, named after the codec track it serves. */
class ThreadSupplier(private val name: String) {
    fun get(): Any = HandlerThread(name)
}
