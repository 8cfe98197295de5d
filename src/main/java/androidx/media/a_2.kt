package androidx.media

import scanner.ScannerPreview

/** A small posted task chosen by [kind]; kind 12 asks a scanner preview for the next autofocus. */
class a_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            12 -> (target as ScannerPreview).requestAutoFocus()
            else -> throw IllegalStateException("No task for kind $kind")
        }
    }
}
