package d

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** The result of an activity started for its result. */
typealias a_2 = ActivityResult

/** An activity-result callback whose handler is [b]. */
interface b_2<O> : ActivityResultCallback<O> {
    fun b(result: O)

    override fun onActivityResult(result: O) = b(result)
}
