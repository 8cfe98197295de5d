package loaders

import java.io.File

/** An image model backed by a local file. */
class FileDataModel(@JvmField val file: File)
