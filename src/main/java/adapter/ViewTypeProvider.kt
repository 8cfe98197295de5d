package adapter

/** A list row that tells its adapter which kind of view shows it. */
interface ViewTypeProvider {
    fun getViewType(): Int
}
