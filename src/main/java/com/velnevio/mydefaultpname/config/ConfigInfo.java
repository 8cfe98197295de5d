/*
 * Holds one event's configuration, both as an ORMLite row and as the Gson target of the config
 * JSON. Each column is named after its field, so both mappings use the same names. Most settings
 * are raw strings returned unchanged. Switches go through isOn, which treats "1" or "true" as on
 * and anything else, null included, as off. JSON-text columns are decoded on each read by parse,
 * which yields null for blank or malformed text; the ribbon and event-settings getters swap that
 * null for empty defaults. Account getters read the signed-in account from the application, not
 * from this row.
 */
package com.velnevio.mydefaultpname.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ribbons.Ribbon;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The configuration of one event, as the config endpoint sends it ({"data":{"configInfo":{...}}},
 * read with Gson under these field names) and as kept in the ConfigInfo table. Switches are "1"
 * for on. The structured parts (event JSON, missions, more info, lead retrieval, ribbons, lead
 * JSON) are held as JSON text and parsed when read.
 */
@DatabaseTable(tableName = "ConfigInfo")
public class ConfigInfo implements Serializable {

    /**
     * ORMLite generates this key when the row is created; no getter exposes it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Read by both getAppEventID and getEventID, which return the same value.
     */
    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    /**
     * Read by both getAppClientID and getClientID, which return the same value.
     */
    @DatabaseField(columnName = "appClientID")
    private String appClientID;

    /** Home screen layout: 1 for the classic grid, above 1 for the brick wall. */
    @DatabaseField(columnName = "homeScreenVersion")
    private int homeScreenVersion;

    /** How long a check-in message stays up, in seconds. */
    @DatabaseField(columnName = "checkInMessageTime")
    private int checkInMessageTime;

    /** Minimum time between background downloads per service, in ms, "@@@"-joined by index. */
    @DatabaseField(columnName = "updateTimers")
    private String updateTimers;

    // Server and content endpoints

    /** Base URL of the event server. */
    @DatabaseField(columnName = "serverUrl")
    private String serverUrl;

    /** Path of the account refresh endpoint, appended to serverUrl. */
    @DatabaseField(columnName = "accountUpdateUrl")
    private String accountUpdateUrl;

    /**
     * Like the other URL columns, kept as the raw string; no getter here joins or checks it.
     */
    @DatabaseField(columnName = "arsUrl")
    private String arsUrl;

    @DatabaseField(columnName = "eventWebsite")
    private String eventWebsite;

    // Slides and presentations

    /** Base URL of the slide images. */
    @DatabaseField(columnName = "slideURL")
    private String slideURL;

    /** "1" for versioned slide file names. */
    @DatabaseField(columnName = "slideFmt")
    private String slideFmt;

    /** Access level needed for slides: Basic, Standard or Premium. */
    @DatabaseField(columnName = "slideAccessLevel")
    private String slideAccessLevel;

    /**
     * Plain text with a String getter; unlike the switch columns it has no boolean reading.
     */
    @DatabaseField(columnName = "slideDownloads")
    private String slideDownloads;

    @DatabaseField(columnName = "noSlideAccessMessage")
    private String noSlideAccessMessage;

    /** "Global" when one check-in rule applies to every presentation. */
    @DatabaseField(columnName = "globalCheckInRule")
    private String globalCheckInRule;

    /** UTC offset of the event, as a whole number. */
    @DatabaseField(columnName = "uto")
    private String uto;

    /**
     * These three include flags are returned as raw strings, not through isOn, so callers compare
     * the values themselves.
     */
    @DatabaseField(columnName = "incLearningObj")
    private String incLearningObj;

    @DatabaseField(columnName = "incDisclo")
    private String incDisclo;

    @DatabaseField(columnName = "incAuthorList")
    private String incAuthorList;

    @DatabaseField(columnName = "bcfo")
    private String bcfo;

    @DatabaseField(columnName = "presNumberFormat")
    private String presNumberFormat;

    @DatabaseField(columnName = "sessionProfilePage")
    private String sessionProfilePage;

    // Posters

    @DatabaseField(columnName = "posterEventId")
    private String posterEventId;

    @DatabaseField(columnName = "posterClientId")
    private String posterClientId;

    /**
     * showPosterImages and showPosterPhotos are returned as strings, unlike the show switches
     * further down, which go through isOn.
     */
    @DatabaseField(columnName = "showPosterImages")
    private String showPosterImages;

    @DatabaseField(columnName = "showPosterPhotos")
    private String showPosterPhotos;

    // Data packages (zip URLs and versions)

    @DatabaseField(columnName = "posterZip")
    private String posterZip;

    /**
     * The zip columns are text only; this class neither fetches nor compares them.
     */
    @DatabaseField(columnName = "presZip")
    private String presZip;

    @DatabaseField(columnName = "posterPresenterZip")
    private String posterPresenterZip;

    @DatabaseField(columnName = "appUserZip")
    private String appUserZip;

    @DatabaseField(columnName = "attendeeZip")
    private String attendeeZip;

    @DatabaseField(columnName = "exZip")
    private String exZip;

    @DatabaseField(columnName = "speakerZip")
    private String speakerZip;

    @DatabaseField(columnName = "teamMemberZip")
    private String teamMemberZip;

    @DatabaseField(columnName = "whosWhoURL")
    private String whosWhoURL;

    @DatabaseField(columnName = "iNetKa")
    private String iNetKa;

    // Account and people

    @DatabaseField(columnName = "eventCreateAccStyle")
    private String eventCreateAccStyle;

    @DatabaseField(columnName = "whosWhoMode")
    private String whosWhoMode;

    @DatabaseField(columnName = "whosWhoLabel")
    private String whosWhoLabel;

    /** Access levels that may browse app users, e.g. "Basic,Premium" or "All". */
    @DatabaseField(columnName = "appUserAccessLevels")
    private String appUserAccessLevels;

    @DatabaseField(columnName = "appUserImageFlag")
    private String appUserImageFlag;

    @DatabaseField(columnName = "teamMemberBrowseByLabel")
    private String teamMemberBrowseByLabel;

    // Home screen

    /** Audio played when the home screen first opens. */
    @DatabaseField(columnName = "audioIntro")
    private String audioIntro;

    /** Sponsor banners, "," separated. */
    @DatabaseField(columnName = "sponsor1")
    private String sponsor1;

    /**
     * Read like sponsor1, one string per column.
     */
    @DatabaseField(columnName = "sponsor2")
    private String sponsor2;

    @DatabaseField(columnName = "sponsor3")
    private String sponsor3;

    /** Footer buttons of the classic home screen. */
    @DatabaseField(columnName = "submenuSpot1")
    private String submenuSpot1;

    @DatabaseField(columnName = "submenuSpot2")
    private String submenuSpot2;

    @DatabaseField(columnName = "submenuSpot3")
    private String submenuSpot3;

    @DatabaseField(columnName = "submenuSpot4")
    private String submenuSpot4;

    @DatabaseField(columnName = "submenuSpot5")
    private String submenuSpot5;

    /** Task screen texts, "@@@"-joined. */
    @DatabaseField(columnName = "tasksText")
    private String tasksText;

    @DatabaseField(columnName = "phoneExpoMap")
    private String phoneExpoMap;

    // Social

    @DatabaseField(columnName = "linkedInURL")
    private String linkedInURL;

    @DatabaseField(columnName = "instagramURL")
    private String instagramURL;

    @DatabaseField(columnName = "twitterURL")
    private String twitterURL;

    @DatabaseField(columnName = "facebookURL")
    private String facebookURL;

    // Labels

    /** The numbered labels, "@@@"-joined. */
    @DatabaseField(columnName = "labels")
    private String labels;

    /**
     * Each named label has its own String getter; only labels carries the "@@@" joining, and no
     * getter here splits it.
     */
    @DatabaseField(columnName = "labelEducationSection")
    private String labelEducationSection;

    @DatabaseField(columnName = "labelPresentationSection")
    private String labelPresentationSection;

    @DatabaseField(columnName = "labelSearchByTrack")
    private String labelSearchByTrack;

    @DatabaseField(columnName = "labelSearchByCourse")
    private String labelSearchByCourse;

    @DatabaseField(columnName = "labelPosterTrack")
    private String labelPosterTrack;

    @DatabaseField(columnName = "labelBrowseByPosterDay")
    private String labelBrowseByPosterDay;

    @DatabaseField(columnName = "labelSocial")
    private String labelSocial;

    @DatabaseField(columnName = "labelBrowseByPosterSession")
    private String labelBrowseByPosterSession;

    @DatabaseField(columnName = "labelMyPlan")
    private String labelMyPlan;

    @DatabaseField(columnName = "labelSearchByDay")
    private String labelSearchByDay;

    @DatabaseField(columnName = "labelPresentationTitles")
    private String labelPresentationTitles;

    @DatabaseField(columnName = "labelBrowseByPresentationNumber")
    private String labelBrowseByPresentationNumber;

    @DatabaseField(columnName = "labelSearchBySpeaker")
    private String labelSearchBySpeaker;

    @DatabaseField(columnName = "labelTwitter")
    private String labelTwitter;

    @DatabaseField(columnName = "labelFacebook")
    private String labelFacebook;

    @DatabaseField(columnName = "labelPhoto")
    private String labelPhoto;

    @DatabaseField(columnName = "labelFriends")
    private String labelFriends;

    // Exhibitor floor map

    @DatabaseField(columnName = "exMapImage")
    private String exMapImage;

    @DatabaseField(columnName = "exMapDim")
    private String exMapDim;

    @DatabaseField(columnName = "exhibitorColors")
    private String exhibitorColors;

    @DatabaseField(columnName = "exFloorTextColor")
    private String exFloorTextColor;

    @DatabaseField(columnName = "exFloorFont")
    private String exFloorFont;

    @DatabaseField(columnName = "exFloorFontCo")
    private String exFloorFontCo;

    @DatabaseField(columnName = "exMapLogoMode")
    private String exMapLogoMode;

    @DatabaseField(columnName = "exMapNameMode")
    private String exMapNameMode;

    @DatabaseField(columnName = "expoBrowseByImages")
    private String expoBrowseByImages;

    // Colours

    /** Navigation bar colour, "#rrggbb". */
    @DatabaseField(columnName = "navBgColor")
    private String navBgColor;

    /**
     * Read by both getNavFgColor and getNavigationForegroundColor.
     */
    @DatabaseField(columnName = "navFgColor")
    private String navFgColor;

    // Menus (JSON text)

    @DatabaseField(columnName = "menusJson")
    private String menusJson;

    /**
     * Unlike the JSON-text columns at the end, these menu columns are returned as raw text and
     * never parsed here.
     */
    @DatabaseField(columnName = "speakerJson")
    private String speakerJson;

    @DatabaseField(columnName = "presenterJson")
    private String presenterJson;

    @DatabaseField(columnName = "appUserJson")
    private String appUserJson;

    @DatabaseField(columnName = "boothJson")
    private String boothJson;

    @DatabaseField(columnName = "expoHubJson")
    private String expoHubJson;

    @DatabaseField(columnName = "presentationJson")
    private String presentationJson;

    @DatabaseField(columnName = "posterJson")
    private String posterJson;

    @DatabaseField(columnName = "whoJson")
    private String whoJson;

    @DatabaseField(columnName = "leadRetrievalMenu")
    private String leadRetrievalMenu;

    @DatabaseField(columnName = "leadProfileMenu")
    private String leadProfileMenu;

    @DatabaseField(columnName = "meetingPlannerAppUserSecondaryMenuJson")
    private String meetingPlannerAppUserSecondaryMenuJson;

    @DatabaseField(columnName = "meetingPlannerPresentationSecondaryMenuJson")
    private String meetingPlannerPresentationSecondaryMenuJson;

    @DatabaseField(columnName = "meetingPlannerSpeakerSecondaryMenuJson")
    private String meetingPlannerSpeakerSecondaryMenuJson;

    @DatabaseField(columnName = "meetingPlannerTeamMemberSecondaryMenuJson")
    private String meetingPlannerTeamMemberSecondaryMenuJson;

    // Check-in

    @DatabaseField(columnName = "checkInQRFormat")
    private String checkInQRFormat;

    /**
     * The sync settings are returned as strings, not read through isOn.
     */
    @DatabaseField(columnName = "checkInMagnetSync")
    private String checkInMagnetSync;

    @DatabaseField(columnName = "checkInPlannerSync")
    private String checkInPlannerSync;

    @DatabaseField(columnName = "checkInMagnetTaskID")
    private String checkInMagnetTaskID;

    // Switches

    @DatabaseField(columnName = "hasAttendees")
    private String hasAttendees;

    /**
     * Stored as text; only the matching boolean getter interprets it, through isOn.
     */
    @DatabaseField(columnName = "hasNotifications")
    private String hasNotifications;

    @DatabaseField(columnName = "hasDocumentData")
    private String hasDocumentData;

    @DatabaseField(columnName = "hasPosters")
    private String hasPosters;

    @DatabaseField(columnName = "hasPresentations")
    private String hasPresentations;

    @DatabaseField(columnName = "hasExhibitors")
    private String hasExhibitors;

    @DatabaseField(columnName = "hasSurveys")
    private String hasSurveys;

    @DatabaseField(columnName = "hasTasks")
    private String hasTasks;

    @DatabaseField(columnName = "hasVersionedSlides")
    private String hasVersionedSlides;

    @DatabaseField(columnName = "hasAppUsers")
    private String hasAppUsers;

    @DatabaseField(columnName = "hasWhosWho")
    private String hasWhosWho;

    @DatabaseField(columnName = "hasSearchByDate")
    private String hasSearchByDate;

    @DatabaseField(columnName = "hasPresentationNumbers")
    private String hasPresentationNumbers;

    @DatabaseField(columnName = "showSpeakerBios")
    private String showSpeakerBios;

    @DatabaseField(columnName = "showPosterPresenters")
    private String showPosterPresenters;

    @DatabaseField(columnName = "showHappeningNow")
    private String showHappeningNow;

    @DatabaseField(columnName = "showCourses")
    private String showCourses;

    @DatabaseField(columnName = "showTracks")
    private String showTracks;

    @DatabaseField(columnName = "showBrowseByPresentationNumber")
    private String showBrowseByPresentationNumber;

    @DatabaseField(columnName = "showThumbsPage")
    private String showThumbsPage;

    @DatabaseField(columnName = "showSessions")
    private String showSessions;

    @DatabaseField(columnName = "showSpeakerPhotos")
    private String showSpeakerPhotos;

    @DatabaseField(columnName = "showAttendeeOrg")
    private String showAttendeeOrg;

    @DatabaseField(columnName = "showExBooths")
    private String showExBooths;

    @DatabaseField(columnName = "hideExLogos")
    private String hideExLogos;

    @DatabaseField(columnName = "noExHub")
    private String noExHub;

    @DatabaseField(columnName = "suppressCamera")
    private String suppressCamera;

    @DatabaseField(columnName = "suppressCalSync")
    private String suppressCalSync;

    @DatabaseField(columnName = "suppressShareUrl")
    private String suppressShareUrl;

    @DatabaseField(columnName = "requiresTermsConditionsSigned")
    private String requiresTermsConditionsSigned;

    @DatabaseField(columnName = "requiresFrontMatterSigned")
    private String requiresFrontMatterSigned;

    @DatabaseField(columnName = "enforceStrictSessions")
    private String enforceStrictSessions;

    // JSON text

    /** The event settings, as JSON. */
    @DatabaseField(columnName = "eventJSON")
    private String eventJSON;

    /** The event missions, as JSON. */
    @DatabaseField(columnName = "missionsJSON")
    private String missionsJSON;

    /** The more-info elements, as JSON. */
    @DatabaseField(columnName = "moreInfoJSON")
    private String moreInfoJSON;

    /** {@link LeadRetrieval} */
    @DatabaseField(columnName = "leadRetrievalJSON")
    private String leadRetrievalJSON;

    /** {@link RibbonData} */
    @DatabaseField(columnName = "ribbonJSON")
    private String ribbonJSON;

    /** {@link AccountDetails.LeadJson}: the event's licence settings and lead config version */
    @DatabaseField(columnName = "leadJSON")
    private String leadJSON;

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public String getAppClientID() {
        return appClientID;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    /** The event this config belongs to (appEventID). */
    public String getEventID() {
        return appEventID;
    }

    /** The client this config belongs to (appClientID). */
    public String getClientID() {
        return appClientID;
    }

    /**
     * An event that never set this reads 0, an int field's default, both after Gson parsing and
     * when the column is empty.
     */
    public int getHomeScreenVersion() {
        return homeScreenVersion;
    }

    /**
     * Reads 0 when unset, for the same reason as homeScreenVersion.
     */
    public int getCheckInMessageTime() {
        return checkInMessageTime;
    }

    /**
     * The minimum time between two background downloads of the service with this index, in ms;
     * 0 when the config sets none.
     */
    public long getUpdateTimer(int index) {
        // With no timers configured, every index reads 0 without splitting.
        if (updateTimers == null) {
            return 0L;
        }
        // For "60000@@@@@@300000" the pieces are "60000", "" and "300000". Java's split drops
        // trailing empty pieces, so "60000@@@" yields one piece only.
        String[] timers = updateTimers.split("@@@");
        // Negative indexes and indexes past the last piece read 0. In the second example above,
        // index 1 is out of range.
        if (index < 0 || index >= timers.length) {
            return 0L;
        }
        try {
            // Spaces around a piece are trimmed first, so " 300000 " reads 300000.
            return Long.parseLong(timers[index].trim());
        } catch (NumberFormatException e) {
            // An empty or non-numeric piece, such as the "" at index 1 of the first example, reads
            // 0 instead of throwing.
            return 0L;
        }
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getAccountUpdateUrl() {
        return accountUpdateUrl;
    }

    public String getArsUrl() {
        return arsUrl;
    }

    public String getEventWebsite() {
        return eventWebsite;
    }

    public String getSlideURL() {
        return slideURL;
    }

    public String getSlideFmt() {
        return slideFmt;
    }

    public String getSlideAccessLevel() {
        return slideAccessLevel;
    }

    public String getSlideDownloads() {
        return slideDownloads;
    }

    public String getNoSlideAccessMessage() {
        return noSlideAccessMessage;
    }

    public String getGlobalCheckInRule() {
        return globalCheckInRule;
    }

    public String getUto() {
        return uto;
    }

    public String getIncLearningObj() {
        return incLearningObj;
    }

    public String getIncDisclo() {
        return incDisclo;
    }

    public String getIncAuthorList() {
        return incAuthorList;
    }

    public String getBcfo() {
        return bcfo;
    }

    public String getPresNumberFormat() {
        return presNumberFormat;
    }

    public String getSessionProfilePage() {
        return sessionProfilePage;
    }

    public String getPosterEventId() {
        return posterEventId;
    }

    public String getPosterClientId() {
        return posterClientId;
    }

    public String getShowPosterImages() {
        return showPosterImages;
    }

    public String getShowPosterPhotos() {
        return showPosterPhotos;
    }

    public String getPosterZip() {
        return posterZip;
    }

    public String getPresZip() {
        return presZip;
    }

    public String getPosterPresenterZip() {
        return posterPresenterZip;
    }

    public String getAppUserZip() {
        return appUserZip;
    }

    public String getAttendeeZip() {
        return attendeeZip;
    }

    public String getExZip() {
        return exZip;
    }

    public String getSpeakerZip() {
        return speakerZip;
    }

    public String getTeamMemberZip() {
        return teamMemberZip;
    }

    public String getWhosWhoURL() {
        return whosWhoURL;
    }

    public String getINetKa() {
        return iNetKa;
    }

    public String getEventCreateAccStyle() {
        return eventCreateAccStyle;
    }

    public String getWhosWhoMode() {
        return whosWhoMode;
    }

    public String getWhosWhoLabel() {
        return whosWhoLabel;
    }

    public String getAppUserAccessLevels() {
        return appUserAccessLevels;
    }

    public String getAppUserImageFlag() {
        return appUserImageFlag;
    }

    public String getTeamMemberBrowseByLabel() {
        return teamMemberBrowseByLabel;
    }

    public String getAudioIntro() {
        return audioIntro;
    }

    public String getSponsor1() {
        return sponsor1;
    }

    public String getSponsor2() {
        return sponsor2;
    }

    public String getSponsor3() {
        return sponsor3;
    }

    public String getSubmenuSpot1() {
        return submenuSpot1;
    }

    public String getSubmenuSpot2() {
        return submenuSpot2;
    }

    public String getSubmenuSpot3() {
        return submenuSpot3;
    }

    public String getSubmenuSpot4() {
        return submenuSpot4;
    }

    public String getSubmenuSpot5() {
        return submenuSpot5;
    }

    public String getTasksText() {
        return tasksText;
    }

    public String getPhoneExpoMap() {
        return phoneExpoMap;
    }

    public String getLinkedInURL() {
        return linkedInURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public String getLabels() {
        return labels;
    }

    public String getLabelEducationSection() {
        return labelEducationSection;
    }

    public String getLabelPresentationSection() {
        return labelPresentationSection;
    }

    public String getLabelSearchByTrack() {
        return labelSearchByTrack;
    }

    public String getLabelSearchByCourse() {
        return labelSearchByCourse;
    }

    public String getLabelPosterTrack() {
        return labelPosterTrack;
    }

    public String getLabelBrowseByPosterDay() {
        return labelBrowseByPosterDay;
    }

    public String getLabelSocial() {
        return labelSocial;
    }

    public String getLabelBrowseByPosterSession() {
        return labelBrowseByPosterSession;
    }

    public String getLabelMyPlan() {
        return labelMyPlan;
    }

    public String getLabelSearchByDay() {
        return labelSearchByDay;
    }

    public String getLabelPresentationTitles() {
        return labelPresentationTitles;
    }

    public String getLabelBrowseByPresentationNumber() {
        return labelBrowseByPresentationNumber;
    }

    public String getLabelSearchBySpeaker() {
        return labelSearchBySpeaker;
    }

    public String getLabelTwitter() {
        return labelTwitter;
    }

    public String getLabelFacebook() {
        return labelFacebook;
    }

    public String getLabelPhoto() {
        return labelPhoto;
    }

    public String getLabelFriends() {
        return labelFriends;
    }

    public String getExMapImage() {
        return exMapImage;
    }

    public String getExMapDim() {
        return exMapDim;
    }

    public String getExhibitorColors() {
        return exhibitorColors;
    }

    public String getExFloorTextColor() {
        return exFloorTextColor;
    }

    public String getExFloorFont() {
        return exFloorFont;
    }

    public String getExFloorFontCo() {
        return exFloorFontCo;
    }

    public String getExMapLogoMode() {
        return exMapLogoMode;
    }

    public String getExMapNameMode() {
        return exMapNameMode;
    }

    public String getExpoBrowseByImages() {
        return expoBrowseByImages;
    }

    public String getNavBgColor() {
        return navBgColor;
    }

    public String getNavFgColor() {
        return navFgColor;
    }

    /** Same as {@link #getNavFgColor()}. */
    public String getNavigationForegroundColor() {
        return navFgColor;
    }

    /** Same as {@link #getNavBgColor()}. */
    public String getNavigationBackgroundColor() {
        return navBgColor;
    }

    public String getMenusJson() {
        return menusJson;
    }

    public String getSpeakerJson() {
        return speakerJson;
    }

    public String getPresenterJson() {
        return presenterJson;
    }

    public String getAppUserJson() {
        return appUserJson;
    }

    public String getBoothJson() {
        return boothJson;
    }

    public String getExpoHubJson() {
        return expoHubJson;
    }

    public String getPresentationJson() {
        return presentationJson;
    }

    public String getPosterJson() {
        return posterJson;
    }

    public String getWhoJson() {
        return whoJson;
    }

    public String getLeadRetrievalMenu() {
        return leadRetrievalMenu;
    }

    public String getLeadProfileMenu() {
        return leadProfileMenu;
    }

    public String getMeetingPlannerAppUserSecondaryMenuJson() {
        return meetingPlannerAppUserSecondaryMenuJson;
    }

    public String getMeetingPlannerPresentationSecondaryMenuJson() {
        return meetingPlannerPresentationSecondaryMenuJson;
    }

    public String getMeetingPlannerSpeakerSecondaryMenuJson() {
        return meetingPlannerSpeakerSecondaryMenuJson;
    }

    public String getMeetingPlannerTeamMemberSecondaryMenuJson() {
        return meetingPlannerTeamMemberSecondaryMenuJson;
    }

    public String getCheckInQRFormat() {
        return checkInQRFormat;
    }

    public String getCheckInMagnetSync() {
        return checkInMagnetSync;
    }

    public String getCheckInPlannerSync() {
        return checkInPlannerSync;
    }

    public String getCheckInMagnetTaskID() {
        return checkInMagnetTaskID;
    }

    /**
     * Like every boolean getter below, reads its column through isOn, so an unset column means
     * false.
     */
    public boolean hasAttendees() {
        return isOn(hasAttendees);
    }

    public boolean hasNotifications() {
        return isOn(hasNotifications);
    }

    public boolean hasDocumentData() {
        return isOn(hasDocumentData);
    }

    public boolean hasPosters() {
        return isOn(hasPosters);
    }

    public boolean hasPresentations() {
        return isOn(hasPresentations);
    }

    public boolean hasExhibitors() {
        return isOn(hasExhibitors);
    }

    public boolean hasSurveys() {
        return isOn(hasSurveys);
    }

    public boolean hasTasks() {
        return isOn(hasTasks);
    }

    public boolean hasVersionedSlides() {
        return isOn(hasVersionedSlides);
    }

    public boolean hasAppUsers() {
        return isOn(hasAppUsers);
    }

    public boolean hasWhosWho() {
        return isOn(hasWhosWho);
    }

    public boolean hasSearchByDate() {
        return isOn(hasSearchByDate);
    }

    public boolean hasPresentationNumbers() {
        return isOn(hasPresentationNumbers);
    }

    public boolean showSpeakerBios() {
        return isOn(showSpeakerBios);
    }

    public boolean showPosterPresenters() {
        return isOn(showPosterPresenters);
    }

    public boolean showHappeningNow() {
        return isOn(showHappeningNow);
    }

    public boolean showCourses() {
        return isOn(showCourses);
    }

    public boolean showTracks() {
        return isOn(showTracks);
    }

    public boolean showBrowseByPresentationNumber() {
        return isOn(showBrowseByPresentationNumber);
    }

    public boolean showThumbsPage() {
        return isOn(showThumbsPage);
    }

    public boolean showSessions() {
        return isOn(showSessions);
    }

    public boolean showSpeakerPhotos() {
        return isOn(showSpeakerPhotos);
    }

    public boolean showAttendeeOrg() {
        return isOn(showAttendeeOrg);
    }

    public boolean showExBooths() {
        return isOn(showExBooths);
    }

    /**
     * These return true when their column is on; the negative sense is in the name, not in isOn.
     */
    public boolean hideExLogos() {
        return isOn(hideExLogos);
    }

    public boolean noExHub() {
        return isOn(noExHub);
    }

    public boolean suppressCamera() {
        return isOn(suppressCamera);
    }

    public boolean suppressCalSync() {
        return isOn(suppressCalSync);
    }

    public boolean suppressShareUrl() {
        return isOn(suppressShareUrl);
    }

    public boolean requiresTermsConditionsSigned() {
        return isOn(requiresTermsConditionsSigned);
    }

    public boolean requiresFrontMatterSigned() {
        return isOn(requiresFrontMatterSigned);
    }

    public boolean enforceStrictSessions() {
        return isOn(enforceStrictSessions);
    }




    /** The lead-retrieval feature settings, or null when the event does not offer it. */
    public LeadRetrieval getLeadRetrieval() {
        // Null when the column is blank or malformed. When the JSON omits a part, such as
        // licenseInfo, that part's getter returns null, so callers check each part.
        return parse(leadRetrievalJSON, LeadRetrieval.class);
    }

    /** The ribbons attendees can wear; every list is empty when the event defines none. */
    public RibbonData getRibbonData() {
        // Never null, so callers can read the ribbon lists straight away.
        RibbonData data = parse(ribbonJSON, RibbonData.class);
        return data != null ? data : new RibbonData();
    }

    /** The event's lead-retrieval JSON, or null when it has none. */
    public AccountDetails.LeadJson getLeadJsonObject() {
        // Decoded by LeadJson.parse, not by this class's parse helper, so blank or malformed text
        // is handled by that method.
        return AccountDetails.LeadJson.parse(leadJSON);
    }

    /**
     * "1", "true" and "TRUE" count as on. null, "0", "yes" and " 1" are off; null never throws,
     * because both checks are called on the literal.
     */
    private static boolean isOn(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    private static <T> T parse(String json, Class<T> type) {
        // Null and whitespace-only text give null without calling Gson.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            // A new Gson is built on each call. The JSON text "null" also yields null.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The lead-retrieval part of the config: screen texts and licence display. */
    public static class LeadRetrieval {

        /**
         * Gson fills these by field name from the leadRetrievalJSON object; any that are absent
         * stay null.
         */
        private Display display;
        private Labels labels;
        private LicenseInfo licenseInfo;
        private Content content;

        public Display getDisplay() {
            return display;
        }

        public Labels getLabels() {
            return labels;
        }

        public LicenseInfo getLicenseInfo() {
            return licenseInfo;
        }

        public Content getContent() {
            return content;
        }

        public static class Display {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class Labels {
            /**
             * Each label is null when the JSON leaves it out.
             */
            private String title;
            private String noLicenseText;
            private String licenseButtonText;

            public String getTitle() {
                return title;
            }

            public String getNoLicenseText() {
                return noLicenseText;
            }

            public String getLicenseButtonText() {
                return licenseButtonText;
            }
        }

        public static class LicenseInfo {
            /** 0 hides the licence section of the lead settings. */
            private int mode;

            /**
             * Reads 0 when licenseInfo is present but has no mode. When licenseInfo itself is
             * missing, getLicenseInfo returns null and there is no mode to read.
             */
            public int getMode() {
                return mode;
            }
        }

        public static class Content {
            private String instructions;

            public String getInstructions() {
                return instructions;
            }
        }
    }

    /** The event's ribbons in three tiers. */
    public static class RibbonData {

        /**
         * Any tier missing or null in the JSON stays null here; the getters replace it.
         */
        private List<Ribbon> primaryRibbons;
        private List<Ribbon> secondaryRibbons;
        private List<Ribbon> tertiaryRibbons;

        public List<Ribbon> getPrimaryRibbons() {
            // The empty list is immutable, so adding to it throws UnsupportedOperationException; a
            // parsed list is returned as Gson built it.
            return primaryRibbons != null ? primaryRibbons : Collections.<Ribbon>emptyList();
        }

        public List<Ribbon> getSecondaryRibbons() {
            return secondaryRibbons != null ? secondaryRibbons : Collections.<Ribbon>emptyList();
        }

        public List<Ribbon> getTertiaryRibbons() {
            return tertiaryRibbons != null ? tertiaryRibbons : Collections.<Ribbon>emptyList();
        }
    }

    /** The event settings JSON (boost and feed parts); defaults when the event has none. */
    public EventJson getEventJson() {
        // Blank or malformed eventJSON gives a default EventJson, never null.
        EventJson json = parse(eventJSON, EventJson.class);
        return json != null ? json : new EventJson();
    }

    /** The event's more-info buckets, or null when it has none. */
    public MoreInfo getMoreInfo() {
        // Null when moreInfoJSON is blank or malformed.
        return parse(moreInfoJSON, MoreInfo.class);
    }

    /** The signed-in account's id for this event (null when nobody is signed in). */
    public String getAccountID() {
        // Looked up on each call from the application's current account, so every ConfigInfo
        // instance returns the same value.
        AccountDetails account = com.velnevio.mydefaultpname.EventScribeApplication.getAccountDetails();
        return account == null ? null : account.getAccountID();
    }

    /** The signed-in account's key (null when nobody is signed in). */
    public String getAccountKey() {
        // Same lookup as getAccountID; null when no account is held.
        AccountDetails account = com.velnevio.mydefaultpname.EventScribeApplication.getAccountDetails();
        return account == null ? null : account.getAccountKey();
    }

    /** The event id the signed-in account belongs to (null when nobody is signed in). */
    public String getAccountEventID() {
        // Same lookup as getAccountID; this is the account's event, which may differ from this
        // row's appEventID.
        AccountDetails account = com.velnevio.mydefaultpname.EventScribeApplication.getAccountDetails();
        return account == null ? null : account.getAccountEventID();
    }

    /** The event missions (missionsJSON); null when there are none. */
    public com.velnevio.mydefaultpname.missions.MissionJson getMissions() {
        // Null when missionsJSON is blank or malformed.
        return parse(missionsJSON, com.velnevio.mydefaultpname.missions.MissionJson.class);
    }
}
