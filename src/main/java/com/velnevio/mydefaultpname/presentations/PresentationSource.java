package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.favorites.FavoriteData;

import java.util.Arrays;
import java.util.List;

/**
 * Applies pulled favourite presentations ("pres") to the stored PresentationData rows of the
 * event: listed presentations are bookmarked.
 */
public final class PresentationSource implements PresentationFavoritesCallback {

    private static PresentationDao store(String eventId) {
        return new PresentationDao(EventScribeApplication.instance, Conference.getConference(eventId));
    }

    /** Bookmarks the listed presentations of the event; the others keep their flag. */
    @Override
    public void onIdsLoaded(String eventId, String[] ids) {
        PresentationDao store = store(eventId);
        ParamMap params = new ParamMap();
        params.equal("appEventID", eventId);
        params.inList("presentationID", Arrays.asList(ids));
        for (PresentationData presentation : (List<PresentationData>) store.z(params)) {
            presentation.setBookmarked("1");
            store.D(presentation);
        }
    }

    /** The pull sends presentations as FavoriteData records; their presentation ids are bookmarked. */
    @Override
    public void onFavoritesLoaded(String eventId, FavoriteData[] favorites) {
        if (favorites == null) {
            return;
        }
        String[] ids = new String[favorites.length];
        for (int i = 0; i < favorites.length; i++) {
            ids[i] = favorites[i].getPresentationID();
        }
        onIdsLoaded(eventId, ids);
    }

    /** Called before each load: clears the bookmark of every bookmarked presentation of the event. */
    @Override
    public void onLoadFailed(String eventId) {
        PresentationDao store = store(eventId);
        ParamMap params = new ParamMap();
        params.equal("appEventID", eventId);
        params.equal("bookmarked", "1");
        for (PresentationData presentation : (List<PresentationData>) store.z(params)) {
            presentation.setBookmarked("0");
            store.D(presentation);
        }
    }
}
