package diff

/** Diffs lists of items with the comparator in [config]. */
class DiffHolder(@JvmField val config: DiffConfig)

/** How items are compared when lists are diffed. */
class DiffConfig(@JvmField val comparator: Any)
