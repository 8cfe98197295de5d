package app.decode

import android.media.MediaMetadataRetriever

/** Points a metadata retriever at a source of the kind this function reads. */
interface LeadListConcatFunction {
    fun setRetrieverSource(retriever: MediaMetadataRetriever, buffer: Any)
}
