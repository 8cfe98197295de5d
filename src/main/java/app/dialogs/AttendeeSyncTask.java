/*
 * Saves the attendees parsed by a ContentXmlHandler and prunes stale rows, run as a Callable
 * handed to the attendee DAO's callBatchTasks. Each parsed attendee is stamped with the
 * conference's client and event IDs, keeps any bookmark already stored for its ID, and is created
 * or updated. Afterwards, stored rows for the same client and event whose attendeeID was not in
 * this parse are deleted, so the table mirrors the latest download.
 */
package app.dialogs;

import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class AttendeeSyncTask implements Callable {
	public final ContentXmlHandler parser;
	
	public AttendeeSyncTask(ContentXmlHandler parser) {
		this.parser = parser;
	}

	@Override
	public final Object call() throws SQLException {
		ArrayList attendeeIds = new ArrayList();
		ContentXmlHandler handler = this.parser;
		Iterator iterator = ((ArrayList) handler.data).iterator();
		Conference conference;
		while (true) {
			boolean hasNext = iterator.hasNext();
			// Read on every pass, including the last one, so conference is set for the delete
			// query even when no attendees were parsed.
			conference = handler.conference;
			if (!hasNext)
				break;
			AttendeeData attendee = (AttendeeData) iterator
					.next();
			attendeeIds.add(attendee.getAttendeeID());
			attendee.setAppClientID(conference.getClientId());
			attendee.setAppEventID(conference.getEventId());
			AttendeeData stored = (AttendeeData) ((Dao) handler.dao)
					.queryForSameId(attendee);
			// The stored bookmark replaces the parsed value, so a bookmark set on the device
			// survives a re-sync.
			if (stored != null)
				attendee.setBookmarked(stored.getBookmarked());
			((Dao) handler.dao).createOrUpdate(attendee);
		}
		QueryBuilder<AttendeeData, String> builder = ((Dao) handler.dao)
				.queryBuilder();
		builder.where()
				.eq("appClientID", conference.getClientId()).and()
				.eq("appEventID", conference.getEventId()).and()
				.notIn("attendeeID",
						attendeeIds);
		List staleAttendees = ((Dao) handler.dao).query(builder
				.prepare());
		((Dao) handler.dao).delete(staleAttendees);
		return null;
	}
}
