package app.sort

/** The section a row of a browse list falls in: its index letter ("" for none) and whether the row starts it. */
class SectionHeader(@JvmField val title: String, @JvmField val isSectionStart: Boolean)
