package types

import java.lang.reflect.Type

/** The type a JSON adapter is asked for. */
interface JsonType : Type
