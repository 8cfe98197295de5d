package app.sponsors

/** A view's own padding, before window insets are added to it. */
class SponsorClickListener(
    @JvmField var start: Int,
    @JvmField var top: Int,
    @JvmField var end: Int,
    @JvmField var bottom: Int
)
