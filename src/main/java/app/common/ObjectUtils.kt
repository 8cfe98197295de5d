/*
 * Small stateless helpers: hash combiners that add an object's hashCode to a seed and multiply the
 * sum, StringBuilder helpers that append values in a fixed order, and thin wrappers for a DAO
 * lookup, a Moshi adapter lookup and a metric report. The methods share no state and can be called
 * in any order.
 */
package app.common

import androidx.recyclerview.widget.RecyclerView
import com.j256.ormlite.dao.Dao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi as k0_2
import database.DatabaseHelper
import io.getstream.chat.android.client.api2.model.dto.DownstreamUserDto
import io.getstream.chat.android.client.api2.model.dto.utils.internal.ExactDate
import kotlin.jvm.internal.Intrinsics
import perfmetrics.MetricBuilder
import perfreport.MetricReporter
import types.JsonType
import java.util.Date

object ObjectUtils {
    /**
     * Int arithmetic wraps on overflow. For seed 1, multiplier 31 and a list hash of 10, the
     * result is (1 + 10) * 31 = 341. The four hash methods below use the same formula.
     */
    fun hashListWith(seed: Int, multiplier: Int, list: List<*>): Int =
        (seed + list.hashCode()) * multiplier

    /**
     * The suppression lets Kotlin's internal mapCapacity size a map for the list, and the result
     * is raised to minimum when it is smaller.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun mapCapacityAtLeast(minimum: Int, list: List<*>): Int = mapCapacity(list.size).coerceAtLeast(minimum)

    fun hashDto(dto: DownstreamUserDto, seed: Int, multiplier: Int): Int =
        (seed + dto.hashCode()) * multiplier

    fun hashExactDate(date: ExactDate, seed: Int, multiplier: Int): Int =
        (seed + date.hashCode()) * multiplier

    fun hashDate(date: Date, seed: Int, multiplier: Int): Int =
        (seed + date.hashCode()) * multiplier

    fun hashMap(map: Map<*, *>, seed: Int, multiplier: Int): Int =
        (seed + map.hashCode()) * multiplier

    /**
     * The DAO of firstClass is validated with name and value before the DAO of secondClass is
     * looked up and returned.
     */
    fun getDaoAfterValidation(helper: DatabaseHelper, firstClass: Class<*>, name: String, value: String, secondClass: Class<*>): Dao<*, *> {
        DatabaseHelper.validate(helper.getDao(firstClass), name, value)
        return helper.getDao(secondClass)
    }

    /**
     * No annotations are passed. A null adapter makes the intrinsic check throw a
     * NullPointerException whose message uses description.
     */
    fun adapterFor(moshi: k0_2, type: JsonType, name: String,
                   description: String): JsonAdapter<Any?> {
        val adapter: JsonAdapter<Any?> = moshi.c(type, emptySet(), name)
        Intrinsics.checkNotNullExpressionValue(adapter, description)
        return adapter
    }

    fun appendRecyclerState(view: RecyclerView, sb: StringBuilder): String {
        sb.append(view.A())
        return sb.toString()
    }

    /**
     * The suffix goes in before the character: prefix "ab", c 'x' and suffix "cd" give "abcdx".
     */
    fun appendCharSuffix(prefix: String, c: Char, suffix: String): String =
        StringBuilder(prefix).append(suffix).append(c).toString()

    fun buildWithTwoInts(prefix: String, first: Int, second: Int, separator: String, suffix: String): String =
        StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()

    fun appendIntAndString(sb: StringBuilder, value: Int, suffix: String): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendStringAndChar(sb: StringBuilder, value: String, c: Char): String {
        sb.append(value)
        sb.append(c)
        return sb.toString()
    }

    fun appendTwoStrings(sb: StringBuilder, first: String, second: String): String {
        sb.append(first)
        sb.append(second)
        return sb.toString()
    }

    fun appendDate(sb: StringBuilder, date: Date, suffix: String): String {
        sb.append(date)
        sb.append(suffix)
        return sb.toString()
    }

    fun startWithExactDate(prefix: String, first: String, second: String, date: ExactDate, suffix: String): StringBuilder =
        StringBuilder(prefix).append(first).append(second).append(date).append(suffix)

    /**
     * Only trace is reported, while metric receives the time, so the caller decides whether the
     * two are the same builder.
     */
    fun recordTraceMetric(timer: com.google.firebase.perf.util.i_2, metric: MetricBuilder, trace: MetricBuilder) {
        metric.setTime(timer.a())
        MetricReporter.report(trace)
    }

    /**
     * Unlike the other append helpers, this one returns nothing, and the caller reads the result
     * from sb.
     */
    fun appendDateRange(sb: StringBuilder, start: Date, separator: String, end: Date, endString: String) {
        sb.append(start)
        sb.append(separator)
        sb.append(end)
        sb.append(endString)
    }
}
