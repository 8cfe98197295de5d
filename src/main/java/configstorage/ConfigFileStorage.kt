package configstorage

import android.content.Context

/** A config kept as JSON in the app-private file [fileName]. */
class ConfigFileStorage(@JvmField val context: Context, @JvmField val fileName: String)
