/*
 * Applies favorite ids loaded for an event to stored booths. In mode 0 the ids are bookmarks, and
 * matching booths get bookmarked "1". In any other mode they are visits: matching booths get
 * visited "1", and booths of the event that were marked visited but are absent from the ids get
 * "0". On failure, onLoadFailed clears the same flag on every booth returned by the repository's
 * A. The constructor does not set repository, so it must be assigned before either callback runs.
 */
package app.booth.ui;

import app.config.FavoritesCallback;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.presentations.ParamMap;

import java.util.Arrays;
import java.util.List;

public final class BoothFavoriteCallback implements FavoritesCallback {
    public BoothRepository repository;
    public final int mode;

    public BoothFavoriteCallback(int mode) {
        this.mode = mode;
    }

    private final void updateBookmarkedFavorites(String eventId, FavoriteData[] favorites) {

    }

    private final void updateVisitedFavorites(String eventId, FavoriteData[] favorites) {

    }

    @Override
    public final void onFavoritesLoaded(String eventId, FavoriteData[] favorites) {
    }

    @Override
    public final void onIdsLoaded(String eventId, String[] ids) {
        switch (this.mode) {
            case 0:
                Conference conference = Conference.getConference(eventId);
                ParamMap params = new ParamMap();
                params.equal("appEventID", conference.getEventId());
                // The query selects booths of this event whose boothID is in ids. Example: ids
                // {"12","40"} selects those two booths.
                params.inList("boothID", Arrays.asList(ids));
                List<BoothData> booths = this.repository.z(params);
                params.clear();
                for (BoothData booth : booths) {
                    booth.setBookmarked("1");
                    this.repository.D(booth);
                }
                return;
            default:
                Conference conference1 = Conference.getConference(eventId);
                ParamMap params1 = new ParamMap();
                params1.equal("appEventID", conference1.getEventId());
                params1.inList("boothID", Arrays.asList(ids));
                List<BoothData> booths1 = this.repository.z(params1);
                // The same ParamMap is cleared and reused for a second query: every booth of the
                // event currently marked visited.
                params1.clear();
                params1.equal("appEventID", conference1.getEventId());
                params1.equal("visited", "1");
                List<BoothData> everVisited = this.repository.z(params1);
                for (BoothData booth : booths1) {
                    booth.setVisited("1");
                    this.repository.D(booth);
                    // List.remove matches by equals, so each matched booth drops out of
                    // everVisited. Example: visited {3,7} and ids {7,9} set 7 and 9 to "1", and
                    // only 3 is reset to "0".
                    everVisited.remove(booth);
                }
                for (BoothData candidate : everVisited) {
                    candidate.setVisited("0");
                    this.repository.D(candidate);
                }
                return;
        }
    }

    @Override
    public final void onLoadFailed(String error) {
        switch (this.mode) {
            case 0:
                for (BoothData booth : (List<BoothData>) this.repository.A()) {
                    booth.setBookmarked("0");
                    this.repository.D(booth);
                }
                return;
            default:
                for (BoothData booth : (List<BoothData>) this.repository.A()) {
                    booth.setVisited("0");
                    this.repository.D(booth);
                }
        }
    }
}
