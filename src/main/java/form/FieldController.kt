package form

/** A form field whose value can be read and written back (LeadEditFocusListener kind 1 re-sets it on focus changes). */
interface FieldController {
    fun getValue(): Any?
    fun setValue(value: Any?)
}
