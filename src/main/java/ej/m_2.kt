package ej

/** A state of the chat socket connection; [j] gives its event name. */
abstract class m_2(private val name: String) {
    fun j(): String = name
}
