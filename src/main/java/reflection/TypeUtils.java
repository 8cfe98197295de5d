/*
 * Resolves generic types by reflection: getGenericSupertype finds how a supertype is declared on
 * the path up from a concrete class, and resolve replaces each type variable with the matching
 * argument of that declaration, through resolveTypeVariable. The visited collection passed to
 * resolve is shared by all its recursive calls. Arrays, parameterized types and wildcards are
 * rebuilt only where a part changed; otherwise the same object returns.
 */
package reflection;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;

/** Walks class hierarchies and replaces type variables with the arguments a concrete type gives them. */
public final class TypeUtils {
    public static final Type[] EMPTY_TYPE_ARRAY = new Type[0];

    private TypeUtils() {
    }

    static String typeToString(Type type) {
        // Class names come from getName, e.g. java.lang.String rather than the "class
        // java.lang.String" that toString gives.
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }

    private static Class<?> rawTypeOf(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        // A generic array maps to the array class of its component's raw type, e.g. List<String>[]
        // to List[].
        if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(rawTypeOf(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        // A wildcard maps to its first upper bound, so ? super Integer maps to Object; type
        // variables and anything else map to Object too.
        if (type instanceof WildcardType) return rawTypeOf(((WildcardType) type).getUpperBounds()[0]);
        return Object.class;
    }

    /**
     * Returns the generic form of {@code toResolve} as a supertype of {@code rawType}, e.g. for
     * ArrayList and Collection the type Collection&lt;E&gt; as ArrayList declares it.
     */
    public static Type getGenericSupertype(Type context, Class<?> rawType, Class<?> toResolve) {
        if (toResolve == rawType) return context;
        // Interfaces are checked in declared order; the first that is or extends toResolve is
        // followed, recursing with its generic form as the new context.
        if (toResolve.isInterface()) {
            Class<?>[] interfaces = rawType.getInterfaces();
            Type[] generic = rawType.getGenericInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                if (interfaces[i] == toResolve) return generic[i];
                if (toResolve.isAssignableFrom(interfaces[i])) {
                    return getGenericSupertype(generic[i], interfaces[i], toResolve);
                }
            }
        }
        // For a class, the superclass chain is climbed until it reaches toResolve or a superclass
        // assignable to it.
        if (!rawType.isInterface()) {
            while (rawType != Object.class && rawType != null) {
                Class<?> superclass = rawType.getSuperclass();
                if (superclass == null) break;
                if (superclass == toResolve) return rawType.getGenericSuperclass();
                if (toResolve.isAssignableFrom(superclass)) {
                    return getGenericSupertype(rawType.getGenericSuperclass(), superclass, toResolve);
                }
                rawType = superclass;
            }
        }
        return toResolve;
    }

    /**
     * Replaces the type variables in {@code toResolve} by what {@code context} gives them; variables
     * already being resolved (in {@code visited}) are left as they are, so recursive bounds end.
     */
    public static Type resolve(Type context, Class<?> contextRawType, Type toResolve, Collection<Type> visited) {
        while (true) {
            if (toResolve instanceof TypeVariable) {
                TypeVariable<?> variable = (TypeVariable<?>) toResolve;
                // A variable met before in this walk is returned unresolved, so variables that map
                // back to one another cannot loop forever.
                if (visited.contains(variable)) return toResolve;
                visited.add(variable);
                toResolve = resolveTypeVariable(context, contextRawType, variable);
                // The loop continues with the substitute, so a chain of variables is followed: for
                // ArrayList<String>, Collection's E maps to List's E, then to ArrayList's E, then
                // to String.
                if (toResolve == variable) return toResolve;
            } else if (toResolve instanceof Class && ((Class<?>) toResolve).isArray()) {
                Class<?> original = (Class<?>) toResolve;
                Type component = original.getComponentType();
                Type newComponent = resolve(context, contextRawType, component, visited);
                return component == newComponent ? original : java.lang.reflect.Array.newInstance(rawTypeOf(newComponent), 0).getClass();
            } else if (toResolve instanceof GenericArrayType) {
                GenericArrayType original = (GenericArrayType) toResolve;
                Type component = original.getGenericComponentType();
                Type newComponent = resolve(context, contextRawType, component, visited);
                return component == newComponent ? original : arrayOf(newComponent);
            } else if (toResolve instanceof ParameterizedType) {
                ParameterizedType original = (ParameterizedType) toResolve;
                Type owner = original.getOwnerType();
                Type newOwner = owner == null ? null : resolve(context, contextRawType, owner, visited);
                boolean changed = newOwner != owner;
                Type[] args = original.getActualTypeArguments();
                for (int i = 0; i < args.length; i++) {
                    Type resolved = resolve(context, contextRawType, args[i], visited);
                    if (resolved != args[i]) {
                        if (!changed) {
                            // The argument array is cloned at the first change, so writes go to a
                            // copy and an unchanged type comes back as the same object.
                            args = args.clone();
                            changed = true;
                        }
                        args[i] = resolved;
                    }
                }
                return changed ? new ParameterizedTypeImpl(newOwner, original.getRawType(), args) : original;
            } else if (toResolve instanceof WildcardType) {
                WildcardType original = (WildcardType) toResolve;
                Type[] lower = original.getLowerBounds();
                Type[] upper = original.getUpperBounds();
                // Only a single-bound wildcard is rebuilt: ? super X keeps Object as its upper
                // bound with X resolved, and ? extends X gets the resolved X with no lower bound.
                if (lower.length == 1) {
                    Type lowerBound = resolve(context, contextRawType, lower[0], visited);
                    if (lowerBound != lower[0]) return new WildcardTypeImpl(new Type[] {Object.class}, new Type[] {lowerBound});
                } else if (upper.length == 1) {
                    Type upperBound = resolve(context, contextRawType, upper[0], visited);
                    if (upperBound != upper[0]) return new WildcardTypeImpl(new Type[] {upperBound}, EMPTY_TYPE_ARRAY);
                }
                return original;
            } else {
                return toResolve;
            }
        }
    }

    private static Type arrayOf(final Type componentType) {
        // A Class component gives a real array class, e.g. String gives String[].
        if (componentType instanceof Class) return java.lang.reflect.Array.newInstance((Class<?>) componentType, 0).getClass();
        return new GenericArrayType() {
            @Override public Type getGenericComponentType() { return componentType; }
            // Equality and hash code follow the component, so two arrays built from equal
            // components match.
            @Override public boolean equals(Object o) {
                return o instanceof GenericArrayType && componentType.equals(((GenericArrayType) o).getGenericComponentType());
            }
            @Override public int hashCode() { return componentType.hashCode(); }
            @Override public String toString() { return typeToString(componentType) + "[]"; }
        };
    }

    private static Type resolveTypeVariable(Type context, Class<?> contextRawType, TypeVariable<?> unknown) {
        GenericDeclaration declaration = unknown.getGenericDeclaration();
        // Variables declared by a method or constructor cannot be bound by a class context and
        // stay as they are.
        if (!(declaration instanceof Class)) return unknown;
        Class<?> declaredBy = (Class<?>) declaration;
        Type declaredBySupertype = getGenericSupertype(context, contextRawType, declaredBy);
        if (declaredBySupertype instanceof ParameterizedType) {
            // The variable's position among its declaring class's parameters picks the argument,
            // e.g. V in Map<K, V> takes index 1.
            int index = Arrays.asList(declaredBy.getTypeParameters()).indexOf(unknown);
            return ((ParameterizedType) declaredBySupertype).getActualTypeArguments()[index];
        }
        // A raw or unfound supertype gives no arguments, so the variable stays unresolved.
        return unknown;
    }
}
