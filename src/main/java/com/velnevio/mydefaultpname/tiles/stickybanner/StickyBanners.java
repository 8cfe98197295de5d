package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A grid's sticky banners and their settings. */
public class StickyBanners implements Serializable {

    @SerializedName("settings")
    private StickyBannerSettings settings;

    @SerializedName("bannerCollection")
    private List<StickyBanner> bannerCollection;

    public StickyBannerSettings getSettings() {
        return settings;
    }

    /** The banners, each numbered by its place (1 for the first) so a pick can be told apart. */
    public List<StickyBanner> getBannerCollection() {
        if (bannerCollection != null) {
            for (int i = 0; i < bannerCollection.size(); i++) {
                bannerCollection.get(i).setInternalId(i + 1);
            }
        }
        return bannerCollection;
    }
}
