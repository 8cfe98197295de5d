package io.getstream.result.call.retry

import java.io.File

/** A file filter picked by kind; kind 4 keeps the log files worth exporting (non-empty ".txt" files). */
class a_2(private val kind: Int) : (File) -> Boolean {
    override fun invoke(file: File): Boolean = when (kind) {
        4 -> file.isFile && file.name.endsWith(".txt") && file.length() > 0
        else -> throw UnsupportedOperationException("a_2 kind $kind")
    }
}
