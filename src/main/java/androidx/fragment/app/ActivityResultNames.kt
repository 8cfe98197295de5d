package androidx.fragment.app

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contract of the given kind; kind 4 starts an activity for its result
 * (result type fixed by the caller's callback).
 */
@Suppress("UNCHECKED_CAST")
fun <O> a1_2(kind: Int): ActivityResultContract<Intent, O> = when (kind) {
    4 -> ActivityResultContracts.StartActivityForResult() as ActivityResultContract<Intent, O>
    else -> throw IllegalArgumentException("Unknown activity result contract kind $kind")
}
