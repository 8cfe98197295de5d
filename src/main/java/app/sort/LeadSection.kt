package app.sort

/** One entry of the lead list's side index: the section title and the list position it starts at. */
data class LeadSection(val title: String, val position: Int) {
    val sectionTitle: String get() = title
}
