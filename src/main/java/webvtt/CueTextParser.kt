/*
 * Reads WebVTT cue settings into a CueDraft and turns cue markup into styled text. applySettings
 * splits the settings on whitespace and writes each recognised name:value pair into the draft,
 * which CueDraft.toBuilder later turns into a builder. parseText walks the markup once and keeps a
 * stack of open tags, each with the output offset where its text began. When a tag closes, or the
 * markup ends, span turns b, i and u into spans over that range.
 */
package webvtt

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import java.util.regex.Pattern

/** Reads WebVTT cue settings and cue text. */
object CueTextParser {
    /** A cue timing line: start --> end, then the settings. */
    @JvmField
    val pattern: Pattern = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$")

    /** Applies settings such as "line:90% align:start position:10% size:80%" to [draft]. */
    @JvmStatic
    fun applySettings(settings: String, draft: CueDraft) {
        // Trimming comes first, so leading blanks yield no empty token. A blank settings string
        // still yields one empty token, and the colon check skips it.
        for (setting in settings.trim().split(Regex("\\s+"))) {
            val colon = setting.indexOf(':')
            // A token with no colon (indexOf gives -1) or an empty name such as ":50%" is skipped.
            // An empty value such as "size:" reaches the parsers and is rejected there.
            if (colon <= 0) continue
            val name = setting.substring(0, colon)
            val value = setting.substring(colon + 1)
            // Every parse (toInt, toFloat, percentage) throws before its assignment. A rejected
            // setting therefore leaves that draft field as it was.
            try {
                // Unknown names are ignored. A name given twice is applied twice, so "align:start
                // align:end" ends as end.
                when (name) {
                    "line" -> {
                        // "line:90%,end" gives main "90%" and anchor "end". Without a comma,
                        // substringBefore returns the whole value.
                        val main = value.substringBefore(',')
                        if (main.endsWith("%")) {
                            // "90%" becomes 0.9f and the line counts as a fraction.
                            draft.line = percentage(main)
                            draft.lineIsFraction = true
                        } else {
                            // "-1" becomes -1.0f. "1.5" fails toInt, so the whole setting is
                            // dropped.
                            draft.line = main.toInt().toFloat()
                            draft.lineIsFraction = false
                        }
                        // The anchor changes only when a comma is present. Any word other than
                        // start or end, "center" included, maps to middle.
                        if (value.contains(',')) draft.lineAnchor = anchor(value.substringAfter(','))
                    }
                    "align" -> draft.textAlignment = when (value) {
                        "start" -> CueDraft.ALIGN_START
                        "left" -> CueDraft.ALIGN_LEFT
                        "end" -> CueDraft.ALIGN_END
                        "right" -> CueDraft.ALIGN_RIGHT
                        else -> CueDraft.ALIGN_CENTER
                    }
                    "position" -> {
                        // A position must end in %: "10%" gives 0.1f, while "10" throws and is
                        // skipped.
                        draft.position = percentage(value.substringBefore(','))
                        if (value.contains(',')) draft.positionAnchor = anchor(value.substringAfter(','))
                    }
                    "size" -> draft.size = percentage(value)
                    "vertical" -> draft.verticalType = if (value == "lr") 2 else 1
                }
            } catch (e: NumberFormatException) {
                // A malformed setting is skipped; the others still apply.
            }
        }
    }

    /**
     * The cue text with its markup applied: b, i and u become bold, italic and underline spans,
     * other tags are dropped, and the entities &amp; &lt; &gt; &nbsp; are decoded.
     */
    @JvmStatic
    fun parseText(id: String?, styles: List<Any?>, markup: String): CharSequence {
        val out = SpannableStringBuilder()
        // Each entry pairs a tag name with the out length at the moment the tag opened.
        val open = ArrayDeque<Pair<String, Int>>()
        var i = 0
        while (i < markup.length) {
            val c = markup[i]
            when {
                // A '<' starts a tag only if a '>' appears somewhere after it. Otherwise the '<'
                // falls through and is copied as text.
                c == '<' && markup.indexOf('>', i) > i -> {
                    val end = markup.indexOf('>', i)
                    val tag = markup.substring(i + 1, end).trim()
                    // "</c.loud>" closes the name "c". Popping continues until that name comes off
                    // the stack, so "<b><i>x</b>" spans both i and b over "x". A name that was
                    // never opened empties the whole stack.
                    if (tag.startsWith("/")) {
                        val name = tag.substring(1).substringBefore('.').trim()
                        while (open.isNotEmpty()) {
                            val (openName, start) = open.removeLast()
                            span(out, openName, start)
                            if (openName == name) break
                        }
                    } else if (tag.isNotEmpty() && !tag.startsWith("0") && !tag[0].isDigit()) {
                        // Classes are cut before annotations: "<v.loud Bob>" and "<v Bob>" both
                        // open "v".
                        open.addLast(tag.substringBefore('.').substringBefore(' ') to out.length)
                    }
                    // Markup never reaches out, so span offsets count only visible text.
                    i = end + 1
                }
                // An '&' is an entity only when a ';' follows it. Unknown entities such as
                // "&quot;" are copied verbatim, '&' and ';' included.
                c == '&' && markup.indexOf(';', i) > i -> {
                    val end = markup.indexOf(';', i)
                    when (markup.substring(i + 1, end)) {
                        "amp" -> out.append('&')
                        "lt" -> out.append('<')
                        "gt" -> out.append('>')
                        "nbsp" -> out.append(' ')
                        else -> out.append(markup, i, end + 1)
                    }
                    i = end + 1
                }
                else -> {
                    // Characters that open no tag or entity, including a lone '<' or '&', are
                    // copied as they are.
                    out.append(c)
                    i++
                }
            }
        }
        // Tags never closed end at the end of the text, innermost first.
        while (open.isNotEmpty()) {
            val (name, start) = open.removeLast()
            span(out, name, start)
        }
        return out
    }

    /**
     * Opens spans only for b, i and u. Every other tag name returns without a span, though its
     * text is kept.
     */
    private fun span(out: SpannableStringBuilder, tag: String, start: Int) {
        val span: Any = when (tag) {
            "b" -> StyleSpan(Typeface.BOLD)
            "i" -> StyleSpan(Typeface.ITALIC)
            "u" -> UnderlineSpan()
            else -> return
        }
        // An empty range, as in "<b></b>", gets no span. With exclusive edges, text appended later
        // at either end is not covered.
        if (start < out.length) out.setSpan(span, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Turns "80%" into 0.8f and "150%" into 1.5f, with no clamping. "80" or a bare "%" throws
     * NumberFormatException.
     */
    private fun percentage(value: String): Float {
        if (!value.endsWith("%")) throw NumberFormatException("Percentages must end with %")
        return value.dropLast(1).toFloat() / 100f
    }

    private fun anchor(value: String): Int = when (value) {
        "start" -> CueDraft.ANCHOR_START
        "end" -> CueDraft.ANCHOR_END
        else -> CueDraft.ANCHOR_MIDDLE
    }
}
