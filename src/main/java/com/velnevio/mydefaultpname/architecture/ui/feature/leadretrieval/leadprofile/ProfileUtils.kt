/*
 * Gathers unrelated static helpers in one object with no state of its own. They pass messages to
 * members of a zzgd service, sum tag sizes with part sizes, join strings, fold hash codes, build
 * intents and parse bytes into an immutable list. resolveSize calls resolveDimension once per axis
 * and yields a width and height pair, or null as soon as either axis has no usable size.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.media3.common.p_2
import androidx.media3.common.q_2
import androidx.media3.exoplayer.s_2
import androidx.work.a0_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzki
import com.google.android.gms.measurement.internal.zzgd
import com.google.common.collect.ImmutableList
import com.google.protobuf.r_2
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.font.TextStyle
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics

object ProfileUtils {
    /**
     * The three measurement helpers differ only in which member of service.zzaA() receives the
     * message: zzd here, and zzk and zzj below.
     */
    @JvmStatic
    fun logMeasurementError(service: zzgd, message: String) {
        service.zzaA().zzd().zza(message)
    }

    @JvmStatic
    fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    /**
     * Plain Int addition onto r_2.u(field), so a very large total wraps rather than failing. The
     * zzki helpers below follow the same pattern with zzki.zzx.
     */
    @JvmStatic
    fun protoTagSizePlusThree(field: Int, first: Int, second: Int, third: Int): Int {
        return r_2.u(field) + first + second + third
    }

    @JvmStatic
    fun logMeasurementWarning(service: zzgd, message: String) {
        service.zzaA().zzk().zza(message)
    }

    @JvmStatic
    fun logMeasurementVerbose(service: zzgd, message: String) {
        service.zzaA().zzj().zza(message)
    }

    /**
     * Parses length bytes of data from offset 0 and collects them into builder via s_2. The list
     * is built and wrapped in i3.c_2 only after parser.h returns.
     */
    @JvmStatic
    fun parseAll(parser: i3.l_2, data: ByteArray, length: Int): i3.c_2 {
        val builder: ImmutableList.Builder<Any> = ImmutableList.builder()
        val options = i3.k_2.c
        parser.h(data, 0, length, options, s_2(builder, 18))
        return i3.c_2(builder.build())
    }

    /**
     * Tries WRAP_CONTENT first, then the layout size minus padding, then the current view size
     * minus padding. For example, param 100 with padding 20 gives f5.a_2(80), and param -1 with
     * view 300 and padding 20 gives f5.a_2(280). Param -1 with view 0 and padding 0 gives null.
     */
    @JvmStatic
    fun resolveDimension(paramSize: Int, viewSize: Int, paddingSize: Int): a0_2? {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
        if (paramSize == -2) {
            return f5.b_2.a
        }
        val insetParamSize = paramSize - paddingSize
        if (insetParamSize > 0) {
            return f5.a_2(insetParamSize)
        }
        val insetViewSize = viewSize - paddingSize
        if (insetViewSize > 0) {
            return f5.a_2(insetViewSize)
        }
        return null
    }

    @JvmStatic
    fun resolveSize(resolver: f5.e_2): f5.f_2? {
        // Missing layout params count as -1, which fails the positive check and defers to the
        // current width.
        val paramWidth = resolver.a.layoutParams?.width ?: -1
        val view = resolver.a
        val width = view.width
        val subtractPadding = resolver.b
        val horizontalPadding = if (subtractPadding) {
            val paddingLeft = view.paddingLeft
            view.paddingRight + paddingLeft
        } else {
            0
        }
        // A null width returns at once, so the height is never resolved.
        val widthDimension = resolveDimension(paramWidth, width, horizontalPadding) ?: return null
        val paramHeight = view.layoutParams?.height ?: -1
        val height = view.height
        var verticalPadding = 0
        if (subtractPadding) {
            val paddingTop = view.paddingTop
            verticalPadding = view.paddingBottom + paddingTop
        }
        val heightDimension = resolveDimension(paramHeight, height, verticalPadding) ?: return null
        return f5.f_2(widthDimension, heightDimension)
    }

    /**
     * For example, value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
     */
    @JvmStatic
    fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
        return (value - origin) * scale + offset
    }

    @JvmStatic
    fun tagSizePlusTwo(field: Int, first: Int, second: Int): Int {
        return zzki.zzx(field) + first + second
    }

    @JvmStatic
    fun tagSizePlusThree(field: Int, first: Int, second: Int, third: Int): Int {
        return zzki.zzx(field) + first + second + third
    }

    /**
     * One hash fold step, shared by the user and text style helpers below. Hash 5, previous 3 and
     * multiplier 31 give (5 + 3) * 31 = 248, and Int overflow wraps silently.
     */
    @JvmStatic
    fun drawableHashStep(drawable: Drawable, previous: Int, multiplier: Int): Int {
        return (drawable.hashCode() + previous) * multiplier
    }

    @JvmStatic
    fun userHashStep(user: User, previous: Int, multiplier: Int): Int {
        return (user.hashCode() + previous) * multiplier
    }

    @JvmStatic
    fun textStyleHashStep(style: TextStyle, previous: Int, multiplier: Int): Int {
        return (style.hashCode() + previous) * multiplier
    }

    /**
     * The sum is taken as a signed Int and reinterpreted, so it wraps: 0u with increment -1 gives
     * 4294967295u.
     */
    @JvmStatic
    fun uintPlus(value: UInt, increment: Int): UInt {
        return (value.toInt() + increment).toUInt()
    }

    @JvmStatic
    fun rangeEndPlus(range: IntRange, increment: Int): Int {
        return range.endInclusive + increment
    }

    @JvmStatic
    fun intentWithExtra(context: Context, cls: Class<*>, name: String, value: String): Intent {
        val intent = Intent(context, cls)
        intent.putExtra(name, value)
        return intent
    }

    /**
     * zzh.zzh runs before the lookup, and an index outside arguments then throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun checkArgumentsAndGet(operation: zzbl, count: Int, arguments: List<*>, index: Int): Any? {
        zzh.zzh(operation.name, count, arguments)
        return arguments[index]
    }

    @JvmStatic
    fun concatLong(value: Long, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatObject(prefix: String, value: fm.j_2): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun concatFour(first: String, second: String, third: String, fourth: String): String {
        return first + second + third + fourth
    }

    /**
     * Mutates builder and returns all of its contents, including any earlier text; appendBoolean
     * works the same way.
     */
    @JvmStatic
    fun appendMessage(builder: StringBuilder, message: Message, suffix: String): String {
        builder.append(message)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Uses the runtime class, so a subclass instance yields the subclass name and an anonymous
     * class yields null.
     */
    @JvmStatic
    fun qualifiedClassName(value: qj.b_2): String? {
        return value::class.qualifiedName
    }

    /**
     * Only the first count args are used. A count above args.size pads the copy with nulls, which
     * print as "null", and formatting follows the default locale.
     */
    @JvmStatic
    fun formatChecked(args: Array<Any?>, count: Int, format: String, expression: String): String {
        val result = String.format(format, *Arrays.copyOf(args, count))
        Intrinsics.checkNotNullExpressionValue(result, expression)
        return result
    }

    @JvmStatic
    fun builderOfThree(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    /**
     * Any value already under key is replaced by the new empty list, which the caller fills in
     * place. putNewList does the same for any mutable map.
     */
    @JvmStatic
    fun putNewListInLinkedMap(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    @JvmStatic
    fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    @JvmStatic
    fun startActivityOf(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
    }

    @JvmStatic
    fun sendWrapped(value: p_2, target: l2.g0_2) {
        target.d(q_2(value))
    }

    /** An intent for [target] carrying the string extra [key] = [value]. */
    @JvmStatic
    fun createIntent(context: Context, target: Class<*>, key: String, value: String?): Intent {
        val intent = Intent(context, target)
        // Unlike intentWithExtra, value may be null, in which case the key is stored with a null
        // value.
        intent.putExtra(key, value)
        return intent
    }
}
