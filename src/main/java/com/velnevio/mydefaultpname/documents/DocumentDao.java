/*
 * Binds the base class f_2 to the DocumentData table: the constructor fetches an ORMLite Dao from
 * b cast to DatabaseHelper, m() returns that Dao and n() returns the key column name.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import database.DatabaseHelper;

/** Table store for com.velnevio.mydefaultpname.documents.DocumentData rows, keyed by the "id" column. */
public final class DocumentDao extends androidx.media3.common.f_2 {
    public final Dao dao;

    public DocumentDao(Context context) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(com.velnevio.mydefaultpname.documents.DocumentData.class);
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
