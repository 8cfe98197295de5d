package gif

import java.nio.ByteBuffer

/** The frames of a GIF, decoded from [source]. */
class GifFrameState(@JvmField val source: Source) {
    /** The encoded GIF bytes. */
    class Source(@JvmField val buffer: ByteBuffer)
}
