package b2

import qf.CodecConfiguration
import java.io.IOException

/** Makes the codec adapter a decoder renders through. */
interface CodecAdapterFactory {
    @Throws(IOException::class)
    fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter
}
