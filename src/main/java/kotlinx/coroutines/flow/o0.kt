package kotlinx.coroutines.flow

/** A state flow whose value the owner sets. */
typealias o0 = MutableStateFlow<Any?>
