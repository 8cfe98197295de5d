/*
 * Picks a table by storeType when built and serves it to the base store's queries; only type 2
 * maps to a table, so a built store always works on the AppInfo DAO.
 */
package bookmarks;

import android.content.Context;

import androidx.media3.common.f_2;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.apps.AppInfo;

import database.DatabaseHelper;

/**
 * A table store of the app database chosen by storeType: 2 is the signed-in apps (AppInfo,
 * keyed by "eventID").
 */
public final class BookmarkStore extends f_2 {

    public final int storeType;
    private final Dao dao;

    public BookmarkStore(final Context context, final int storeType) {
        super(context, 6);
        this.storeType = storeType;
        // Runs after super so b holds the database helper; an unknown type throws here, so no
        // store of that type is ever made.
        this.dao = ((DatabaseHelper) b).daoFor(dataClassFor(storeType));
    }

    private static Class<?> dataClassFor(final int storeType) {
        if (storeType == 2) {
            return AppInfo.class;
        }
        throw new IllegalArgumentException("No table for store type " + storeType);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "eventID";
    }
}
