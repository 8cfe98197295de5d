/*
 * Gives AppUser rows a store built by the base class, with m() returning the ORMLite Dao and n()
 * the key column name.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import database.DatabaseHelper;

/** Table store for AppUser rows, keyed by the "accountID" column. */
public final class AppUserDao extends androidx.media3.common.f_2 {
    public final Dao dao;

    public AppUserDao(Context context) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(AppUser.class);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "accountID";
    }
}
