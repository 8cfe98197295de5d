package notice

/** A transient message on screen; [target] is the view that shows it. */
class Notice(@JvmField val target: Any?)
