/*
 * Orders attendees (mode 0) or app users (any other mode) by last name using the collator field.
 * collator is never assigned here, so a caller must set it before the first compare, or compare
 * throws a NullPointerException.
 */
package app.dialogs;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;

import java.text.Collator;
import java.util.Comparator;

public final class LastNameComparator implements Comparator {
	public Collator collator;
	public final int mode;
	
	public LastNameComparator(int mode) {
		this.mode = mode;
	}
	
	@Override
	public final int compare(Object object1, Object object2) {
		switch (mode) {
		case 0:
			AttendeeData attData1 = (AttendeeData) object1;
			AttendeeData attData2 = (AttendeeData) object2;
			String ln1 = attData1.getLastName();
			String ln2 = attData2.getLastName();
			return collator.compare(ln1, ln2);
		default:
			AppUser appUser1 = (AppUser) object1;
			AppUser appUser2 = (AppUser) object2;
			ln1 = appUser1.getLastName();
			ln2 = appUser2.getLastName();
			return collator.compare(ln1, ln2);
		
		}
	}
}
