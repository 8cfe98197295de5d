package com.velnevio.mydefaultpname.posters

import com.j256.ormlite.dao.Dao
import com.velnevio.mydefaultpname.conference.Conference

/** One sync of an event's poster list: the posters received, the poster table, and the event. */
class PosterListSync(
    @JvmField val posters: List<PosterData>,
    @JvmField val posterDao: Dao<PosterData, String>,
    @JvmField val conference: Conference,
)
