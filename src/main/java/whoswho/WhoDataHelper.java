package whoswho;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import database.DatabaseHelper;

/** Table store for {@link WhoData} rows (the who's-who people), keyed by the "id" column. */
public final class WhoDataHelper extends androidx.media3.common.f_2 {
    public final Dao dao;
    /** The event whose people are read (rows carry its id as appEventID). */
    public final Conference conference;

    public WhoDataHelper(Context context, Conference conference) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(WhoData.class);
        this.conference = conference;
    }

    /** Stores the changed row. */
    public void update(WhoData row) {
        D(row);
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
