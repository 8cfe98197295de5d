package app.config;

import com.velnevio.mydefaultpname.favorites.FavoriteData;

/**
 * Callback interface for favorites operations.
 */
public interface FavoritesCallback {

    /**
     * Called when favorite IDs have been loaded.
     *
     * @param type        favorites type
     * @param favoriteIds favorite ids
     */
    void onIdsLoaded(String type, String[] favoriteIds);

    /**
     * Called when FavoriteData records have been loaded.
     *
     * @param type      favorites type
     * @param favorites array of FavoriteData
     */
    void onFavoritesLoaded(String type, FavoriteData[] favorites);

    /**
     * Called when an operation fails.
     *
     * @param type favorites type
     */
    void onLoadFailed(String type);

}
