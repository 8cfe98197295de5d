package app.imaging

import android.graphics.Bitmap
import android.view.View
import app.common.CallbackDispatcher
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * Told how loading an image into a view went. It is also the image loader's own listener: the
 * loader's calls come here with the failure type as the dispatcher's target and payload.
 */
interface ImageLoadListener : ImageLoadingListener {
    fun onLoadingCancelled(view: View?, text: String?)

    fun onLoadingFailed(text: String?, view: View?, importConfig: CallbackDispatcher?)

    override fun onLoadingComplete(text: String?, view: View?, result: Bitmap?)

    fun onViewRecycled(view: View?, text: String?)

    override fun onLoadingStarted(imageUri: String?, view: View?) {}

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) =
        onLoadingFailed(imageUri, view, CallbackDispatcher(failReason?.type, failReason?.type))

    override fun onLoadingCancelled(imageUri: String?, view: View?) = onLoadingCancelled(view, imageUri)
}
