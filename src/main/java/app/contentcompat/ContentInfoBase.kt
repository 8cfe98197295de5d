package app.contentcompat

import android.content.ClipDescription
import android.net.Uri

/** Content handed in by a keyboard (before Android 7.1): its URI, description and optional link. */
class ContentInfoBase(@JvmField val contentUri: Uri, @JvmField val description: ClipDescription, @JvmField val linkUri: Uri?)
