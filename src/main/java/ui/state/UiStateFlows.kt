/*
 * Holds UI state as MutableStateFlows that start at zero, false, or an empty list or map.
 */
package ui.state

import kotlinx.coroutines.flow.MutableStateFlow

class UiStateFlows {
    var countState = MutableStateFlow(0)
    var secondCountState = MutableStateFlow(0)
    var thirdCountState = MutableStateFlow(0)
    var flagState = MutableStateFlow(false)

    var listState = MutableStateFlow(emptyList<Any>())
    var secondListState = MutableStateFlow(emptyList<Any>())
    var thirdListState = MutableStateFlow(emptyList<Any>())
    var mapState = MutableStateFlow(emptyMap<Any, Any>())

    /**
     * These are captured once at construction, so they see values set on the same flows but miss
     * any later reassignment of the var fields.
     */
    val count = countState
    val secondCount = secondCountState
    val thirdCount = thirdCountState

    val list = listState
    val secondList = secondListState

    val map = mapState

}
