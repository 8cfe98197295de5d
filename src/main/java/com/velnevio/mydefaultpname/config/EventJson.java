package com.velnevio.mydefaultpname.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The event's settings JSON (ConfigInfo column eventJSON). A part missing from the JSON reads as defaults. */
public class EventJson implements Serializable {

    @SerializedName("boost")
    private BoostSettings boostSettings;

    @SerializedName("feed")
    private FeedSettings feedSettings;

    public BoostSettings getBoostSettings() {
        return boostSettings != null ? boostSettings : new BoostSettings();
    }

    public FeedSettings getFeedSettings() {
        return feedSettings != null ? feedSettings : new FeedSettings();
    }

    /** The activity-feed settings. */
    public static class FeedSettings implements Serializable {

        /** Whether universal search also searches the activity feed. */
        @SerializedName("hasUniversalSearch")
        private boolean hasUniversalSearch;

        public boolean isHasUniversalSearch() {
            return hasUniversalSearch;
        }
    }
}
