package ej

/** The chat socket is connected. */
class p_2 : m_2("connection.connected")
