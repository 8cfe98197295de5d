// Stand-in for a chat list item of the chat UI, written from this app's calls.
package go

/** One item of a chat list, known by its id [a]; equal when all its values are equal. */
data class a_2(val a: String)
