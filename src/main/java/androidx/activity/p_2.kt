package androidx.activity

/** Reports the screen as fully drawn through [reporter] (b), once. */
class p_2(@JvmField val reporter: FullyDrawnReporter) {
    companion object {
        @JvmStatic
        fun b(owner: p_2) {
            if (!owner.reporter.isFullyDrawnReported) owner.reporter.fullyDrawnReported()
        }
    }
}
