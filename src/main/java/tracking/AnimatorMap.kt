package tracking

import android.animation.Animator
import androidx.collection.ArrayMap

/** The animators a transition is running, each with what it animates; an ended animator is removed. */
class AnimatorMap : ArrayMap<Animator, Any?>()
