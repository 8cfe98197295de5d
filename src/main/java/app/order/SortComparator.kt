/*
 * A single Comparator whose integer type, fixed at construction, picks one of 29 numbered
 * orderings plus a fallback, over unrelated types such as users, messages, members, reads, booths,
 * players, tasks, files, int arrays and strings. Each compare call casts both arguments to the
 * type its branch expects, so passing the wrong type for the chosen number throws
 * ClassCastException. Most branches sort ascending, with nulls first through compareValues, while
 * types 17, 19 and 24 swap the operands to sort descending. The natural string ordering of type 22
 * splits text with nextChunk and classifies characters with isDigit.
 */
package app.order

import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.tasks.TaskData
import com.velnevio.mydefaultpname.tasks.players.PlayerData
import ej.RankedItem
import ej.ScoredItem
import gj.DefaultDates
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.feature.messages.list.internal.poll.k_2
import k4.OrderedItem
import kotlin.comparisons.compareValues
import okio.internal.g_2
import text.StringUtils
import u.PositionedItem
import v.IndexedItem
import java.io.File
import java.util.Date

/**
 * comparatorType is checked on every call; any value other than 0 to 28, negatives included,
 * orders IndexedItem objects by index.
 */
class SortComparator(private val comparatorType: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int { return when (comparatorType) {
        0 -> compareValues((o1 as User).name, (o2 as User).name)
        // Uses the server time and falls back to the local creation time; a message with neither
        // gives null, which compareValues ranks before any dated message. Types 2, 6, 8, 9 and 15
        // repeat this ordering.
        1 -> compareValues((o1 as Message).createdAt ?: o1.createdLocallyAt, (o2 as Message).createdAt ?: o2.createdLocallyAt)
        2 -> compareValues((o1 as Message).createdAt ?: o1.createdLocallyAt, (o2 as Message).createdAt ?: o2.createdLocallyAt)
        3 -> try {
            // Numeric booth numbers compare by value, so "9" precedes "12"; if either one fails to
            // parse, both fall back to a case-insensitive text comparison.
            Integer.parseInt((o1 as BoothData).companyBoothNumber) - Integer.parseInt((o2 as BoothData).companyBoothNumber)
        } catch (nfe: NumberFormatException) {
            (o1 as BoothData).companyBoothNumber.compareTo((o2 as BoothData).companyBoothNumber, true)
        }

        // nameSort is used only when hasText accepts it on both booths; otherwise both compare by
        // display name, so each pair always uses one key.
        4 -> if (StringUtils.hasText((o1 as BoothData).nameSort) && StringUtils.hasText((o2 as BoothData).nameSort)) {
            (o1 as BoothData).nameSort.compareTo((o2 as BoothData).nameSort)
        } else {
            (o1 as BoothData).getCompanyDisplayName(false).compareTo(
                (o2 as BoothData).getCompanyDisplayName(
                    false
                )
            )
        }

        5 -> compareValues((o1 as Member).createdAt, (o2 as Member).createdAt)
        6 -> compareValues((o1 as Message).createdAt ?: o1.createdLocallyAt, (o2 as Message).createdAt ?: o2.createdLocallyAt)
        7 -> compareValues((o1 as ChannelUserRead).lastRead, (o2 as ChannelUserRead).lastRead)
        8 -> compareValues((o1 as Message).createdAt ?: o1.createdLocallyAt, (o2 as Message).createdAt ?: o2.createdLocallyAt)
        9 -> compareValues((o1 as Message).createdAt ?: o1.createdLocallyAt, (o2 as Message).createdAt ?: o2.createdLocallyAt)
        10 -> compareValues((o1 as User).createdAt, (o2 as User).createdAt)
        // A message with no time compares as Date(0), so it ties with a message dated at the epoch
        // instead of sorting strictly first.
        11 -> compareValues(
            (o1 as Message).createdAt ?: o1.createdLocallyAt ?: Date(0),
            (o2 as Message).createdAt ?: o2.createdLocallyAt ?: Date(0)
        )

        12 -> {
            val defaultDate = DefaultDates.fallbackDate
            compareValues(StringUtils.messageDate(o1 as Message, defaultDate), StringUtils.messageDate(o2 as Message, defaultDate))
        }

        13 -> {
            val defaultDate = DefaultDates.fallbackDate
            compareValues(StringUtils.messageDate(o1 as Message, defaultDate), StringUtils.messageDate(o2 as Message, defaultDate))
        }

        14 -> compareValues((o1 as ScoredItem).score, (o2 as ScoredItem).score)
        15 -> compareValues((o1 as Message).createdAt ?: o1.createdLocallyAt, (o2 as Message).createdAt ?: o2.createdLocallyAt)
        16 -> compareValues((o1 as RankedItem).rank(), (o2 as RankedItem).rank())
        // Operands are swapped, so this sorts descending by b.
        17 -> compareValues((o2 as k_2).b, (o1 as k_2).b)
        18 -> (o1 as OrderedItem).order - (o2 as OrderedItem).order
        // Operands are swapped: descending by order, ignoring case.
        19 -> (o2 as AppInfo).order.compareTo((o1 as AppInfo).order, true)
        20 -> compareValues((o1 as File).lastModified(), (o2 as File).lastModified())
        // Each array needs at least one element; only index 0 is compared.
        21 -> (o1 as IntArray)[0] - (o2 as IntArray)[0]
        22 -> {
            // Compares chunk by chunk, digit runs numerically, so "hscroll2" sorts before "hscroll10".
            val first = o1 as String
            val second = o2 as String
            val firstLength = first.length
            val secondLength = second.length
            var firstIndex = 0
            var secondIndex = 0
            // Each pass takes one chunk from each string and moves each index past its chunk.
            while (firstIndex < firstLength && secondIndex < secondLength) {
                val firstChunk = nextChunk(firstLength, firstIndex, first)
                firstIndex += firstChunk.length
                val secondChunk = nextChunk(secondLength, secondIndex, second)
                secondIndex += secondChunk.length
                var diff: Int
                // For two digit runs the longer run is larger, and equal lengths compare digit by
                // digit, so "10" beats "9" without parsing; leading zeros count, so "007" sorts
                // after "7".
                if (isDigit(firstChunk[0]) && isDigit(secondChunk[0])) {
                    val chunkLength = firstChunk.length
                    diff = chunkLength - secondChunk.length
                    if (diff == 0) {
                        for (i in 0 until chunkLength) {
                            diff = firstChunk[i] - secondChunk[i]
                            if (diff != 0) {
                                return diff
                            }
                        }
                    }
                } else {
                    // Two text chunks, or a digit run against text, compare as ordinary
                    // case-sensitive strings.
                    diff = firstChunk.compareTo(secondChunk)
                }
                if (diff != 0) {
                    return diff
                }
            }
            // Every compared chunk matched, so the shorter string sorts first; "file" against
            // "file2" gives 4 - 5 = -1.
            firstLength - secondLength
        }

        // Case-insensitive text comparison, so "10" sorts before "9" here.
        23 -> (o1 as BoothData).companyBoothNumber.compareTo((o2 as BoothData).companyBoothNumber, true)
        24 -> {
            val a: Int
            val b: Int
            //may be strings or not numbers; in which case, fall back to uts
            try {
                // a comes from o2 and b from o1, so a - b sorts descending by points; "10" against
                // "3" gives 3 - 10 = -7, which puts the player with 10 first.
                a = Integer.parseInt((o2 as PlayerData).points)
                b = Integer.parseInt((o1 as PlayerData).points)
            } catch (e: NumberFormatException) {
                // The fallback also descends, comparing uts without regard to case.
                return (o2 as PlayerData).uts.compareTo((o1 as PlayerData).uts, true)
            }
            a - b
        }

        25 -> {
            val a: Double
            val b: Double
            //may be strings or not numbers; in which case, those sort first and tie with each other
            return try {
                a = java.lang.Double.parseDouble((o1 as TaskData).order)
                b = java.lang.Double.parseDouble((o2 as TaskData).order)
                a.compareTo(b)
            } catch (e: NumberFormatException) {
                compareValues((o1 as TaskData).order.toDoubleOrNull(), (o2 as TaskData).order.toDoubleOrNull())
            }
        }

        26 -> compareValues((o1 as g_2).a, (o2 as g_2).a)
        27 -> {
            // Each string needs an underscore, since lastIndexOf returns -1 otherwise and
            // substring throws. Only the text before the last underscore counts, so "a_b_2" and
            // "a_b_10" compare equal.
            val s1 = (o1 as String).substring(0, o1.lastIndexOf("_"))
            val s2 = (o2 as String).substring(0, o2.lastIndexOf("_"))
            s1.compareTo(s2)
        }

        28 -> (o1 as PositionedItem).position - (o2 as PositionedItem).position
        else -> (o1 as IndexedItem).index.compareTo((o2 as IndexedItem).index)
    } }

    companion object {
        @JvmStatic
        fun isDigit(c: Char): Boolean {
            // Only the ASCII digits 0 to 9 count, so other Unicode digits are treated as text.
            return c >= '0' && c <= '9'
        }

        /**
         * Get the next search token from a string. A search token is either an unbroken sequence
         * of digits or an unbroken sequence of other characters. So, for instance the string
         * "hscroll10" would be broken into "hscroll" and "10".
         *
         * @param length the length of the whole string
         * @param start the start of this token
         * @param source the string to take the token from
         * @return the next token
         */
        @JvmStatic
        fun nextChunk(length: Int, start: Int, source: String): String {
            val chunk = StringBuilder()
            // start must be below length; the first character decides whether this chunk collects
            // digits or non-digits.
            chunk.append(source[start])

            if (isDigit(source[start])) {
                for (i in start + 1 until length) {
                    if (isDigit(source[i])) {
                        chunk.append(source[i])
                    } else {
                        break
                    }
                }
            } else {
                for (i in start + 1 until length) {
                    if (isDigit(source[i])) {
                        break
                    } else {
                        chunk.append(source[i])
                    }
                }
            }

            return chunk.toString()
        }
    }
}
