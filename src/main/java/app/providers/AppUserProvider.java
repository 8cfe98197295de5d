package app.providers;

import androidx.media3.common.f_2;

import app.config.FavoritesCallback;

import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.velnevio.mydefaultpname.team_members.TeamMember;

import java.util.Arrays;
import java.util.List;

/**
 * Applies pulled favourites to the event's team. Kind 0 ("teammembers") sets the bookmark of the
 * listed team members in {@link #store}; kind 1 ("checkInsPres") keeps the ids of the
 * presentations the user checked into, per event, in the app preferences.
 */
public final class AppUserProvider implements FavoritesCallback {
    /** The team-member store; not set by the constructor, it must be assigned before use. */
    public f_2 store;
    public final int kind;

    public AppUserProvider(int kind) {
        this.kind = kind;
    }

    /** The preference key under which kind 1 keeps an event's checked-in presentation ids. */
    public static String checkInsKey(String eventId) {
        return "checkInsPres" + eventId;
    }

    @Override
    public void onIdsLoaded(String eventId, String[] ids) {
        if (kind == 1) {
            com.twitter.sdk.android.tweetui.l_2.G(checkInsKey(eventId), String.join(",", ids));
            return;
        }
        ParamMap params = new ParamMap();
        params.equal("appEventID", eventId);
        params.inList("id", Arrays.asList(ids));
        for (TeamMember member : (List<TeamMember>) store.z(params)) {
            member.setBookmarked("1");
            store.D(member);
        }
    }

    /** The pull sends ids only for these kinds; FavoriteData records are not expected. */
    @Override
    public void onFavoritesLoaded(String eventId, FavoriteData[] favorites) {
        String[] ids = new String[favorites.length];
        for (int i = 0; i < favorites.length; i++) {
            ids[i] = favorites[i].getPresentationID();
        }
        onIdsLoaded(eventId, ids);
    }

    /** Called before each load: clears this kind's state for the event. */
    @Override
    public void onLoadFailed(String eventId) {
        if (kind == 1) {
            com.twitter.sdk.android.tweetui.l_2.G(checkInsKey(eventId), "");
            return;
        }
        ParamMap params = new ParamMap();
        params.equal("appEventID", eventId);
        params.equal("bookmarked", "1");
        for (TeamMember member : (List<TeamMember>) store.z(params)) {
            member.setBookmarked("0");
            store.D(member);
        }
    }
}
