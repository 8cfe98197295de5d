package bookmarks;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.media3.common.f_2;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.team_members.TeamMember;

import database.DatabaseHelper;

/**
 * A table store of the app database chosen by storeType: 2 is the signed-in apps (AppInfo,
 * keyed by "eventID"), MAP_STORE the event maps (MapData) and COORDS_STORE the map points
 * (CoordsData), both keyed by "id"; TEAM_MEMBER_STORE (1) the event's team (TeamMember, keyed by "id").
 */
public final class BookmarkStore extends f_2 {

    public final int storeType;
    private final Dao dao;

    public BookmarkStore(final Context context, final int storeType) {
        super(context, 6);
        this.storeType = storeType;
        this.dao = ((DatabaseHelper) b).daoFor(dataClassFor(storeType));
    }

    private static Class<?> dataClassFor(final int storeType) {
        if (storeType == TEAM_MEMBER_STORE) {
            return TeamMember.class;
        }
        if (storeType == 2) {
            return AppInfo.class;
        }
        if (storeType == MAP_STORE) {
            return MapData.class;
        }
        if (storeType == COORDS_STORE) {
            return CoordsData.class;
        }
        throw new IllegalArgumentException("No table for store type " + storeType);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return storeType == 2 ? "eventID" : "id";
    }

    /** The store type of the event maps. */
    public static final int MAP_STORE = 19;
    /** The store type of the map points. */
    public static final int COORDS_STORE = 30;

    /** The event maps. Picked for any ContextWrapper except the application itself. */
    public BookmarkStore(final ContextWrapper context) {
        this(context, MAP_STORE);
    }

    /** The map points. Picked when the argument is typed as the application. */
    public BookmarkStore(final EventScribeApplication context) {
        this(context, COORDS_STORE);
    }

    /** The store type of the event's team members. */
    public static final int TEAM_MEMBER_STORE = 1;
}
