package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import database.DatabaseHelper;

/** Table store for {@link HomeScreenGrid} rows, keyed by the "id" column. */
public final class HomeScreenGridDao extends androidx.media3.common.f_2 {

    public final Dao dao;

    public HomeScreenGridDao(Context context) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(HomeScreenGrid.class);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "id";
    }
}
