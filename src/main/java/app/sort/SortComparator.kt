/*
 * Picks one of many fixed orderings from the integer given at construction, so one comparator
 * class can sort ribbons, documents, posters, presentation records, presentations, command-line
 * options, views and chat messages. Each call to compare casts both arguments to the type its
 * branch expects, so a list holding another type fails with ClassCastException for that kind. The
 * kind never changes after construction and compare keeps no other state, so one instance can be
 * reused across sorts. Many branches follow one pattern: compare a main key, break ties with
 * further keys, and try to parse text keys as numbers before falling back to comparing them as
 * text.
 */
package app.sort

import android.view.View
import androidx.core.view.w0_2
import app.support.AppUtils
import app.support.PosterComparison
import text.StringUtils
import com.velnevio.mydefaultpname.config.ribbons.Ribbon
import com.velnevio.mydefaultpname.documents.DocumentData
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import io.getstream.chat.android.models.Message
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale
import kotlin.comparisons.compareValues
import kotlin.text.isBlank
import org.apache.commons.cli.Option

/**
 * sortKind picks the branch in compare. With 0 every pair is equal, so a stable sort such as
 * sortWith keeps the input order. Any value not listed falls to the message ordering by createdAt.
 */
class SortComparator(val sortKind: Int) : Comparator<Any?> {
    /**
     * Most branches cast to non-nullable types, so a null element throws there. Kind 20 casts to
     * nullable types and accepts null elements.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        when (sortKind) {
            0 -> return 0
            // Kinds 1 through 6 behave the same way. The arguments are passed in reverse, and
            // false orders before true, so a label holding any character other than an ASCII
            // letter, digit or space sorts ahead of a plain one. For example, "R&D" against
            // "Sales" gives compareValues(false, true) = -1, so "R&D" comes first. Labels in the
            // same class compare equal.
            1 -> return compareValues(
                (o2 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex()),
                (o1 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex())
            )
            2 -> return compareValues(
                (o2 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex()),
                (o1 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex())
            )
            3 -> return compareValues(
                (o2 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex()),
                (o1 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex())
            )
            4 -> return compareValues(
                (o2 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex()),
                (o1 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex())
            )
            5 -> return compareValues(
                (o2 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex()),
                (o1 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex())
            )
            6 -> return compareValues(
                (o2 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex()),
                (o1 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex())
            )
            7 -> {
                val doc1 = o1 as DocumentData
                val doc2 = o2 as DocumentData
                // Group decides only when both groups are non-empty and differ, and it is compared
                // case-sensitively. An empty group on either side skips straight to order.
                if (StringUtils.isNotEmpty(doc1.group) && StringUtils.isNotEmpty(doc2.group)) {
                    val groupComp = doc1.group.compareTo(doc2.group)
                    if (groupComp != 0) {
                        return groupComp
                    }
                }
                if (StringUtils.isNotEmpty(doc1.order) && StringUtils.isNotEmpty(doc2.order)) {
                    try {
                        // Orders are compared as numbers first, so "2" sorts before "10" (2 - 10 =
                        // -8). If either fails to parse, both are compared as text ignoring case.
                        // An empty order on either side makes the pair equal.
                        return Integer.parseInt(doc1.order) - Integer.parseInt(doc2.order)
                    } catch (e: NumberFormatException) {
                        return doc1.order.compareTo(doc2.order, ignoreCase = true)
                    }
                }
                return 0
            }
            8 -> {
                val poster1 = o1 as PosterData
                val poster2 = o2 as PosterData
                // Posters without a date sort before dated ones, and two undated posters are
                // equal.
                if (poster1.date == null) {
                    return if (poster2.date == null) {
                        0
                    } else {
                        -1
                    }
                } else if (poster2.date == null) {
                    return 1
                } else {
                    // The pattern has no year, so dates are ordered by month and day only. Day and
                    // month names are parsed in English, and text that does not match throws
                    // ParseException, which is not caught here.
                    val sdf = SimpleDateFormat("EEEE, MMMM dd", Locale.US)
                    val dateOne = sdf.parse(poster1.date)
                    val dateTwo = sdf.parse(poster2.date)
                    var result = dateOne.compareTo(dateTwo)
                    // When month and day match, the poster number decides.
                    // PosterComparison.comparePosterInfoFields is used only when the two number
                    // strings are identical.
                    if (result == 0) {
                        // check poster number
                        if (poster1.posterNumberNumeric.compareTo(poster2.posterNumberNumeric) != 0) {
                            // try comparing as numbers
                            try {
                                // Strings that differ but parse to the same value, such as "7" and
                                // "07", give 0 here and never reach comparePosterInfoFields.
                                result = Integer.parseInt(poster1.posterNumberNumeric) - Integer.parseInt(poster2.posterNumberNumeric)
                            } catch (e: NumberFormatException) {
                                result = poster1.posterNumberNumeric.compareTo(poster2.posterNumberNumeric, ignoreCase = true)
                            }

                        } else {
                            result = PosterComparison.comparePosterInfoFields(poster1, poster2)
                        }
                    }
                    return result
                }
            }
            9 -> {
                val posterHall1 = o1 as PosterData
                val posterHall2 = o2 as PosterData
                // Same pattern as the document ordering: room text decides when both rooms are
                // non-empty, then the poster number is compared as a number, with a
                // case-insensitive text comparison if parsing fails.
                if (StringUtils.isNotEmpty(posterHall1.room) && StringUtils.isNotEmpty(posterHall2.room)) {
                    val hallComp = posterHall1.room.compareTo(posterHall2.room)
                    if (hallComp != 0) {
                        return hallComp
                    }
                }
                if (StringUtils.isNotEmpty(posterHall1.posterNumberNumeric) && StringUtils.isNotEmpty(posterHall2.posterNumberNumeric)) {
                    try {
                        return Integer.parseInt(posterHall1.posterNumberNumeric) - Integer.parseInt(posterHall2.posterNumberNumeric)
                    } catch (e: NumberFormatException) {
                        return posterHall1.posterNumberNumeric.compareTo(posterHall2.posterNumberNumeric, ignoreCase = true)
                    }
                }
                return 0
            }
            10 -> {
                val presor1 = o1 as PresentationData
                val presor2 = o2 as PresentationData
                // Session start values are compared as strings, and the tie-breakers below apply
                // only when they match.
                if (presor1.sessionStartUnix == presor2.sessionStartUnix) {
                    // When AppUtils.isDifferentNonEmpty accepts the two numberSorting values, they
                    // are compared as integers. A value that fails to parse is caught, and the
                    // pair ends at the return 0 below without trying the titles.
                    if (AppUtils.isDifferentNonEmpty(presor1.numberSorting, presor2.numberSorting)) {
                        try {
                            return Integer.parseInt(presor1.numberSorting) - Integer.parseInt(presor2.numberSorting)
                        } catch (e: IllegalArgumentException) {
                            // not numeric, treat as equal
                        }

                    } else if (StringUtils.isNotEmpty(presor1.titleSorting) && StringUtils.isNotEmpty(presor2.titleSorting)) {
                        // titleSorting is used only when both are non-empty. Otherwise title is
                        // used, and both titles must then be non-null.
                        return presor1.titleSorting!!.compareTo(presor2.titleSorting!!, ignoreCase = true)
                    } else {
                        return presor1.title!!.compareTo(presor2.title!!, ignoreCase = true)
                    }
                } else {
                    return presor1.sessionStartUnix!!.compareTo(presor2.sessionStartUnix!!, ignoreCase = true)
                }
                return 0
            }
            11 -> {
                val presor1 = o1 as PresentationData
                val presor2 = o2 as PresentationData
                // A null startUNIX sorts first and two nulls are equal. Otherwise the values are
                // compared as text ignoring case.
                if (presor1.startUNIX == null) {
                    return if (presor2.startUNIX == null) {
                        0
                    } else {
                        -1
                    }
                } else if (presor2.startUNIX == null) {
                    return 1
                } else {
                    return presor1.startUNIX!!.compareTo(presor2.startUNIX!!, ignoreCase = true)
                }
            }
            12 -> {
                val presen1 = o1 as Presentation
                val presen2 = o2 as Presentation

                // The same null-first rule applies to number, followed by number's own compareTo.
                if (presen1.number == null) {
                    return if (presen2.number == null) {
                        0
                    } else {
                        -1
                    }
                } else if (presen2.number == null) {
                    return 1
                } else {
                    return presen1.number.compareTo(presen2.number)
                }
            }
            13 -> {
                val presData1 = o1 as PresentationData
                val presData2 = o2 as PresentationData

                // Super-session order applies only when both records have a label and their order
                // strings differ. The strings are parsed as floats, so "1.0" and "1" count as
                // equal and fall to titleSorting, while "2" comes before "10" by value. A parse
                // failure drops to the time chain below.
                if (presData1.superSessionLabel != null && presData2.superSessionLabel != null) {
                    if (!presData1.superSessionOrder!!.equals(presData2.superSessionOrder)) {
                        try {
                            val ss1 = java.lang.Float.parseFloat(presData1.superSessionOrder)
                            val ss2 = java.lang.Float.parseFloat(presData2.superSessionOrder)
                            if (ss1 == ss2)
                                return presData1.titleSorting!!.compareTo(presData2.titleSorting!!, ignoreCase = true)
                            else if (ss1 > ss2)
                                return 1
                            else
                                return -1
                        } catch (nfe: NumberFormatException) {
                            // invalid numbers, fall through...
                        }

                    }
                }
                // The time chain runs startUNIX, then sessionStartUnix, then sessionEndUnix, then
                // titleSorting. Only the startUNIX step ignores case, and the final title step
                // here is case-sensitive.
                if (presData1.startUNIX!!.equals(presData2.startUNIX))
                    if (presData1.sessionStartUnix!!.equals(presData2.sessionStartUnix))
                        if (presData1.sessionEndUnix!!.equals(presData2.sessionEndUnix))
                            return presData1.titleSorting!!.compareTo(presData2.titleSorting!!)
                        else
                            return presData1.sessionEndUnix!!.compareTo(presData2.sessionEndUnix!!)
                    else
                        return presData1.sessionStartUnix!!.compareTo(presData2.sessionStartUnix!!)
                else
                    return presData1.startUNIX!!.compareTo(presData2.startUNIX!!, ignoreCase = true)
            }
            14 -> {
                val presen1 = o1 as Presentation
                val presen2 = o2 as Presentation
                // Equal starts are broken by end time, then alphaNum when both are non-empty, then
                // titleSorting when both are non-empty, then title. Every text comparison here
                // ignores case.
                if (presen1.startUNIX.equals(presen2.startUNIX))
                    if (!presen1.endUnix.equals(presen2.endUnix))
                        return presen1.endUnix.compareTo(presen2.endUnix, ignoreCase = true)
                    else if (StringUtils.isNotEmpty(presen1.alphaNum) && StringUtils.isNotEmpty(presen2.alphaNum))
                        return presen1.alphaNum.compareTo(presen2.alphaNum, ignoreCase = true)
                    else if (StringUtils.isNotEmpty(presen1.titleSorting) && StringUtils.isNotEmpty(presen2.titleSorting))
                        return presen1.titleSorting.compareTo(presen2.titleSorting, ignoreCase = true)
                    else
                        return presen1.title.compareTo(presen2.title, ignoreCase = true)
                else
                    return presen1.startUNIX.compareTo(presen2.startUNIX, ignoreCase = true)
            }
            15 -> {
                val presen1 = o1 as Presentation
                val presen2 = o2 as Presentation
                // Same chain as kind 14, without the end-time step.
                if (presen1.startUNIX.equals(presen2.startUNIX))
                    if (StringUtils.isNotEmpty(presen1.alphaNum) && StringUtils.isNotEmpty(presen2.alphaNum))
                        return presen1.alphaNum.compareTo(presen2.alphaNum, ignoreCase = true)
                    else if (StringUtils.isNotEmpty(presen1.titleSorting) && StringUtils.isNotEmpty(presen2.titleSorting))
                        return presen1.titleSorting.compareTo(presen2.titleSorting, ignoreCase = true)
                    else
                        return presen1.title.compareTo(presen2.title, ignoreCase = true)
                else
                    return presen1.startUNIX.compareTo(presen2.startUNIX, ignoreCase = true)
            }
            16 -> {
                val presen1 = o1 as Presentation
                val presen2 = o2 as Presentation
                // Only sessionName decides. Presentations in one session compare equal, so a
                // stable sort keeps their input order.
                return presen1.sessionName.compareTo(presen2.sessionName, ignoreCase = true)
            }
            17 -> {
                val presen1 = o1 as Presentation
                val presen2 = o2 as Presentation
                // Session numbers decide when both exist and differ. If either is null or they
                // match, the session name decides.
                if (presen2.presentationData.sessionNumber != null && presen1.presentationData.sessionNumber != null
                    && !presen1.presentationData.sessionNumber!!.equals(presen2.presentationData.sessionNumber)
                ) {
                    return presen1.presentationData.sessionNumber!!.compareTo(presen2.presentationData.sessionNumber!!, ignoreCase = true)
                } else
                    return presen1.sessionName.compareTo(presen2.sessionName, ignoreCase = true)

            }
            18 -> {
                val presen1 = o1 as Presentation
                val presen2 = o2 as Presentation

                // Start time decides, and the session name breaks ties. Both are compared as text
                // ignoring case.
                if (presen1.startUNIX.equals(presen2.startUNIX))
                    return presen1.sessionName.compareTo(presen2.sessionName, ignoreCase = true)
                else
                    return presen1.startUNIX.compareTo(presen2.startUNIX, ignoreCase = true)

            }
            19 -> {
                val presen1 = o1 as Presentation
                val presen2 = o2 as Presentation
                if (presen1.startUNIX.equals(presen2.startUNIX))
                    // Unlike kind 14, the end-time and alphaNum steps run only when
                    // AppUtils.isDifferentNonEmpty accepts the pair. alphaNum is also compared as
                    // integers, so "9" against "10" gives -1.
                    if (AppUtils.isDifferentNonEmpty(presen1.endUnix, presen2.endUnix)) {
                        return presen1.endUnix.compareTo(presen2.endUnix, ignoreCase = true)
                    } else if (AppUtils.isDifferentNonEmpty(presen1.alphaNum, presen2.alphaNum)) {
                        try {
                            // A non-numeric alphaNum is caught, and the pair returns 0 at the end
                            // of this branch without trying the titles.
                            return Integer.parseInt(presen1.alphaNum) - Integer.parseInt(presen2.alphaNum)
                        } catch (e: IllegalArgumentException) {
                            // not numeric, treat as equal
                        }

                    } else if (StringUtils.isNotEmpty(presen1.titleSorting) && StringUtils.isNotEmpty(presen2.titleSorting)) {
                        return presen1.titleSorting.compareTo(presen2.titleSorting, ignoreCase = true)
                    } else {
                        return presen1.title.compareTo(presen2.title, ignoreCase = true)
                    }
                else
                    return presen1.startUNIX.compareTo(presen2.startUNIX, ignoreCase = true)
                return 0
            }
            20 -> {
                // Nullable casts let null elements through. A null presentation or any missing
                // start or end time makes the pair equal instead of throwing.
                val presen1 = o1 as Presentation?
                val presen2 = o2 as Presentation?

                if (presen1 != null
                    && presen2 != null
                    && presen1.startUNIX != null
                    && presen2.startUNIX != null
                    && presen1.endUnix != null
                    && presen2.endUnix != null
                ) {
                    // Start decides and end breaks ties. Both are compared as text ignoring case.
                    if (presen1.startUNIX == presen2.startUNIX) {
                        return presen1.endUnix.compareTo(presen2.endUnix, ignoreCase = true)
                    } else {
                        return presen1.startUNIX.compareTo(presen2.startUNIX, ignoreCase = true)
                    }
                }
                return 0
            }

            21 -> {
                val o1Presen = o1 as Presentation
                val o2Presen = o2 as Presentation

                // Items are ordered by startTime. Ties on start time are ordered by endTime, then
                // by number when both are non-blank.
                if (o1Presen.startTime == o2Presen.startTime) {
                    if (!o1Presen.number.isBlank() && !o2Presen.number.isBlank()) {
                        // Both results are computed, but number matters only when endTime ties.
                        // For example, with equal starts and ends of 10:00 and 09:00, the 09:00
                        // item comes first whatever the numbers.
                        val orderByNumber = o1Presen.number.compareTo(o2Presen.number)
                        val orderByEndTime = o1Presen.endTime.compareTo(o2Presen.endTime)
                        return if (orderByEndTime != 0) orderByEndTime else orderByNumber
                    } else {
                        return o1Presen.endTime.compareTo(o2Presen.endTime)
                    }
                }
                // compareValues places a null startTime before any non-null one, and two nulls
                // were already handled as equal above.
                return compareValues(o1Presen.startTime, o2Presen.startTime)
            }
            22 -> {
                val o1Presen = o1 as Presentation
                val o2Presen = o2 as Presentation

                // Items are ordered by startTime. For equal start times, number
                // decides when both are non-blank; otherwise endTime decides.
                if (o1Presen.startTime == o2Presen.startTime) {
                    if (!o1Presen.number.isBlank() && !o2Presen.number.isBlank()) {
                        // Here number outranks endTime, the reverse of kind 21.
                        return o1Presen.number.compareTo(o2Presen.number)
                    } else {
                        return o1Presen.endTime.compareTo(o2Presen.endTime)
                    }
                }
                return compareValues(o1Presen.startTime, o2Presen.startTime)
            }
            23 -> {
                val presData1 = o1 as PresentationData
                val presData2 = o2 as PresentationData

                // Null titles sort first, then titles are compared case-sensitively.
                if (presData1.title == null) {
                    return if (presData2.title == null) {
                        0
                    } else {
                        -1
                    }
                } else if (presData2.title == null) {
                    return 1
                } else {
                    return presData1.title!!.compareTo(presData2.title!!)
                }
            }
            24 -> {
                val presData1 = o1 as PresentationData
                val presData2 = o2 as PresentationData
                // Both startUNIX values must be non-null, and they are compared as case-sensitive
                // text.
                return presData1.startUNIX!!.compareTo(presData2.startUNIX!!)
            }
            // Uses the elements' natural ordering. An element that is not Comparable, or a null
            // one, fails the cast.
            25 -> return (o1 as Comparable<Any?>).compareTo(o2)
            // Each Option is keyed by its short name, or by its long name when the short name is
            // null, ignoring case. For example, short "a" sorts before long-only "verbose".
            26 -> return ((o1 as Option).opt ?: o1.longOpt).compareTo(((o2 as Option).opt ?: o2.longOpt), ignoreCase = true)
            27 -> {
                // higher value first
                val key1 = w0_2.m(o1 as View)
                // Each view's key comes from w0_2.m and the keys are compared directly. Equal keys
                // return 0, so a stable sort leaves those views in input order.
                val key2 = w0_2.m(o2 as View)
                return if (key1 > key2) {
                    -1
                } else if (key1 < key2) {
                    1
                } else {
                    0
                }
            }
            // Messages are ordered by createdAt ascending, and compareValues puts a message with a
            // null createdAt ahead of dated ones. Any unlisted sortKind uses the same rule.
            28 -> return compareValues((o1 as Message).createdAt, (o2 as Message).createdAt)
            else -> return compareValues((o1 as Message).createdAt, (o2 as Message).createdAt)
        }
    }
}
