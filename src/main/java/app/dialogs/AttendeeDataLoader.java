/*
 * Looks up the attendee DAO once, in the constructor, by casting the inherited b to
 * DatabaseHelper. It then returns that same DAO from m() and the fixed column name attendeeID from
 * n().
 */
package app.dialogs;

import android.content.Context;

import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.j256.ormlite.dao.Dao;

import database.DatabaseHelper;

// Supplies the attendee DAO and its id column
public final class AttendeeDataLoader extends androidx.media3.common.f_2 {
        public Dao attDao = null;

        public AttendeeDataLoader(Context context) {
            super(context, 6);
            attDao = ((DatabaseHelper) b).daoFor(AttendeeData.class);
        }

        @Override 
        public final Dao m() {
            return this.attDao;
        }

		@Override
		public final String n() {
			return "attendeeID";
		}
    }
