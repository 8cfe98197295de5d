/*
 * Holds one event in a final field; the getter returns the same reference the constructor stored.
 */
package gridtiles;

import com.velnevio.mydefaultpname.conference.Conference;

/** Gives home-tile actions the loaded event's data. */
public final class ConferenceAdapter {
    public final Conference conference;

    /**
     * No null check: a null conference is stored, and getConference then returns null.
     */
    public ConferenceAdapter(Conference conference) {
        this.conference = conference;
    }

    public Conference getConference() {
        return conference;
    }
}
