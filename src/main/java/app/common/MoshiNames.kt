package app.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

// The short name ObjectUtils uses for the library's Moshi member.

/** The adapter for type with these qualifier annotations; name is the field it is for (used in error messages). */
internal fun Moshi.c(type: Type, annotations: Set<Annotation>, name: String): JsonAdapter<Any?> =
    adapter(type, annotations, name)
