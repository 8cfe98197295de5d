package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;

import database.DatabaseHelper;

/** Table store of the event's presenters (speakers), keyed by presenterID. */
public final class PresenterListDao extends androidx.media3.common.f_2 {
    public final Dao dao;
    public final Conference conference;

    public PresenterListDao(Context context, Conference conference) {
        super(context, 6);
        this.conference = conference;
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
}
