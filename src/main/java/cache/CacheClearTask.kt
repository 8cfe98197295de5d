package cache

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import images.ImageLoader
import java.io.File

/**
 * Removes the cached event content (the downloaded images and the app's cache files) off the
 * main thread, then closes the fragment's progress dialog and the dialog that asked for it.
 */
class CacheClearTask(val fragment: JanusSettingsFragment, val dialog: DialogInterface) : Runnable {

    override fun run() {
        val context = EventScribeApplication.getAppContext()
        ImageLoader.shared(context).clearDiskCache()
        context.cacheDir.listFiles()?.forEach { deleteAll(it) }
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) fragment.progressDialog.dismiss()
            dialog.dismiss()
        }
    }

    private fun deleteAll(file: File) {
        if (file.isDirectory) file.listFiles()?.forEach { deleteAll(it) }
        file.delete()
    }
}
