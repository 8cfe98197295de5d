package g3

import android.util.SparseArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader
import s3.TransportStreamExtractor

/**
 * Reads the program map section of the program on [pid]: the elementary streams it lists are kept
 * by PID with their stream type, and the extractor is told one more program map has been read.
 */
class ProgramMapReader(private val extractor: TransportStreamExtractor, private val pid: Int) : SectionPayloadReader {
    @JvmField
    val streamTypes = SparseArray<Int>()

    override fun init(adjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {}

    override fun consume(data: ParsableByteArray) {
        // Table id 2 is a program map section; anything else is not for this reader.
        if (data.readUnsignedByte() != 2) {
            return
        }
        // Section length, program number, version, section numbers, PCR PID.
        data.skipBytes(9)
        val programInfoLength = data.readUnsignedShort() and 0x0FFF
        data.skipBytes(programInfoLength)
        // The section reader has already cut off the CRC; each entry is at least 5 bytes.
        while (data.bytesLeft() >= 5) {
            val streamType = data.readUnsignedByte()
            val elementaryPid = data.readUnsignedShort() and 0x1FFF
            val infoLength = data.readUnsignedShort() and 0x0FFF
            data.skipBytes(infoLength)
            streamTypes.put(elementaryPid, streamType)
        }
        extractor.remainingPmtCount--
        extractor.readers.remove(pid)
    }
}
