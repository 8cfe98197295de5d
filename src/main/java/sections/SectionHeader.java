package sections;

/**
 * One group of the universal search results: its title, the kind of rows it holds (1 presentations,
 * 2 speakers, 3 posters, 4 poster presenters, 5 exhibitors, 6 app users, 7 attendees, 8 who's who,
 * 9 documents, 10 team members, 11 feed, 12 sessions, 13 more info, 14 booth staff, 15 leads;
 * 16 the account's meetings, in My Plan), the row layout and the row display options (bit flags).
 */
public class SectionHeader {
    public final String title;
    public final int type;
    public final int layoutRes;
    public final int options;

    public SectionHeader(String title, int type, int layoutRes, int options) {
        this.title = title;
        this.type = type;
        this.layoutRes = layoutRes;
        this.options = options;
    }
}
