/*
 * Reacts to focus changes with behaviour picked by mode, casting target to the type that mode
 * expects, so a target of the wrong type for its mode throws ClassCastException. Mode 0 drives the
 * activity's free-text "other" answer, mode 1 re-applies a field controller's current value, and
 * any other mode updates a focus tracker.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import form.FieldController
import form.FocusTracker
import text.StringUtils

class LeadEditFocusListener(val target: Any, private val mode: Int) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(v: android.view.View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val activity = target as LeadEditActivity
                if (hasFocus) {
                    activity.otherInput().visibility = android.view.View.VISIBLE
                } else {
                    val text = activity.otherInput().text
                    if (StringUtils.hasText(text.toString())) {
                        // Only when hasText accepts the typed text does it replace slot 5 of the
                        // options, so the spinner at position 5 shows what was typed.
                        activity.optionsList()[5] = text.toString()
                        activity.answerInput().setText(text.toString())
                        activity.optionSpinner().setSelection(5)
                        activity.otherInput().visibility = android.view.View.GONE
                        activity.optionSpinner().onItemSelectedListener = activity.itemSelectedListener
                    }
                }
            }
            1 -> {
                val fieldController = target as FieldController
                fieldController.setValue(fieldController.getValue())
            }
            else -> {
                val tracker = target as FocusTracker
                tracker.hasFocus = hasFocus
                tracker.refresh()
                // Losing focus marks the tracker invalid and clears its pending-validation flag,
                // after refresh has already run with the new focus state.
                if (!hasFocus) {
                    tracker.setValid(valid = false)
                    tracker.pendingValidation = false
                }
            }
        }
    }
}
