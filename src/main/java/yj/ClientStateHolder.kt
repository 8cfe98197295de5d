package yj

/** The chat client's connection and user state that the state logic reads. */
interface ClientStateHolder
