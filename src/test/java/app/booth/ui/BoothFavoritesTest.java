/*
 * Exercises the booth repository and its helpers against the Robolectric database. setUp stores an
 * app, an account and three booths for event 77, and each test then drives one path. The favourite
 * callbacks rewrite the bookmarked and visited flags from id lists or on failure. The syncer
 * queues a SyncData row with its SyncParam rows, and searchKeywords builds a keyword list from the
 * pipe-separated company keywords.
 */
package app.booth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sync.SyncService;
import app.sync.queue.OrmDataStore;
import database.DatabaseHelper;

/** Booth favourites from the server, the bookmark sync record and the keyword index. */
@RunWith(RobolectricTestRunner.class)
public class BoothFavoritesTest {

    private Context context;
    private BoothRepository repository;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        AppInfo app = new AppInfo();
        app.setEventID("77");
        app.setClientID("5");
        // These event and client ids match the ones booth() gives each booth, so all three rows
        // belong to event 77.
        helper.getDao(AppInfo.class).createOrUpdate(app);
        AccountDetails account = new AccountDetails();
        account.setAppEventID("77");
        account.setAccountID("a1");
        account.setAccountKey("k1");
        account.setAccountEventID("77");
        helper.getDao(AccountDetails.class).create(account);
        repository = new BoothRepository(context);
        // b1 repeats "AI" and pads "Robotics" with spaces, b2 adds a lower-case "ai", and b3 has
        // no keywords. Together they test trimming, duplicates and empty input.
        repository.D(booth("b1", "AI| Robotics |AI", "0", "0"));
        repository.D(booth("b2", "Food & Drink|ai", "0", "1"));
        repository.D(booth("b3", "", "0", "0"));
    }

    private static BoothData booth(String id, String keywords, String bookmarked, String visited) {
        BoothData b = new BoothData();
        b.setBoothID(id);
        b.setAppEventID("77");
        b.setAppClientID("5");
        b.setCompanyName("Company " + id);
        b.setCompanyKeywords(keywords);
        b.setBookmarked(bookmarked);
        b.setVisited(visited);
        return b;
    }

    private String flags(String id) {
        Map<String, Object> q = new HashMap<>();
        q.put("boothID", id);
        BoothData b = (BoothData) repository.k(q);
        // Bookmarked comes first and visited second: "10" means bookmarked "1" and visited "0".
        return b.getBookmarked() + b.getVisited();
    }

    @Test
    public void serverFavouritesMarkListedBoothsAndVisitedFollowsTheList() {
        BoothFavoriteCallback bookmarks = new BoothFavoriteCallback(0);
        bookmarks.repository = repository;
        // Listed booths b1 and b3 get bookmark "1", while unlisted b2 keeps bookmark "0" and the
        // visited "1" it had from setUp.
        bookmarks.onIdsLoaded("77", new String[] {"b1", "b3"});
        assertEquals("10", flags("b1"));
        assertEquals("01", flags("b2"));
        assertEquals("10", flags("b3"));

        BoothFavoriteCallback visited = new BoothFavoriteCallback(1);
        visited.repository = repository;
        // With only b1 listed, b1 becomes visited and b2 loses its visited flag; bookmarks stay as
        // they were.
        visited.onIdsLoaded("77", new String[] {"b1"});
        assertEquals("11", flags("b1"));
        assertEquals("00", flags("b2"));

        // After a failed load the bookmark flags are cleared: b1 goes from "11" to "01" and b3
        // from "10" to "00".
        bookmarks.onLoadFailed("77");
        assertEquals("01", flags("b1"));
        assertEquals("00", flags("b3"));
    }

    @Test
    public void bookmarkSyncQueuesOneRecordWithItsParameters() throws Exception {
        Conference conference = Conference.getConference("77");
        BoothData b1 = booth("b1", "", "1", "0");
        new BoothSyncer(new SyncService(context, conference), new OrmDataStore(context, 25), conference.getAccount())
                .sync(b1);
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        List<SyncData> queued = helper.getDao(SyncData.class).queryForEq("dataType", "BoothSyncable");
        assertEquals(1, queued.size());
        assertEquals("b1", queued.get(0).getDataId());
        Dao<SyncParam, ?> params = helper.getDao(SyncParam.class);
        Map<String, String> sent = new HashMap<>();
        for (SyncParam p : params.queryForAll()) {
            sent.put(p.getName(), p.getValue());
        }
        // These values match the account and event stored in setUp.
        assertEquals("a1", sent.get("accountID"));
        assertEquals("k1", sent.get("accountKey"));
        assertEquals("77", sent.get("eventId"));
        assertEquals("b1", sent.get("boothId"));
        assertEquals("1", sent.get("isScheduled"));
        // This only checks that date parses as a long above this bound, not its exact value.
        assertTrue(Long.parseLong(sent.get("date")) > 1_600_000_000L);
    }

    @Test
    public void keywordIndexIsDistinctTrimmedAndFiltered() {
        ParamMap params = new ParamMap();
        params.add("appEventID", "77");
        // "AI" appears once even though b1 lists it twice, and "ai" stays separate because its
        // case differs. " Robotics " is trimmed, and b3's empty string adds nothing.
        assertEquals(Arrays.asList("AI", "ai", "Food & Drink", "Robotics"),
                repository.searchKeywords(params, null));
        ParamMap filtered = new ParamMap();
        filtered.add("appEventID", "77");
        // Both "AI" and "ai" pass the "A" filter, so matching ignores case here; the other
        // keywords contain no a.
        assertEquals(Arrays.asList("AI", "ai"), repository.searchKeywords(filtered, "A"));
    }
}
