package eg

/** The outcome of an operation, handed to listeners as an event. */
interface Result2
