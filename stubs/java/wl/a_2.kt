// Stand-in for the Stream Chat UI's date formatter contract, written from this app's calls.
package wl

import java.util.Date

/** Turns the dates chat shows into text; [a] takes a date that is always set, the others may get null. */
interface a_2 {
    fun a(date: Date): String
    fun b(date: Date?): String
    fun c(date: Date?): String
    fun d(date: Date?): String
}
