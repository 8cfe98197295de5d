/*
 * Turns each VobSub packet into at most one bitmap cue with timing, using the frame size and
 * palette read once from the header at construction. parse walks the control sequences to collect
 * colors, alphas, the picture rectangle, the field offsets and the start and stop delays.
 * decodeField then expands the run-length pixel data into an ARGB array, and the bitmap is placed
 * as fractions of the frame.
 */
package vobsub

import android.graphics.Bitmap
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser

/**
 * Parses VobSub (DVD bitmap) subtitle packets. The first initialization-data entry is the ".idx"
 * header text: its "size: WxH" line gives the frame size and its "palette:" line the 16 RGB colors.
 * Each packet holds run-length coded 2-bit pixels (two interlaced fields) and control commands
 * that pick 4 palette colors and alphas, place the picture and time its display.
 */
class VobsubDecoder(initializationData: List<ByteArray>) : SubtitleParser {
    /**
     * Before any header is read, entry i is an opaque gray with each channel 0x11 times i, so
     * entry 15 is white.
     */
    private var palette: IntArray = IntArray(16) { 0xFF000000.toInt() or (it * 0x111111) }
    private var planeWidth = 720
    private var planeHeight = 480

    init {
        if (initializationData.isNotEmpty()) {
            parseIdx(String(initializationData[0], Charsets.UTF_8))
        }
    }

    private fun parseIdx(idx: String) {
        for (raw in idx.split('\n')) {
            val line = raw.trim()
            if (line.startsWith("palette:")) {
                // Values that do not parse as hex are dropped, so later colors shift down. Entries
                // past the parsed count become black, and every entry is forced opaque.
                val colors = line.substring(8).split(',').mapNotNull { it.trim().toIntOrNull(16) }
                if (colors.isNotEmpty()) {
                    palette = IntArray(16) { i -> 0xFF000000.toInt() or (colors.getOrElse(i) { 0 } and 0xFFFFFF) }
                }
            } else if (line.startsWith("size:")) {
                val size = line.substring(5).trim().split('x')
                if (size.size == 2) {
                    val w = size[0].trim().toIntOrNull()
                    val h = size[1].trim().toIntOrNull()
                    if (w != null && h != null && w > 0 && h > 0) {
                        planeWidth = w
                        planeHeight = h
                    }
                }
            }
        }
    }

    override fun getCueReplacementBehavior(): Int = Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE

    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: SubtitleParser.OutputOptions,
        output: Consumer<CuesWithTiming>
    ) {
        if (length < 4) return
        val packet = data.copyOfRange(offset, offset + length)
        // The first word is the whole packet size, capped at the bytes actually passed, so all
        // later reads stay within the copy.
        val packetSize = u16(packet, 0).coerceAtMost(packet.size)
        val colorIndex = IntArray(4)
        val alpha = IntArray(4)
        var x1 = 0
        // x2 and y2 start one below x1 and y1, so width and height stay 0 unless a 0x05 command
        // sets the rectangle.
        var x2 = -1
        var y1 = 0
        var y2 = -1
        var topField = -1
        var bottomField = -1
        var startUs = C.TIME_UNSET
        var endUs = C.TIME_UNSET

        var seq = u16(packet, 2)
        // Each sequence starts with a delay word and the offset of the next sequence. A delay of
        // 90 becomes 90 * 1024 * 1000000 / 90000 = 1024000 µs.
        while (seq + 4 <= packetSize) {
            // Delays count in 1024 ticks of a 90 kHz clock.
            val delayUs = u16(packet, seq) * 1024L * 1_000_000L / 90_000L
            val next = u16(packet, seq + 2)
            var pos = seq + 4
            loop@ while (pos < packetSize) {
                when (packet[pos].toInt() and 0xFF) {
                    0x00, 0x01 -> { startUs = delayUs; pos += 1 }
                    0x02 -> { endUs = delayUs; pos += 1 }
                    0x03 -> {
                        // Each command that takes arguments first checks that they fit within the
                        // packet size; a truncated command ends parsing of this sequence.
                        if (pos + 3 > packetSize) break@loop
                        nibbles(packet, pos + 1, colorIndex)
                        pos += 3
                    }
                    0x04 -> {
                        if (pos + 3 > packetSize) break@loop
                        nibbles(packet, pos + 1, alpha)
                        pos += 3
                    }
                    0x05 -> {
                        if (pos + 7 > packetSize) break@loop
                        val b = IntArray(6) { packet[pos + 1 + it].toInt() and 0xFF }
                        // Six bytes hold four 12-bit inclusive coordinates. Bytes 00 01 3F give x1
                        // = 0 and x2 = 0x13F = 319, which makes the width 320.
                        x1 = (b[0] shl 4) or (b[1] shr 4)
                        x2 = ((b[1] and 0x0F) shl 8) or b[2]
                        y1 = (b[3] shl 4) or (b[4] shr 4)
                        y2 = ((b[4] and 0x0F) shl 8) or b[5]
                        pos += 7
                    }
                    0x06 -> {
                        if (pos + 5 > packetSize) break@loop
                        topField = u16(packet, pos + 1)
                        bottomField = u16(packet, pos + 3)
                        pos += 5
                    }
                    else -> break@loop // 0xFF ends the sequence; unknown commands too.
                }
            }
            // A sequence that links to itself is the last one; without this check the loop would
            // parse it forever.
            if (next == seq) break
            seq = next
        }

        val width = x2 - x1 + 1
        val height = y2 - y1 + 1
        // Every packet of 4 or more bytes produces output: one lacking a rectangle or either field
        // offset gets an empty cue list with unset times.
        if (width <= 0 || height <= 0 || topField < 0 || bottomField < 0) {
            output.accept(CuesWithTiming(emptyList(), C.TIME_UNSET, C.TIME_UNSET))
            return
        }
        // The 4-bit alpha is widened to a byte by multiplying by 0x11, so 0xF becomes 0xFF. The
        // index is masked to 0..15 so it stays within the palette.
        val colors = IntArray(4) { i ->
            val a = alpha[i] * 0x11
            (a shl 24) or (palette[colorIndex[i] and 0x0F] and 0xFFFFFF)
        }
        // The fields interleave: field 0 fills rows 0, 2, 4 and so on, and field 1 fills rows 1,
        // 3, 5. Pixels the data never reaches stay 0, which is fully transparent.
        val pixels = IntArray(width * height)
        decodeField(packet, topField, packetSize, pixels, width, height, 0, colors)
        decodeField(packet, bottomField, packetSize, pixels, width, height, 1, colors)
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        val cue = Cue.Builder()
            .setBitmap(bitmap)
            .setPosition(x1.toFloat() / planeWidth)
            .setPositionAnchor(Cue.ANCHOR_TYPE_START)
            .setLine(y1.toFloat() / planeHeight, Cue.LINE_TYPE_FRACTION)
            .setLineAnchor(Cue.ANCHOR_TYPE_START)
            .setSize(width.toFloat() / planeWidth)
            .setBitmapHeight(height.toFloat() / planeHeight)
            .build()
        // A missing start means the cue shows at once; a missing stop, or one before the start,
        // leaves the duration unset.
        val start = if (startUs == C.TIME_UNSET) 0L else startUs
        val duration = if (endUs == C.TIME_UNSET || endUs < start) C.TIME_UNSET else endUs - start
        output.accept(CuesWithTiming(listOf(cue), start, duration))
    }

    /** Decodes the lines of one field (0 even lines, 1 odd lines) starting at byte [start]. */
    private fun decodeField(
        packet: ByteArray, start: Int, limit: Int, pixels: IntArray,
        width: Int, height: Int, field: Int, colors: IntArray
    ) {
        // Positions count nibbles, so byte offset start becomes nibble 2 * start. nibble() returns
        // 0 past limit instead of reading beyond the packet.
        var nibblePos = start * 2
        fun nibble(): Int {
            val byteIndex = nibblePos / 2
            if (byteIndex >= limit) return 0
            val b = packet[byteIndex].toInt() and 0xFF
            val v = if (nibblePos % 2 == 0) b shr 4 else b and 0x0F
            nibblePos++
            return v
        }
        var y = field
        while (y < height) {
            var x = 0
            while (x < width) {
                if (nibblePos / 2 >= limit) return
                // A code is 1 to 4 nibbles: run length above the low 2 bits, color in them.
                var v = nibble()
                // Leading zero nibbles lengthen the code. For example, nibbles 0, 4, 3 build 0x43,
                // which is a run of 16 in color 3, while a lone nibble 7 is a run of 1 in color 3.
                if (v < 0x4) {
                    v = (v shl 4) or nibble()
                    if (v < 0x10) {
                        v = (v shl 4) or nibble()
                        if (v < 0x40) {
                            v = (v shl 4) or nibble()
                        }
                    }
                }
                val color = colors[v and 3]
                var run = v shr 2
                if (run == 0) run = width - x // Zero run fills to the end of the line.
                val end = Math.min(width, x + run)
                for (i in x until end) pixels[y * width + i] = color
                x = end
            }
            // Each line starts on a byte boundary.
            if (nibblePos % 2 != 0) nibblePos++
            y += 2
        }
    }

    /**
     * Reads a big-endian 16-bit word and returns 0 when it would run past the array, so
     * out-of-range offsets read as zero.
     */
    private fun u16(b: ByteArray, i: Int): Int =
        if (i + 1 < b.size) ((b[i].toInt() and 0xFF) shl 8) or (b[i + 1].toInt() and 0xFF) else 0

    /** Reads four 4-bit values, stored highest entry first (entries 3, 2, 1, 0). */
    private fun nibbles(b: ByteArray, i: Int, out: IntArray) {
        val hi = b[i].toInt() and 0xFF
        val lo = b[i + 1].toInt() and 0xFF
        out[3] = hi shr 4
        out[2] = hi and 0x0F
        out[1] = lo shr 4
        out[0] = lo and 0x0F
    }
}
