package whoswho;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import database.DatabaseHelper;

/** Table store for {@link WhoData} rows (the who's-who people), keyed by the "id" column. */
public final class WhoDataHelper extends androidx.media3.common.f_2 {
    public final Dao dao;

    /** The conference is not needed for the queries: rows carry their appEventID. */
    public WhoDataHelper(Context context, Conference conference) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(WhoData.class);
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
