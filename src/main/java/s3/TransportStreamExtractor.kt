package s3

import android.util.SparseArray
import androidx.media3.extractor.ts.TsPayloadReader

/** A transport stream reader: the payload readers registered by PID and the program maps still to read. */
class TransportStreamExtractor {
    @JvmField
    val readers = SparseArray<TsPayloadReader>()

    @JvmField
    var remainingPmtCount = 0
}
