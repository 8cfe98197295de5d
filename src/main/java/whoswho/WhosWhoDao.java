package whoswho;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import database.DatabaseHelper;

/** Table store for com.velnevio.mydefaultpname.whoswho.WhoData rows, keyed by the "id" column. */
public final class WhosWhoDao extends androidx.media3.common.f_2 {
    public final Dao dao;

    /** The conference is not needed for the queries: rows carry their appEventID. */
    public WhosWhoDao(Context context, com.velnevio.mydefaultpname.conference.Conference conference) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(com.velnevio.mydefaultpname.whoswho.WhoData.class);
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
