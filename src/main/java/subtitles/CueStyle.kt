package subtitles

/**
 * The styling of a subtitle cue. Unset values are null, so a style can take over only what it
 * lacks from the styles it refers to.
 */
class CueStyle {
    var fontFamily: String? = null
    var fontColor: Int? = null
    var backgroundColor: Int? = null
    var fontSize: Float? = null
    var bold: Boolean? = null
    var italic: Boolean? = null
    var underline: Boolean? = null
    var linethrough: Boolean? = null

    /** Copies each value this style has not set from [ancestor]; a null ancestor changes nothing. */
    fun inherit(ancestor: CueStyle?): CueStyle {
        if (ancestor != null) {
            if (fontFamily == null) fontFamily = ancestor.fontFamily
            if (fontColor == null) fontColor = ancestor.fontColor
            if (backgroundColor == null) backgroundColor = ancestor.backgroundColor
            if (fontSize == null) fontSize = ancestor.fontSize
            if (bold == null) bold = ancestor.bold
            if (italic == null) italic = ancestor.italic
            if (underline == null) underline = ancestor.underline
            if (linethrough == null) linethrough = ancestor.linethrough
        }
        return this
    }
}
