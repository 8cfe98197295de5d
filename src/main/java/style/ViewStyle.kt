package style

/** Marks an immutable set of appearance values for one chat view. */
interface ViewStyle
