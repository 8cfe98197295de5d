package com.velnevio.mydefaultpname

import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

/**
 * For tests: code that reads `http(s)://<host>.example/...` with java.net.URL (not through the app's
 * OkHttp redirect) is sent to the running stand-in server, keeping path and query; other hosts go
 * to the JDK's own handlers. Installed once per JVM; [pointAt] names the stand-in of the test.
 * The target is kept in a system property because the handler outlives the test's class loader.
 */
object StandInUrls {
    private const val TARGET = "standin.url"

    fun pointAt(server: com.sun.net.httpserver.HttpServer) {
        System.setProperty(TARGET, "http://127.0.0.1:${server.address.port}")
        install()
    }

    /** After the test: the handlers pass every URL on to the JDK again. */
    fun release() {
        System.clearProperty(TARGET)
    }

    @Synchronized
    private fun install() {
        if (System.getProperty("$TARGET.installed") != null) return
        val defaults = mapOf("http" to jdkHandler("http"), "https" to jdkHandler("https"))
        try {
            URL.setURLStreamHandlerFactory { protocol -> defaults[protocol]?.let { Redirecting(protocol, it, defaults.getValue("http")) } }
        } catch (e: Error) {
            // Another factory was installed already in this JVM.
        }
        System.setProperty("$TARGET.installed", "1")
    }

    /** The JDK's default handler for the protocol (its package is not exported, so it is made without access checks). */
    private fun jdkHandler(protocol: String): URLStreamHandler {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val type = Class.forName("sun.net.www.protocol.$protocol.Handler")
        val handler = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as URLStreamHandler
        // Its constructor sets no proxy (proxy null, port -1).
        runCatching {
            val port = Class.forName("sun.net.www.protocol.http.Handler").getDeclaredField("proxyPort")
            unsafe.javaClass.getMethod("putInt", Any::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(unsafe, handler,
                unsafe.javaClass.getMethod("objectFieldOffset", java.lang.reflect.Field::class.java).invoke(unsafe, port), -1)
        }
        return handler
    }

    private class Redirecting(val protocol: String, val jdk: URLStreamHandler, val http: URLStreamHandler) : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection = target(u).openConnection()

        override fun openConnection(u: URL, p: Proxy): URLConnection = target(u).openConnection(p)

        override fun getDefaultPort(): Int = if (protocol == "https") 443 else 80

        private fun target(u: URL): URL {
            val standIn = System.getProperty(TARGET)
            return if (standIn != null && u.host.endsWith(".example")) URL(null, standIn + u.file, http)
            else URL(null, u.toExternalForm(), jdk)
        }
    }
}
