package eo

import style.ViewStyle

/** Colours of the edit-reactions bubble: its fill and the accent behind the chosen reaction. */
data class EditReactionsViewStyle(
    val fillColor: Int,
    val accentColor: Int,
) : ViewStyle
