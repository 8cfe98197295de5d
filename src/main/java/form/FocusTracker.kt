package form

/** A form field that follows its focus and validity (LeadEditFocusListener kinds other than 0 and 1). */
interface FocusTracker {
    var hasFocus: Boolean
    var pendingValidation: Boolean

    /** Redraws the field for its focus and validity. */
    fun refresh()

    fun setValid(valid: Boolean)
}
