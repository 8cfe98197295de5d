package qf

/** What a codec adapter is created from: codec info, format, output surface, crypto and loudness control. */
class CodecConfiguration(
    @JvmField val codecInfo: Any?,
    @JvmField val mediaFormat: Any?,
    @JvmField val surface: Any?,
    @JvmField val crypto: Any?,
    @JvmField val loudnessController: Any?
)
