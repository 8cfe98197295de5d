/*
 * A WildcardType built at run time, as resolve does when a bound changes. Its bounds are copied in
 * and copied out so no caller can alter them, and it equals any WildcardType with the same bounds
 * in the same order.
 */
package reflection

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/** A wildcard type "? extends upper" or "? super lower" built at run time. */
class WildcardTypeImpl(upperBounds: Array<Type>, lowerBounds: Array<Type>) : WildcardType {
    private val upper: Array<Type> = upperBounds.clone()
    private val lower: Array<Type> = lowerBounds.clone()

    override fun getUpperBounds(): Array<Type> = upper.clone()

    override fun getLowerBounds(): Array<Type> = lower.clone()

    override fun equals(other: Any?): Boolean = other is WildcardType &&
        upper.contentEquals(other.upperBounds) && lower.contentEquals(other.lowerBounds)

    override fun hashCode(): Int = upper.contentHashCode() xor lower.contentHashCode()

    override fun toString(): String = when {
        lower.isNotEmpty() -> "? super " + TypeUtils.typeToString(lower[0])
        // An Object upper bound with no lower bound prints as a bare ?.
        upper.isEmpty() || upper[0] == Any::class.java -> "?"
        else -> "? extends " + TypeUtils.typeToString(upper[0])
    }
}
