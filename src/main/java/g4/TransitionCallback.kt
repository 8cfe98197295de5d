package g4

import androidx.transition.Transition

/** Told when a transition starts, ends, is cancelled, pauses or resumes. */
interface TransitionCallback {
    fun onTransitionStart(transition: Transition?)

    fun onTransitionEnd(transition: Transition?)

    fun onTransitionCancel(transition: Transition?)

    fun onTransitionPause()

    fun onTransitionResume()
}
