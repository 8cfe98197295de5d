package dialogutil

import android.app.AlertDialog
import android.content.Context
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import java.util.concurrent.Executor

/** Dialog and executor helpers used by the login and image-loading tasks. */
object DialogUtils {
    /** Shows a dialog with a title, a message and an OK button. */
    @JvmStatic
    fun showDialog(context: Context, title: String?, message: String?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** A new image-loading executor with the given pool size, thread priority and queue order. */
    @JvmStatic
    fun createExecutor(poolSize: Int, threadPriority: Int, processingType: QueueProcessingType?): Executor =
        DefaultConfigurationFactory.createExecutor(poolSize, threadPriority, processingType)
}
