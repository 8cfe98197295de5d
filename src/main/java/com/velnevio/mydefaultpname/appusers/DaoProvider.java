package com.velnevio.mydefaultpname.appusers;

import androidx.media3.common.f_2;

import app.config.FavoritesCallback;

import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.ParamMap;

import java.util.Arrays;
import java.util.List;

/**
 * Applies pulled favourites to a table store: kind 0 bookmarks app users (AppUser rows), kind 1
 * posters (PosterData rows). Rows are matched on the store's id column ({@code dao.n()}).
 */
public final class DaoProvider implements FavoritesCallback {
    /** The table store; not set by the constructor, it must be assigned before use. */
    public f_2 dao;
    public final int kind;

    public DaoProvider(int kind) {
        this.kind = kind;
    }

    private void setBookmarked(Object row, String flag) {
        if (kind == 0) {
            ((AppUser) row).setBookmarked(flag);
        } else {
            ((PosterData) row).setBookmarked(flag);
        }
        dao.D(row);
    }

    /** Bookmarks the listed rows of the event; the others keep their flag. */
    @Override
    public void onIdsLoaded(String eventId, String[] ids) {
        ParamMap params = new ParamMap();
        params.equal("appEventID", eventId);
        params.inList(dao.n(), Arrays.asList(ids));
        for (Object row : (List<Object>) dao.z(params)) {
            setBookmarked(row, "1");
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

    /** Called before each load: clears the bookmark of every bookmarked row of the event. */
    @Override
    public void onLoadFailed(String eventId) {
        ParamMap params = new ParamMap();
        params.equal("appEventID", eventId);
        params.equal("bookmarked", "1");
        for (Object row : (List<Object>) dao.z(params)) {
            setBookmarked(row, "0");
        }
    }
}
