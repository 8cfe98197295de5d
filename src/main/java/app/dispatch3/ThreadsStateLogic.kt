package app.dispatch3

/** The state side of the threads query logic; [mutableState] holds the loaded threads by parent id. */
class ThreadsStateLogic(@JvmField val mutableState: Any?)
