/*
 * Turns speaker records into pick-lists of distinct filter values (city, country, credentials,
 * organization or state) for one event, and turns a pick into a speaker filter. loadFilterValues
 * builds a query on the shared ParamMap, runs it through the passed DAO and stores the resulting
 * strings in items. createAdapter may replace items with the list it is given; buildIndex,
 * getSections and onItemSelected then read items by position. attach must come before
 * onItemSelected, and detach clears both the query and the activity reference.
 */
package app.speakers.index;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.f_2;

import app.sort.RowBinder;
import app.sort.RowConfig;
import app.sort.LeadSection;
import app.sort.SectionHeader;
import app.sort.SectionSource;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterListDao;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.recycler.RecyclerSectionAdapter;

import io.getstream.chat.android.offline.repository.domain.threads.internal.c_2;

import java.util.ArrayList;
import java.util.List;

import lists.ListUtils;

import text.StringUtils;

/**
 * One instance serves one column, fixed by mode at construction; every method switches on mode, so
 * a new column needs a branch in each switch.
 */
public final class SpeakerFilterSource implements SectionSource {

    /**
     * Event id matched against appEventID in every lookup query; it is not used when a value is
     * picked.
     */
    public final String eventId;
    /**
     * Receives the query built in onItemSelected through its field f before it is passed to the
     * activity.
     */
    public final c_2 threadDao;
    /**
     * Rebuilt from scratch in each loadFilterValues and onItemSelected call and handed on by
     * reference, so later clears also empty what threadDao.f holds.
     */
    public final ParamMap query = new ParamMap();
    // 0 city, 1 country, 2 credentials, 3 organization, anything else state
    public final int mode;

    /**
     * Set by attach and nulled by detach; onItemSelected calls it without a null check.
     */
    public BrowsePresentationSpeakersActivity browseActivity;
    /**
     * Raw list of String values shared by the index, section and selection code; it is null until
     * loadFilterValues or createAdapter fills it.
     */
    public List items;

    /**
     * Any mode outside 0 to 3 falls through to the state column.
     */
    public SpeakerFilterSource(c_2 threadDao, String eventId, int mode) {
        this.eventId = eventId;
        this.threadDao = threadDao;
        this.mode = mode;
    }

    /**
     * Each branch clears the query, limits it to appEventID twice (this source's eventId and the
     * DAO's event id), narrows it with addLike when text is non-null, drops empty values, selects
     * the one column as DISTINCT and sorts it. The matching PresenterData getter then collects the
     * values. The result is also stored in items, so later calls see the values just loaded. dao
     * must be a PresenterListDao, or the cast throws ClassCastException. A null text loads every
     * value.
     */
    @NonNull
    @Override
    public ArrayList<?> loadFilterValues(@Nullable CharSequence text, @NonNull f_2 dao, boolean includeFavoritesCount) {
        switch (mode) {
            case 0:
                query.clear();
                query.addEquals("appEventID", eventId);
                // Null text adds no text condition, so every non-empty city for the event is
                // returned.
                if (text != null) {
                    query.addLike("city", text.toString());
                }

                final PresenterListDao presenterListDao = (PresenterListDao) dao;

                // Keeping empty strings out matters: buildIndex and getSections call substring(0,
                // 1), which throws StringIndexOutOfBoundsException on "".
                query.addNotEqual("city", "");
                query.select("city");
                // COLLATE NOCASE sorts "austin" and "Austin" together, so buildIndex sees each
                // leading letter as one run.
                query.sortOrder = "city COLLATE NOCASE";
                query.addEquals("appEventID", presenterListDao.event.getEventId());
                query.distinct = true;

                List<PresenterData> presenterData = presenterListDao.getPresenters(query);
                // The query size is only the starting capacity; the list may end up shorter after
                // duplicates are skipped.
                ArrayList<String> cities = new ArrayList<>(presenterData.size());
                for (PresenterData presenter : presenterData) {
                    // City values are added only when ListUtils.containsString does not report
                    // them as already present. This is a second pass on top of DISTINCT, so the
                    // list has at most as many entries as the query returned.
                    if (!ListUtils.containsString(presenter.getCity(), cities)) {
                        cities.add(presenter.getCity());
                    }
                }

                items = cities;
                return cities;
            case 1:
                query.clear();
                query.addEquals("appEventID", eventId);
                if (text != null) {
                    query.addLike("country", text.toString());
                }

                final PresenterListDao eventDao2 = (PresenterListDao) dao;

                query.addNotEqual("country", "");
                query.select("country");
                query.sortOrder = "country COLLATE NOCASE";
                query.addEquals("appEventID", eventDao2.event.getEventId());
                query.distinct = true;

                // Country values are taken straight from the DISTINCT query with no second
                // duplicate check.
                List<PresenterData> presenterData2 = eventDao2.getPresenters(query);
                ArrayList<String> countries = new ArrayList<>(presenterData2.size());
                for (PresenterData presenter : presenterData2) {
                    countries.add(presenter.getCountry());
                }

                items = countries;
                return countries;
            case 2:
                query.clear();
                query.addEquals("appEventID", eventId);
                if (text != null) {
                    query.addLike("presenterCredentials", text.toString());
                }

                final PresenterListDao presenterListDao2 = (PresenterListDao) dao;

                query.addNotEqual("presenterCredentials", "");
                query.select("presenterCredentials");
                // Credentials are ordered with sortBy rather than a NOCASE sortOrder string, so
                // their order follows whatever ordering sortBy applies.
                query.sortBy("presenterCredentials");
                query.addEquals("appEventID", presenterListDao2.event.getEventId());
                query.distinct = true;

                List<PresenterData> presenterData3 = presenterListDao2.getPresenters(query);
                ArrayList<String> creds = new ArrayList<>(presenterData3.size());
                for (PresenterData presenter : presenterData3) {
                    creds.add(presenter.getCred());
                }

                items = creds;
                return creds;
            case 3:
                query.clear();
                query.addEquals("appEventID", eventId);
                if (text != null) {
                    query.addLike("presenterOrganization", text.toString());
                }

                final PresenterListDao presenterListDao3 = (PresenterListDao) dao;

                // In this branch the DAO's event id is added before the non-empty check, unlike
                // the other branches; both are plain conditions on the same query.
                query.addEquals("appEventID", presenterListDao3.event.getEventId());
                query.addNotEqual("presenterOrganization", "");
                query.select("presenterOrganization");
                query.sortOrder = "presenterOrganization COLLATE NOCASE";
                query.distinct = true;

                List<PresenterData> presenterData4 = presenterListDao3.getPresenters(query);
                ArrayList<String> orgs = new ArrayList<>(presenterData4.size());
                for (PresenterData presenter : presenterData4) {
                    // Organizations get the same containsString duplicate check as cities.
                    if (!ListUtils.containsString(presenter.getOrg(), orgs)) {
                        orgs.add(presenter.getOrg());
                    }
                }

                items = orgs;
                return orgs;
            // The state column, reached for any mode other than 0 to 3.
            default:
                query.clear();
                query.addEquals("appEventID", eventId);
                if (text != null) {
                    query.addLike("state", text.toString());
                }

                final PresenterListDao presenterListDao4 = (PresenterListDao) dao;

                query.addNotEqual("state", "");
                query.select("state");
                query.sortOrder = "state COLLATE NOCASE";
                query.addEquals("appEventID", presenterListDao4.event.getEventId());
                query.distinct = true;

                List<PresenterData> presenterData5 = presenterListDao4.getPresenters(query);
                ArrayList<String> states = new ArrayList<>(presenterData5.size());
                for (PresenterData presenter : presenterData5) {
                    states.add(presenter.getState());
                }

                items = states;
                return states;
        }
    }

    /**
     * Every mode builds the same single-layout adapter from the given list and callback. It also
     * stores the list in items, so positions reported back to onItemSelected refer to this list,
     * not to the last loaded one.
     */
    @NonNull
    @Override
    public RecyclerSectionAdapter createAdapter(@NonNull BrowsePresentationSpeakersActivity activity, @NonNull List<?> items, @Nullable BrowsePresentationSpeakersActivity callback) {
        switch (mode) {
            case 0:
                this.items = items;
                RowBinder binder = new RowBinder();
                RowConfig config = new RowConfig();
                config.items = items;
                config.binder = binder;
                config.layoutId = R.layout.recycler_title_row;
                config.listener = callback;
                return new RecyclerSectionAdapter(activity, config);
            case 1:
                this.items = items;
                RowBinder binder2 = new RowBinder();
                RowConfig rwc = new RowConfig();
                rwc.items = items;
                rwc.binder = binder2;
                rwc.layoutId = R.layout.recycler_title_row;
                rwc.listener = callback;
                return new RecyclerSectionAdapter(activity, rwc);
            case 2:
                this.items = items;
                RowBinder binder3 = new RowBinder();
                RowConfig rwc2 = new RowConfig();
                rwc2.items = items;
                rwc2.binder = binder3;
                rwc2.layoutId = R.layout.recycler_title_row;
                rwc2.listener = callback;
                return new RecyclerSectionAdapter(activity, rwc2);
            case 3:
                this.items = items;
                RowBinder binder4 = new RowBinder();
                RowConfig rwc3 = new RowConfig();
                rwc3.items = items;
                rwc3.binder = binder4;
                rwc3.layoutId = R.layout.recycler_title_row;
                rwc3.listener = callback;
                return new RecyclerSectionAdapter(activity, rwc3);
            default:
                this.items = items;
                RowBinder binder5 = new RowBinder();
                RowConfig rwc4 = new RowConfig();
                rwc4.items = items;
                rwc4.binder = binder5;
                rwc4.layoutId = R.layout.recycler_title_row;
                rwc4.listener = callback;
                return new RecyclerSectionAdapter(activity, rwc4);
        }
    }

    /**
     * Every mode just stores the activity; the switch does not change the result.
     */
    @Override
    public void attach(@NonNull BrowsePresentationSpeakersActivity activity) {
        switch (mode) {
            case 0:
                browseActivity = activity;
                return;
            case 1:
                browseActivity = activity;
                return;
            case 2:
                browseActivity = activity;
                return;
            case 3:
                browseActivity = activity;
                return;
            default:
                browseActivity = activity;
                return;
        }
    }

    /**
     * Reads the string at position in items and replaces the query with one equality condition on
     * the mode's column. It gives that query to threadDao and asks the activity to apply it.
     * position must be valid for items, and attach must have run. For example, in mode 1 with
     * items ["Canada", "France"], position 1 filters on country = "France".
     */
    @Override
    public void onItemSelected(@NonNull BrowsePresentationSpeakersActivity activity, int position) {
        switch (mode) {
            case 0:
                String city = (String) items.get(position);
                query.clear();
                query.addEquals("city", city);
                // threadDao keeps a reference to query itself, so the next loadFilterValues or
                // detach clears the filter it holds.
                threadDao.f = query;
                browseActivity.applyFilter(threadDao);
                return;
            case 1:
                String country = (String) items.get(position);
                query.clear();
                query.addEquals("country", country);
                threadDao.f = query;
                browseActivity.applyFilter(threadDao);
                return;
            case 2:
                String cred = (String) items.get(position);
                query.clear();
                query.addEquals("presenterCredentials", cred);
                threadDao.f = query;
                browseActivity.applyFilter(threadDao);
                return;
            case 3:
                String org = (String) items.get(position);
                query.clear();
                query.addEquals("presenterOrganization", org);
                threadDao.f = query;
                browseActivity.applyFilter(threadDao);
                return;
            default:
                String state = (String) items.get(position);
                query.clear();
                query.addEquals("state", state);
                threadDao.f = query;
                browseActivity.applyFilter(threadDao);
                return;
        }
    }

    /**
     * Produces one LeadSection for each run of values sharing a first character, holding that
     * character and the run's first position. In modes 0 and 3 and the default, the character is
     * upper-cased. Example: ["Austin", "avon", "Boston"] gives [("A", 0), ("B", 2)]. Modes 1 and 2
     * keep the character's own case, but runs still merge because the comparison ignores case.
     * ["Austria", "angola", "Brazil"] gives [("A", 0), ("B", 2)]; the label is the case of the
     * first value in the run. Each value must be non-empty.
     */
    @NonNull
    @Override
    public ArrayList<LeadSection> buildIndex() {
        switch (mode) {
            case 0:
                ArrayList<LeadSection> index = new ArrayList<>();
                // Starting from "" makes the first value always open a section.
                String prev = "";
                for (int i = 0; i < items.size(); i++) {
                    String letter = ((String) items.get(i)).substring(0, 1).toUpperCase();
                    if (!prev.equalsIgnoreCase(letter)) {
                        index.add(new LeadSection(letter, i));
                        prev = letter;
                    }
                }
                return index;
            case 1:
                ArrayList<LeadSection> index2 = new ArrayList<>();
                String prev2 = "";
                for (int i = 0; i < items.size(); i++) {
                    // No upper-casing here, so a label can be lower case if the first value of its
                    // run is.
                    String letter = ((String) items.get(i)).substring(0, 1);
                    if (!prev2.equalsIgnoreCase(letter)) {
                        index2.add(new LeadSection(letter, i));
                        prev2 = letter;
                    }
                }
                return index2;
            case 2:
                ArrayList<LeadSection> index3 = new ArrayList<>();
                String prev3 = "";
                for (int i = 0; i < items.size(); i++) {
                    String letter = ((String) items.get(i)).substring(0, 1);
                    if (!prev3.equalsIgnoreCase(letter)) {
                        index3.add(new LeadSection(letter, i));
                        prev3 = letter;
                    }
                }
                return index3;
            case 3:
                ArrayList<LeadSection> index4 = new ArrayList<>();
                String prev4 = "";
                for (int i = 0; i < items.size(); i++) {
                    String letter = ((String) items.get(i)).substring(0, 1).toUpperCase();
                    if (!prev4.equalsIgnoreCase(letter)) {
                        index4.add(new LeadSection(letter, i));
                        prev4 = letter;
                    }
                }
                return index4;
            default:
                ArrayList<LeadSection> index5 = new ArrayList<>();
                String prev5 = "";
                for (int i = 0; i < items.size(); i++) {
                    String letter = ((String) items.get(i)).substring(0, 1).toUpperCase();
                    if (!prev5.equalsIgnoreCase(letter)) {
                        index5.add(new LeadSection(letter, i));
                        prev5 = letter;
                    }
                }
                return index5;
        }
    }

    /**
     * Returns one SectionHeader per value, in item order, holding the value's first character and
     * a flag that is true when it differs from the previous tracked character. Unlike buildIndex,
     * this comparison is case-sensitive. In mode 0, ["Austin", "avon", "Boston"] upper-case to A,
     * A, B and give ("A", true), ("A", false), ("B", true). In mode 1, ["Austria", "angola"] give
     * ("A", true), ("a", true).
     */
    @NonNull
    @Override
    public ArrayList<SectionHeader> getSections() {
        switch (mode) {
            case 0:
                ArrayList<SectionHeader> sections = new ArrayList<>(items.size());
                String lastRH = "";
                for (int i = 0, s = items.size(); i < s; i++) {
                    String letter = ((String) items.get(i)).substring(0, 1).toUpperCase();
                    // A character that StringUtils.isAlpha accepts becomes the header label and
                    // the value to compare against.
                    if (StringUtils.isAlpha(letter)) {
                        sections.add(new SectionHeader(letter, !lastRH.equals(letter)));
                        lastRH = letter;
                    } else {
                        // A character that isAlpha rejects gets an empty label and resets the
                        // tracker to "". Its flag compares the tracker with the character itself,
                        // which is never equal here, so each such row is flagged true. An
                        // alphabetic row that follows it is also flagged true.
                        sections.add(new SectionHeader("", !lastRH.equals(letter)));
                        lastRH = "";
                    }
                }
                return sections;
            case 1:
                ArrayList<SectionHeader> sections2 = new ArrayList<>(items.size());
                String lastRH2 = "";
                for (int i = 0, s = items.size(); i < s; i++) {
                    // Modes 1 and 2 keep the original case, so upper- and lower-case starts open
                    // separate headers here.
                    String letter = ((String) items.get(i)).substring(0, 1);
                    if (StringUtils.isAlpha(letter)) {
                        sections2.add(new SectionHeader(letter, !lastRH2.equals(letter)));
                        lastRH2 = letter;
                    } else {
                        sections2.add(new SectionHeader("", !lastRH2.equals(letter)));
                        lastRH2 = "";
                    }
                }
                return sections2;
            case 2:
                ArrayList<SectionHeader> sections3 = new ArrayList<>(items.size());
                String lastRH3 = "";
                for (int i = 0, s = items.size(); i < s; i++) {
                    String letter = ((String) items.get(i)).substring(0, 1);
                    if (StringUtils.isAlpha(letter)) {
                        sections3.add(new SectionHeader(letter, !lastRH3.equals(letter)));
                        lastRH3 = letter;
                    } else {
                        sections3.add(new SectionHeader("", !lastRH3.equals(letter)));
                        lastRH3 = "";
                    }
                }
                return sections3;
            case 3:
                ArrayList<SectionHeader> sections4 = new ArrayList<>(items.size());
                String lastRH4 = "";
                for (int i = 0, s = items.size(); i < s; i++) {
                    String letter = ((String) items.get(i)).substring(0, 1).toUpperCase();
                    if (StringUtils.isAlpha(letter)) {
                        sections4.add(new SectionHeader(letter, !lastRH4.equals(letter)));
                        lastRH4 = letter;
                    } else {
                        sections4.add(new SectionHeader("", !lastRH4.equals(letter)));
                        lastRH4 = "";
                    }
                }
                return sections4;
            default:
                ArrayList<SectionHeader> sections5 = new ArrayList<>(items.size());
                String lastRH5 = "";
                for (int i = 0, s = items.size(); i < s; i++) {
                    String letter = ((String) items.get(i)).substring(0, 1).toUpperCase();
                    if (StringUtils.isAlpha(letter)) {
                        sections5.add(new SectionHeader(letter, !lastRH5.equals(letter)));
                        lastRH5 = letter;
                    } else {
                        sections5.add(new SectionHeader("", !lastRH5.equals(letter)));
                        lastRH5 = "";
                    }
                }
                return sections5;
        }
    }

    /**
     * Every mode returns false.
     */
    @Override
    public boolean hasHeaders() {
        switch (mode) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            default:
                return false;
        }
    }

    /**
     * Every mode returns false.
     */
    @Override
    public boolean hasBookmark() {
        switch (mode) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            default:
                return false;
        }
    }

    /**
     * Every mode clears the shared query and drops the activity; items is kept, so buildIndex and
     * getSections still work after detach, but onItemSelected needs attach again.
     */
    @Override
    public void detach() {
        switch (mode) {
            case 0:
                query.clear();
                browseActivity = null;
                return;
            case 1:
                query.clear();
                browseActivity = null;
                return;
            case 2:
                query.clear();
                browseActivity = null;
                return;
            case 3:
                query.clear();
                browseActivity = null;
                return;
            default:
                query.clear();
                browseActivity = null;
                return;
        }
    }
}
