package functions

/** Maps one value to another. */
interface Mapper {
    fun call(p: Any): Any
}
