/*
 * Routes spinner selections to the lead edit activity by mode: 0 for countries, 1 for the question
 * options, and any other mode for states. Position 0 is skipped for countries and states and
 * clears the answer for options, so index 0 is never applied as a value.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

class LeadEditItemSelectedListener(
    private val activity: LeadEditActivity,
    private val mode: Int
) : android.widget.AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: android.widget.AdapterView<*>?,
        view: android.view.View?,
        position: Int,
        id: Long
    ) {
        when (mode) {
            0 -> {
                if (position != 0) {
                    // Position indexes countryOptions directly, so that list must line up with the
                    // spinner's adapter; the chosen name is written to the input and passed on to
                    // onCountrySelected.
                    val item = activity.countryOptions[position]
                    activity.countryInput().setText(item)
                    activity.onCountrySelected(item)
                }
            }
            1 -> {
                if (position != 0) {
                    activity.answerInput().text.clear()
                    activity.answerInput().setText(activity.optionsList()[position])
                } else {
                    activity.answerInput().setText("")
                }
                // Only position 5 shows the free-text input; every other position hides it.
                if (position == 5) {
                    activity.otherInput().visibility = android.view.View.VISIBLE
                } else {
                    activity.otherInput().visibility = android.view.View.GONE
                }
            }
            else -> {
                if (position != 0) {
                    val state = activity.stateOptions[position]
                    activity.stateInput().setText(state)
                }
            }
        }
    }

    /**
     * No mode reacts when the selection is cleared.
     */
    override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {
        when (mode) {
            0 -> {
                // Intentionally left empty
            }
            1 -> {
                // Intentionally left empty
            }
            else -> {
                // Intentionally left empty
            }
        }
    }
}
