package com.velnevio.mydefaultpname.posters

import android.content.Context
import app.background.BackgroundTask
import com.velnevio.mydefaultpname.conference.Conference
import database.DatabaseHelper
import xml.RowXmlHandler

/** Docking document of posters. */
class PosterHandler(context: Context, conference: Conference) : RowXmlHandler(context, conference) {
    /** The poster being read. */
    @JvmField var poster: PosterData? = null

    override fun newRow(tag: String): Any = PosterData().also { poster = it }

    /** The event's poster list is synced in one batch (kind 5): local state kept, dropped posters deleted. */
    override fun saveRows(rows: List<Any>) {
        @Suppress("UNCHECKED_CAST")
        val dao = DatabaseHelper.getInstance(context).daoFor(PosterData::class.java) as com.j256.ormlite.dao.Dao<PosterData, String>
        dao.callBatchTasks(BackgroundTask(PosterListSync(rows.filterIsInstance<PosterData>(), dao, conference!!), 5))
    }
}
