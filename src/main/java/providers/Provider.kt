package providers

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import loaders.FileDataModel
import java.io.InputStream
import java.security.MessageDigest

/** Provides the file-stream image loader, and adds option values to cache keys. */
interface Provider {
    fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<FileDataModel, InputStream>

    fun teardown()

    fun update(message: ByteArray, u: Any, messageDigest: MessageDigest)
}
