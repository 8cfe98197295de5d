package g4

import androidx.transition.Transition

/** Passes one kind of transition event to [listener]; [isReverse] is true for a reversed run. */
interface TransitionNotifier {
    fun notifyListener(listener: TransitionCallback, transition: Transition?, isReverse: Boolean)
}
