/*
 * Stateless helpers grouped in one singleton: chained StringBuilder appends, bit masks and small
 * hash combinations over Int values, view-model creation passed through to a store, and starting
 * an activity. No state is kept between calls, so they can be called in any order. Builders that
 * come back as StringBuilder can take more appends. Helpers that take a caller's builder change
 * that builder and return its whole content, including text it held before the call.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment as i0_2
import androidx.lifecycle.ViewModel as g1_2
import androidx.lifecycle.j1_2
import androidx.lifecycle.LifecycleOwner as z_2
import androidx.lifecycle.viewmodel.CreationExtras as d_2
import kotlin.reflect.KClass

object CommonUtils {

    fun buildIntPairString(base: String, n1: Int, n2: Int, sep: String, suffix: String): StringBuilder {
        return StringBuilder(base).append(n1).append(sep).append(n2).append(suffix)
    }

    /**
     * Appends in the order base, str, sep, n1, suffix; for example "x" + "y" + "=" + 3 + ";" gives
     * "xy=3;".
     */
    fun buildStringWithIntAt(base: String, str: String, sep: String, n1: Int, suffix: String): StringBuilder {
        return StringBuilder(base).append(str).append(sep).append(n1).append(suffix)
    }

    fun buildFiveStrings(s1: String, s2: String, s3: String, s4: String, s5: String): StringBuilder {
        return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)
    }

    /**
     * Passes each of the five values, in argument order, to the same static call; any exception it
     * throws stops the later calls.
     */
    fun validateFiveInts(n1: Int, n2: Int, n3: Int, n4: Int, n5: Int) {
        t1.u_2.A(n1)
        t1.u_2.A(n2)
        t1.u_2.A(n3)
        t1.u_2.A(n4)
        t1.u_2.A(n5)
    }

    @JvmStatic
    fun launchActivityOf(context: Context, cls: Class<*>) {
        context.startActivity(Intent(context, cls))
    }

    /**
     * A null argument returns normally; any non-null value, whatever its type, throws
     * ClassCastException.
     */
    fun failIfNotNull(value: Any?) {
        if (value != null) throw ClassCastException()
    }

    fun appendFourParts(sb: StringBuilder, a: Int, b: String, c: Int, d: String) {
        sb.append(a).append(b).append(c).append(d)
    }

    fun appendMixedParts(sb: StringBuilder, s1: String, s2: String, n: Int, s3: String) {
        sb.append(s1).append(s2).append(n).append(s3)
    }

    fun createViewModelFromClass(store: j1_2, modelClass: Class<*>, extras: d_2): g1_2 {
        return store.a(modelClass)
    }

    /**
     * The KClass is turned into its Java Class before being handed to the store together with the
     * creation extras.
     */
    fun createViewModelFromKClass(store: j1_2, modelClass: KClass<*>, extras: d_2): g1_2 {
        return store.c(modelClass.java, extras)
    }

    fun requireOwner(owner: z_2) {
        // Only the non-null check on owner
    }

    /**
     * Bit 0x80 is always set in the result; for example 1, 2, 4 and 8 give 0x8F (143).
     */
    fun combineFlagsWith80(a: Int, b: Int, c: Int, d: Int): Int {
        return a or b or c or 0x80 or d
    }

    /**
     * Keeps only bits 0x80 and 0x100; for example 0x1FF gives 0x180 and 0x07F gives 0.
     */
    fun maskBits180(value: Int): Int {
        return value and 0x180
    }

    fun maskBit64(value: Int): Int {
        return value and 0x40
    }

    /**
     * The mode is the low three bits; 12 (binary 1100) gives mode 4 and returns true, while 11
     * gives mode 3 and returns true only when flag is set.
     */
    fun isModeFourOrFlaggedThree(value: Int, flag: Boolean): Boolean {
        val mode = value and 0x07
        return mode == 4 || (flag && mode == 3)
    }

    /**
     * Using the float's bit pattern means equal floats hash alike; 0.0f has bits 0, so seed 1 and
     * multiplier 31 give 31. Int overflow wraps silently.
     */
    fun hashFloatCombine(seed: Int, value: Float, multiplier: Int): Int {
        return (seed + java.lang.Float.floatToIntBits(value)) * multiplier
    }

    fun sumHashes(a: Int, b: Int, c: Int, d: Int): Int {
        return androidx.datastore.preferences.protobuf.u_2.w(a) + b + c + d
    }

    /**
     * With seed 0, multiplier 31 and "a" (hashCode 97) the result is 3007.
     */
    fun hashStringCombine(seed: Int, multiplier: Int, s: String): Int {
        return (seed + s.hashCode()) * multiplier
    }

    /**
     * The !! throws NullPointerException on a null element; otherwise the iterator advances one
     * step and a new ClassCastException is returned for the caller to throw.
     */
    fun castNextElement(iterator: Iterator<*>): ClassCastException {
        val next = iterator.next()!!
        next.javaClass
        return ClassCastException()
    }

    /**
     * An indexFromEnd of 1 reads the last element: with size 3 it reads index 2. A value of 0 or
     * one above size throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromEnd(indexFromEnd: Int, list: ArrayList<*>): Any? {
        return list[list.size - indexFromEnd]
    }

    /**
     * For n1 = 3, n2 = 4, start "(" and end "," the result is "(3,4".
     */
    fun buildIntSeparated(n1: Int, n2: Int, start: String, end: String): String {
        return StringBuilder(start).append(n1).append(end).append(n2).toString()
    }

    fun concatIntString(n: Int, s: String): String {
        return n.toString() + s
    }

    fun appendUri(uri: Uri, start: String): String {
        return StringBuilder(start).append(uri).toString()
    }

    fun appendClass(cls: Class<*>, start: String): String {
        return StringBuilder(start).append(cls).toString()
    }

    /**
     * A null obj is appended as the text "null".
     */
    fun appendObject(obj: Any?, start: String): String {
        return StringBuilder(start).append(obj).toString()
    }

    fun appendInt(start: String, n: Int): String {
        return StringBuilder(start).append(n).toString()
    }

    fun appendFragmentManager(start: String, obj: i0_2, suffix: String): String {
        return StringBuilder(start).append(obj).append(suffix).toString()
    }

    fun concatStrings(a: String, b: String): String {
        return StringBuilder(a).append(b).toString()
    }

    fun concatFiveStrings(start: String, s2: String, s3: String, s4: String, s5: String): String {
        return StringBuilder(start).append(s2).append(s3).append(s4).append(s5).toString()
    }

    /**
     * Changes sb in place, so the returned string also holds whatever sb already contained.
     */
    fun appendIntAndChar(sb: StringBuilder, n: Int, c: Char): String {
        sb.append(n).append(c)
        return sb.toString()
    }

    fun appendLongAndString(sb: StringBuilder, l: Long, s: String): String {
        sb.append(l).append(s)
        return sb.toString()
    }

    fun appendThreeStrings(sb: StringBuilder, s1: String, s2: String, s3: String): String {
        sb.append(s1).append(s2).append(s3)
        return sb.toString()
    }

    fun appendFourStrings(sb: StringBuilder, s1: String, s2: String, s3: String, s4: String): String {
        sb.append(s1).append(s2).append(s3).append(s4)
        return sb.toString()
    }

    fun buildIntWithStrings(n: Int, start: String, suffix: String): StringBuilder {
        return StringBuilder(start).append(n).append(suffix)
    }
}
