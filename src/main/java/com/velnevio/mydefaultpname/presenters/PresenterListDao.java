package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;

import com.velnevio.mydefaultpname.presentations.ParamMap;

import java.util.List;

import database.DatabaseHelper;

/** Table store of the event's presenters (speakers), keyed by presenterID. */
public final class PresenterListDao extends androidx.media3.common.f_2 {
    public final Dao dao;
    /** The event whose presenters are read. */
    public final Conference event;

    public PresenterListDao(Context context, Conference conference) {
        super(context, 6);
        this.event = conference;
        this.dao = ((DatabaseHelper) this.b).daoFor(PresenterData.class);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "presenterID";
    }

    /** The presenters matching the query (its columns, DISTINCT and order included). */
    @SuppressWarnings("unchecked")
    public List<PresenterData> getPresenters(ParamMap query) {
        return z(query);
    }
}
