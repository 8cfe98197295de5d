package com.velnevio.mydefaultpname.presenters;

import androidx.media3.common.f_2;

import app.config.FavoritesCallback;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import java.util.Arrays;
import java.util.List;

import whoswho.WhoDataHelper;

/**
 * Applies pulled favourite people to the event's rows: kind 0 presenters (PresenterData), kind 1
 * who's-who people (WhoData), kind 2 poster presenters (PosterPresenterData).
 */
public final class Presentable implements FavoritesCallback {
    public final int kind;

    public Presentable(int kind) {
        this.kind = kind;
    }

    private f_2 store(String eventId) {
        Conference conference = Conference.getConference(eventId);
        switch (kind) {
            case 0:
                return new PresenterDao(EventScribeApplication.instance, conference);
            case 1:
                return new WhoDataHelper(EventScribeApplication.instance, conference);
            default:
                return new PosterPresenterDao(EventScribeApplication.instance, conference);
        }
    }

    private void setBookmarked(f_2 store, Object row, String flag) {
        switch (kind) {
            case 0:
                ((PresenterData) row).setBookmarked(flag);
                break;
            case 1:
                ((WhoData) row).setBookmarked(flag);
                break;
            default:
                ((PosterPresenterData) row).setBookmarked(flag);
        }
        store.D(row);
    }

    /** Bookmarks the listed people of the event; the others keep their flag. */
    @Override
    public void onIdsLoaded(String eventId, String[] ids) {
        f_2 store = store(eventId);
        ParamMap params = new ParamMap();
        params.equal("appEventID", eventId);
        params.inList(store.n(), Arrays.asList(ids));
        for (Object row : (List<Object>) store.z(params)) {
            setBookmarked(store, row, "1");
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

    /** Called before each load: clears the bookmark of every bookmarked person of the event. */
    @Override
    public void onLoadFailed(String eventId) {
        f_2 store = store(eventId);
        ParamMap params = new ParamMap();
        params.equal("appEventID", eventId);
        params.equal("bookmarked", "1");
        for (Object row : (List<Object>) store.z(params)) {
            setBookmarked(store, row, "0");
        }
    }
}
