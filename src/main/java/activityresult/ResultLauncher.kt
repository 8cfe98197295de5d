package activityresult

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Starts a screen whose result comes back to the launcher's registered callback. */
class ResultLauncher(private val launcher: ActivityResultLauncher<Intent>) {
    fun launch(intent: Intent) = launcher.launch(intent)
}
