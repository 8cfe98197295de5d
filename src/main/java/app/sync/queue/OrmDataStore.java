/*
 * Wraps one ORMLite DAO chosen by an integer store kind and answers lookups against it. Each
 * constructor fixes storeType, and most also fetch the DAO for the data class that kind maps to.
 * Kinds 9 and 26 get it from DatabaseHelper.getInstance; the others cast the inherited b to
 * DatabaseHelper. The overridden n() and m() report the key column name and the DAO for that kind.
 * findTask and the two list helpers work through the same dao field or the inherited z, so they
 * match the rows only on a store built for the fitting kind.
 */
package app.sync.queue;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.media3.common.f_2;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import database.DatabaseHelper;

/**
 * Provides access to the backing data stores by way of ORM.
 */
public final class OrmDataStore extends f_2 {

    /**
     * Store kind fixed at construction; it picks the data class in the constructors and the key
     * column returned by n().
     */
    public final int storeType;
    /**
     * DAO for the kind's data class; it is raw-typed, so each query method casts it to the element
     * type it expects.
     */
    public Dao dao;


    /**
     * Builds a kind-28 store without looking up a DAO, so dao stays null and m() returns null.
     */
    public OrmDataStore() {
        super(6);
        this.storeType = 28;
    }

    /**
     * Records the kind but never assigns dao, so it stays null for this store.
     */
    public OrmDataStore(final Context context,
                        final int type,
                        final short marker) {
        super(context, 6);
        this.storeType = type;
    }

    public OrmDataStore(final Context context,
                        final int type) {
        super(context, 6);
        this.storeType = type;
        // Kinds 9 and 26 (JanusMyAppsData, JanusAppData) fetch the helper from the context; every
        // other kind casts the inherited b to DatabaseHelper. For example, kind 12 gets the
        // ScheduleData DAO through b.
        if (type == 9 || type == 26) {
            // Janus stores look up the helper from the context directly.
            this.dao = DatabaseHelper.getInstance(context)
                    .daoFor(dataClassFor(type));
        } else {
            this.dao = null;
            this.dao = ((DatabaseHelper) b)
                    .daoFor(dataClassFor(type));
        }
    }

    /**
     * This ContextWrapper overload uses the smaller wrapperDataClassFor table, so one kind number
     * can map to a different class than in the Context overload: 19 gives PageData here but
     * MessageData there.
     */
    public OrmDataStore(final ContextWrapper context, final int type) {
        super(context, 6);

        storeType = type;
        dao = null;
        dao = ((DatabaseHelper) b)
                .daoFor(wrapperDataClassFor(type));
    }

    /**
     * The application-context store is always kind 2 and always backed by the TimeSaver DAO; n()
     * reports "id" for kind 2.
     */
    public OrmDataStore(final EventScribeApplication context) {
        super(context, 6);

        this.storeType = 2;
        this.dao = null;
        this.dao =
                ((DatabaseHelper) b)
                        .daoFor(TimeSaver.class);
    }

    /**
     * Maps only 19 and 23; any other kind, including negative ones, falls back to
     * ExpoScheduleData.
     */
    private static Class<?> wrapperDataClassFor(final int dataClassIndex) {
        switch (dataClassIndex) {
            case 19:
                return PageData.class;
            case 23:
                return QuestionResponseData.class;
            default:
                return ExpoScheduleData.class;
        }
    }

    /**
     * Kinds without a case (0, 2, 4, 8, 14, 19, 23 and anything outside 1 to 29) fall through to
     * MessageData, so an unexpected kind yields the message DAO instead of failing.
     */
    private static Class<?> dataClassFor(final int dataClassIndex) {
        switch (dataClassIndex) {
            case 1:
                return ReportingData.class;
            case 3:
                return AccountDetails.class;
            case 5:
                return ConfigInfo.class;
            case 6:
                return ContainerInfo.class;
            case 7:
                return FeedData.class;
            case 9:
                return JanusMyAppsData.class;
            case 10:
                return PosterData.class;
            case 11:
                return BannerData.class;
            case 12:
                return ScheduleData.class;
            case 13:
                return SettingsInfo.class;
            case 15:
                return SponsorData.class;
            case 16:
                return NewsData.class;
            case 17:
                return SurveyData.class;
            case 18:
                return ExhibitorNotesData.class;
            case 20:
                return QuestionData.class;
            case 21:
                return Country.class;
            case 22:
                return BoothSpeakerData.class;
            case 24:
                return SyncFile.class;
            case 25:
                return SyncParam.class;
            case 26:
                return JanusAppData.class;
            case 27:
                return TaskData.class;
            case 28:
                return PhotoData.class;
            case 29:
                return PlayerData.class;
            default:
                return MessageData.class;
        }
    }

    /**
     * Returns the key column name for storeType. Most kinds use "id" and a few use their own (kind
     * 17 gives "sID", kind 12 gives "scheduleID"), while kinds 24 and 25 give null, so no column
     * name is reported for the sync-file and sync-param stores.
     */
    @Override
    public final String n() {
        switch (storeType) {
            case 0:
                return "id";
            case 1:
                return "id";
            case 2:
                return "id";
            case 3:
                return "id";
            case 4:
                return "id";
            case 5:
                return "id";
            case 6:
                return "id";
            case 7:
                return "guid";
            case 8:
                return "id";
            case 9:
                return "janusEventId";
            case 10:
                return "posterID";
            case 11:
                return "id";
            case 12:
                return "scheduleID";
            case 13:
                return "id";
            case 14:
                return "id";
            case 15:
                return "id";
            case 16:
                return "id";
            case 17:
                return "sID";
            case 18:
                return "notesID";
            case 19:
                return "id";
            case 20:
                return "qID";
            case 21:
                return "id";
            case 22:
                return "sID";
            case 23:
                return "id";
            case 24:
                return null;
            case 25:
                return null;
            case 26:
                return "appEventID";
            case 27:
                return "id";
            case 28:
                return "id";
            default:
                return "id";
        }
    }

    /**
     * Every branch returns the same dao field, so the result does not depend on storeType and is
     * null whenever the constructor left dao unset.
     */
    @Override
    public final Dao m() {
        switch (storeType) {
            case 0:
                return this.dao;
            case 1:
                return this.dao;
            case 2:
                return this.dao;
            case 3:
                return this.dao;
            case 4:
                return this.dao;
            case 5:
                return this.dao;
            case 6:
                return this.dao;
            case 7:
                return this.dao;
            case 8:
                return this.dao;
            case 9:
                return this.dao;
            case 10:
                return this.dao;
            case 11:
                return this.dao;
            case 12:
                return this.dao;
            case 13:
                return this.dao;
            case 14:
                return this.dao;
            case 15:
                return this.dao;
            case 16:
                return this.dao;
            case 17:
                return this.dao;
            case 18:
                return this.dao;
            case 19:
                return this.dao;
            case 20:
                return this.dao;
            case 21:
                return this.dao;
            case 22:
                return this.dao;
            case 23:
                return this.dao;
            case 24:
                return this.dao;
            case 25:
                return this.dao;
            case 26:
                return this.dao;
            case 27:
                return this.dao;
            case 28:
                return this.dao;
            default:
                return this.dao;
        }
    }

    /**
     * Finds the {@link TaskData} for the specified ID or title.
     *
     * @param taskQuery The {@code id} or name of the task to find.
     * @param eventId   The event the task being searched for is related to.
     * @return The data found in the database for the specified task, or
     * null if the task was not found.
     */
    public final TaskData findTask(final String taskQuery,
                                   final String eventId) {
        // Casts the raw dao to a TaskData DAO without a check; this matches the stored rows only
        // on a store built for kind 27.
        final Dao<TaskData, Integer> taskDao = this.dao;
        try {
            QueryBuilder<TaskData, Integer> statementBuilder =
                    taskDao.queryBuilder();

            Where<TaskData, Integer> baseQuery =
                    statementBuilder.where();

            baseQuery.eq("appEventID", eventId);

            // In ORMLite each eq pushes a clause, and or(...) pops the three it is given into one
            // OR group. and(2) then joins that group with the earlier appEventID clause, giving
            // appEventID = eventId AND (group = q OR id = q OR title = q).
            baseQuery.or(
                    baseQuery.eq("group", taskQuery),
                    baseQuery.eq("id", taskQuery),
                    baseQuery.eq("title", taskQuery));
            baseQuery.and(2);

            // Sorted ascending by points, so the last row is the match with the most points: for
            // rows with 5 and 10 points, the 10-point task is returned.
            statementBuilder.orderBy("points", true);

            final PreparedQuery<TaskData> query =
                    statementBuilder.prepare();

            final List<TaskData> tasks =
                    taskDao.query(query);

            if (tasks.size() != 0) {
                return tasks.get(tasks.size() - 1);
            }

            // No match and any SQLException both give null, so a caller cannot tell a missing task
            // from a failed query.
            return null;
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Counts the number of unviewed notifications.
     *
     * @param eventId The event to count these notifications for.
     * @return The number of unviewed notifications matching the search
     * criterion.
     */
    public int countUnviewedNotifications(final String eventId) {
        // Filters on this event, viewed equal to the string "0" and type "n"; the count is the
        // size of the list z returns for these pairs.
        final ParamMap params = new ParamMap();
        params.add("appEventID", eventId);
        params.add("viewed", "0");
        params.add("type", "n");
        return this.z(params).size();
    }

    /** The poster store's (kind 10) rows matching the query, as posters. */
    @SuppressWarnings("unchecked")
    public <T extends com.velnevio.mydefaultpname.posters.PosterData> List<T> query(
            com.velnevio.mydefaultpname.presentations.ParamMap params) {
        // The cast is unchecked because generics are erased, so if the store holds another class
        // the ClassCastException appears only when an element is read as T.
        return (List<T>) z(params);
    }
}
