package b2

/** The codec a decoder is made from: its name and whether it can be configured without a surface. */
class CodecInfo(@JvmField val name: String, @JvmField val supportsDetachedSurface: Boolean)
