package com.velnevio.mydefaultpname.bitly;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

/** Table store for {@link BitlyData} rows (shortened links), keyed by the "id" column. */
public final class BitlyDao extends androidx.media3.common.f_2 {

    /** Set by the creator from {@link #getHelper()}; null until then. */
    public Dao dao;

    public BitlyDao(Context context, int kind) {
        super(context, kind);
    }

    /** The database helper the store was made with. */
    public Object getHelper() {
        return b;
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
