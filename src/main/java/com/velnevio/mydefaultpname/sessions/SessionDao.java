package com.velnevio.mydefaultpname.sessions;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import database.DatabaseHelper;

/**
 * Store of the event's sessions. Sessions have no table of their own: they are the session
 * columns (sessionID, sessionName, sessionStart...) of the presentation rows, so the store reads
 * the PresentationData table and keys rows by "sessionID".
 */
public final class SessionDao extends androidx.media3.common.f_2 {
    public final Dao dao;

    /** The conference is not needed for the queries: rows carry their appEventID. */
    public SessionDao(Context context, Conference conference, int kind) {
        super(context, kind);
        this.dao = ((DatabaseHelper) this.b).daoFor(PresentationData.class);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "sessionID";
    }
}
