/*
 * Builds a parameterized type at run time from its owner, raw type and arguments.
 */
package reflection

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** A generic type such as List<String> built at run time; [typeArguments] are its arguments. */
class ParameterizedTypeImpl(private val owner: Type?, private val raw: Type, vararg arguments: Type) : ParameterizedType {
    @JvmField
    val typeArguments: Array<Type> = arrayOf(*arguments)

    /**
     * A clone is returned, so callers cannot change this type's arguments.
     */
    override fun getActualTypeArguments(): Array<Type> = typeArguments.clone()

    override fun getRawType(): Type = raw

    override fun getOwnerType(): Type? = owner

    /**
     * This equals any ParameterizedType whose owner, raw type and arguments match, not only other
     * instances of this class.
     */
    override fun equals(other: Any?): Boolean = other is ParameterizedType &&
        owner == other.ownerType && raw == other.rawType && typeArguments.contentEquals(other.actualTypeArguments)

    override fun hashCode(): Int = typeArguments.contentHashCode() xor raw.hashCode() xor (owner?.hashCode() ?: 0)

    override fun toString(): String {
        val name = TypeUtils.typeToString(raw)
        if (typeArguments.isEmpty()) return name
        // With arguments String and Integer on List, this gives the raw type's name followed by
        // <String, Integer>.
        return typeArguments.joinToString(", ", "$name<", ">") { TypeUtils.typeToString(it) }
    }
}
