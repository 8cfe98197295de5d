package app.common

/** Shortens a stack trace before it is stored, keeping the frames that matter. */
interface StackTraceTrimmer {
    fun trim(stack: Array<StackTraceElement>): Array<StackTraceElement>
}
