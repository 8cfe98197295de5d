package items

import com.velnevio.mydefaultpname.posters.PosterData

/** A list item for a poster, shown beside the main items. */
class ExtraItem(@JvmField val poster: PosterData)
