/*
 * Exposes the attendee table to the base store's lookups through a DAO taken from the database
 * helper.
 */
package attendees;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import database.DatabaseHelper;

/** Table store for com.velnevio.mydefaultpname.attendees.AttendeeData rows, keyed by the "attendeeID" column. */
public final class AttendeeDao extends androidx.media3.common.f_2 {
    public final Dao dao;

    public AttendeeDao(Context context) {
        super(context, 6);
        // The base constructor sets b first, so the DAO can only be fetched after it.
        this.dao = ((DatabaseHelper) this.b).daoFor(com.velnevio.mydefaultpname.attendees.AttendeeData.class);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "attendeeID";
    }
}
