/*
 * Builds a static map from favorites-type keys to provider objects once, when the class is first
 * loaded, and keeps it for the life of the process. Several providers take a numeric variant. Some
 * get a repository, DAO or store assigned after construction, each built from the
 * EventScribeApplication.instance context. The map is a raw HashMap, so a value read back is typed
 * Object.
 */
package app.config;

import android.content.Context;

import app.booth.ui.BoothFavoriteCallback;
import app.booth.ui.BoothRepository;
import app.providers.AppUserProvider;
import bookmarks.BookmarkStore;
import app.sync.queue.OrmDataStore;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.DaoProvider;
import com.velnevio.mydefaultpname.presentations.PresentationSource;
import com.velnevio.mydefaultpname.presenters.Presentable;

import java.util.HashMap;

/**
 * Favorites providers, keyed by favorites type.
 */
public abstract class ProviderRegistry {

    /**
     * Mutable and shared by every caller. The initial capacity of 10 matches the ten keys put
     * below.
     */
    public static final HashMap registry = new HashMap<>(10);

    static {
        registry.put("pres", new PresentationSource());
        // The same callback class serves "ex" with variant 0 and "exv" with variant 1, each with
        // its own BoothRepository.
        BoothFavoriteCallback exSource = new BoothFavoriteCallback(0);
        exSource.repository = new BoothRepository(EventScribeApplication.instance);
        registry.put("ex", exSource);
        // Presentable variants 0, 2 and 1 back "presenter", "posterpresenter" and "whoswho".
        registry.put("presenter", new Presentable(0));
        registry.put("posterpresenter", new Presentable(2));
        DaoProvider postersSource = new DaoProvider(1);
        // The posters DAO is an OrmDataStore opened with the value 10.
        postersSource.dao = new OrmDataStore((Context) EventScribeApplication.instance, 10);
        registry.put("posters", postersSource);
        registry.put("whoswho", new Presentable(1));
        BoothFavoriteCallback exvSource = new BoothFavoriteCallback(1);
        exvSource.repository = new BoothRepository(EventScribeApplication.instance);
        registry.put("exv", exvSource);
        DaoProvider appUsersSource = new DaoProvider(0);
        appUsersSource.dao = new AppUserDao(EventScribeApplication.instance);
        registry.put("appusers", appUsersSource);
        AppUserProvider teamMembersSource = new AppUserProvider(0);
        // Team members and check-ins each get a separate BookmarkStore, both built with variant 1.
        teamMembersSource.store = new BookmarkStore(EventScribeApplication.instance, 1);
        registry.put("teammembers", teamMembersSource);
        AppUserProvider checkInsSource = new AppUserProvider(1);
        checkInsSource.store = new BookmarkStore(EventScribeApplication.instance, 1);
        registry.put("checkInsPres", checkInsSource);
    }
}
