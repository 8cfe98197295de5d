package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.conference.Conference;

import java.io.Serializable;

import database.DatabaseHelper;

/**
 * Table store for the poster presenter schedules (which presenter is on which poster, in what
 * order), keyed by the "id" column.
 */
public final class PosterPresenterScheduleLoader extends androidx.media3.common.f_2 {
    public final Dao dao;

    /** The conference is not needed for the queries: rows carry their appEventID. */
    public PosterPresenterScheduleLoader(Context context, Conference conference) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(Schedule.class);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "id";
    }

    /** One presenter on one poster: the poster's harvest id, the presenter's, order and role. */
    @DatabaseTable(tableName = "PosterPresenterScheduleData")
    public static class Schedule implements Serializable {
        @DatabaseField(columnName = "id", id = true)
        public String id;
        @DatabaseField(columnName = "appEventID")
        public String appEventID;
        @DatabaseField(columnName = "harvestPID")
        public String harvestPID;
        @DatabaseField(columnName = "harvestSID")
        public String harvestSID;
        @DatabaseField(columnName = "sortOrder")
        public int order;
        @DatabaseField(columnName = "role")
        public String role;
    }

    /** The presenter schedules of one poster (by its harvest id), in their sort order. */
    @SuppressWarnings("unchecked")
    public java.util.List<Schedule> findByPoster(String harvestPID) {
        try {
            return dao.queryBuilder().orderBy("sortOrder", true).where().eq("harvestPID", harvestPID).query();
        } catch (java.sql.SQLException e) {
            return new java.util.ArrayList<>();
        }
    }
}
