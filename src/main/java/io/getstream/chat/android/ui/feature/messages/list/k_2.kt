package io.getstream.chat.android.ui.feature.messages.list

import java.lang.reflect.Constructor

/**
 * Loads an optional extension class by [className] and gives its constructor taking
 * [parameterTypes]; throws ClassNotFoundException when the extension is not in the app.
 */
class k_2(private val className: String, private vararg val parameterTypes: Class<*>) {
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun s(): Constructor<*> = Class.forName(className).getConstructor(*parameterTypes)
}
