package app.core

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import app.logging.PlayLogger
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** The app's in-app update helper: the screen's context and the install work it runs. */
class UpdateManager(@JvmField val context: Context) {
    @JvmField
    val installManager = InstallManager(context.applicationContext)
}

/** Runs in-app update work on [taskRunner], on a background thread that all of them share. */
class InstallManager(@JvmField val context: Context) {
    @JvmField
    val taskRunner: InstallTaskRunner? = InstallTaskRunner()

    companion object {
        @JvmField
        val LOGGER = PlayLogger("AppUpdateService")
    }
}

/** A background thread with a [handler] that install tasks are posted to. */
class InstallTaskRunner {
    private val thread = SHARED_THREAD

    @JvmField
    val handler = Handler(thread.looper)

    private companion object {
        val SHARED_THREAD = HandlerThread("AppUpdateService").apply { start() }
    }
}

/**
 * One step of the in-app update. Kind 1: completes the downloaded update of the package named by
 * [arg] through [owner] (an [InstallManager]), filling [source] with the outcome. Kind 2: runs the
 * wrapped task [arg] (another InstallTask), failing [error] if it throws.
 */
class InstallTask(
    val owner: Any,
    val source: TaskCompletionSource<Any>,
    val error: TaskCompletionSource<Any>,
    val arg: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 2) {
            try {
                (arg as Runnable).run()
            } catch (e: Exception) {
                error.trySetException(e)
            }
            return
        }
        val manager = owner as InstallManager
        AppUpdateManagerFactory.create(manager.context).completeUpdate()
            .addOnSuccessListener { source.trySetResult(arg) }
            .addOnFailureListener { source.trySetException(it) }
    }
}
