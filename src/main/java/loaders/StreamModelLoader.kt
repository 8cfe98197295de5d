package loaders

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream

/** Loads [FileDataModel]s as streams through [delegate]; [kind] is the factory's code for it. */
class StreamModelLoader(
    @JvmField val delegate: ModelLoader<FileDataModel, InputStream>,
    @JvmField val kind: Int
) : ModelLoader<FileDataModel, InputStream> {

    override fun buildLoadData(model: FileDataModel, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? =
        delegate.buildLoadData(model, width, height, options)

    override fun handles(model: FileDataModel): Boolean = model.file.exists() && delegate.handles(model)
}
