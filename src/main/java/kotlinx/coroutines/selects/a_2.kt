package kotlinx.coroutines.selects

/** The object that identifies a select clause (such as a timeout) to its select. */
typealias a_2 = Any
