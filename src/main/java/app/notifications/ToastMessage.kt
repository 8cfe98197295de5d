package app.notifications

/** A message to show for durationMs, in textColor on backgroundColor (both "#rrggbb"). */
class ToastMessage(
    @JvmField val durationMs: Long,
    @JvmField val text: String?,
    @JvmField val backgroundColor: String,
    @JvmField val textColor: String
)
