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

    /** The tutorial settings (JSON key "tutorial"); absent when the event has no tutorial. */
    @SerializedName("tutorial")
    private TutorialSettings tutorialSettings;

    /** Whether the event has a tutorial to show on first run. */
    public boolean hasTutorial() {
        return tutorialSettings != null;
    }

    public TutorialSettings getTutorialSettings() {
        return tutorialSettings;
    }

    /** The tutorial's pages. */
    public static class TutorialSettings implements Serializable {

        /** The URL the tutorial image names are joined to. */
        @SerializedName("imageBaseUrl")
        private String imageBaseUrl;

        public String getImageBaseUrl() {
            return imageBaseUrl;
        }

        /** The tutorial's screens, each with its images. */
        @SerializedName("screens")
        private java.util.List<com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget> sponsorScreenWidgets = new java.util.ArrayList<>();

        public java.util.List<com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget> getSponsorScreenWidgets() {
            return sponsorScreenWidgets;
        }
    }

    @SerializedName("posters")
    private com.velnevio.mydefaultpname.posters.PosterSettings posterSettings;

    @SerializedName("general")
    private GeneralSettings generalSettings;

    /** The poster screens' settings. */
    public com.velnevio.mydefaultpname.posters.PosterSettings getPosterSettings() {
        return posterSettings != null ? posterSettings : new com.velnevio.mydefaultpname.posters.PosterSettings();
    }

    /** Settings shared by all screens. */
    public GeneralSettings getGeneralSettings() {
        return generalSettings != null ? generalSettings : new GeneralSettings();
    }

    /** Colours of the blue, yellow and red message labels (text and background). */
    public static class GeneralSettings implements Serializable {
        @SerializedName("blueMessageColorFG") private String blueMessageColorFG;
        @SerializedName("blueMessageColorBG") private String blueMessageColorBG;
        @SerializedName("yellowMessageColorFG") private String yellowMessageColorFG;
        @SerializedName("yellowMessageColorBG") private String yellowMessageColorBG;
        @SerializedName("redMessageColorFG") private String redMessageColorFG;
        @SerializedName("redMessageColorBG") private String redMessageColorBG;

        public String getBlueMessageColorFG() { return blueMessageColorFG; }
        public String getBlueMessageColorBG() { return blueMessageColorBG; }
        public String getYellowMessageColorFG() { return yellowMessageColorFG; }
        public String getYellowMessageColorBG() { return yellowMessageColorBG; }
        public String getRedMessageColorFG() { return redMessageColorFG; }
        public String getRedMessageColorBG() { return redMessageColorBG; }
    }

    @SerializedName("taskLogoUri")
    private String taskLogoUri;

    /** The logo of the event's tasks (games); null when none is set. */
    public String getTaskLogoUri() {
        return taskLogoUri;
    }

    /** The presentation browse settings (JSON key "presentations"). */
    @SerializedName("presentations")
    private com.velnevio.mydefaultpname.presentations.PresentationSettings presentationSettings;

    public com.velnevio.mydefaultpname.presentations.PresentationSettings getPresentationSettings() {
        return presentationSettings != null ? presentationSettings
                : new com.velnevio.mydefaultpname.presentations.PresentationSettings();
    }
}
