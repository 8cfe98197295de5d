package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import database.DatabaseHelper;

/** Table store for com.velnevio.mydefaultpname.presenters.PosterPresenterData rows, keyed by the "harvesterId" column. */
public final class PosterPresenterDao extends androidx.media3.common.f_2 {
    public final Dao dao;

    /** The conference is not needed for the queries: rows carry their appEventID. */
    public PosterPresenterDao(Context context, com.velnevio.mydefaultpname.conference.Conference conference) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(com.velnevio.mydefaultpname.presenters.PosterPresenterData.class);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "harvesterId";
    }
}
