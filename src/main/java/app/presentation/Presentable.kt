package app.presentation

/** Something shown with a visited mark the user can toggle. */
interface Presentable {
    fun isVisited(): Boolean

    fun onVisitedToggle()
}
