/*
 * Maps one event app to an ORMLite table row, with every field a string column. Rows are keyed by
 * appEventID, and setEventId writes its value to both eventId and appEventID, so whichever of the
 * two setters is called last decides the key. Only appEventID and eventId can be read back here;
 * every other field has a setter only. Being Serializable, a row can be put into an Intent extra
 * or a Bundle.
 */
package com.velnevio.mydefaultpname.janus.apps;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One event app listed in a container's XML (&lt;superContainer&gt;&lt;app&gt;), keyed by the
 * app's event id (appEventID).
 */
@DatabaseTable(tableName = "JanusAppData")
public class JanusAppData implements java.io.Serializable {

    /**
     * As the id column, no two rows share an appEventID, and ORMLite looks rows up, updates and
     * deletes them by it; it must be set, directly or through setEventId, before the row is
     * stored.
     */
    @DatabaseField(columnName = "appEventID", id = true)
    private String appEventID;

    /** Janus (container) event id; the app's event in the Janus service. */
    @DatabaseField(columnName = "eventId")
    private String eventId;

    /**
     * Separate from the client column below; each is filled only by its own setter.
     */
    @DatabaseField(columnName = "clientId")
    private String clientId;

    @DatabaseField(columnName = "event")
    private String event;

    @DatabaseField(columnName = "city")
    private String city;

    @DatabaseField(columnName = "state")
    private String state;

    @DatabaseField(columnName = "country")
    private String country;

    @DatabaseField(columnName = "website")
    private String website;

    /**
     * The date columns (dates, start, end, datesShort, containerShortDates) hold text as given;
     * nothing here parses or checks them.
     */
    @DatabaseField(columnName = "dates")
    private String dates;

    @DatabaseField(columnName = "start")
    private String start;

    @DatabaseField(columnName = "end")
    private String end;

    @DatabaseField(columnName = "album")
    private String album;

    @DatabaseField(columnName = "containers")
    private String containers;

    @DatabaseField(columnName = "containerFlag")
    private String containerFlag;

    @DatabaseField(columnName = "sunrise")
    private String sunrise;

    @DatabaseField(columnName = "sunset")
    private String sunset;

    @DatabaseField(columnName = "datesShort")
    private String datesShort;

    @DatabaseField(columnName = "iconText")
    private String iconText;

    @DatabaseField(columnName = "sandbox")
    private String sandbox;

    /** Stored lower-cased. */
    @DatabaseField(columnName = "unlockCode")
    private String unlockCode;

    @DatabaseField(columnName = "containerShortDates")
    private String containerShortDates;

    @DatabaseField(columnName = "eventscribeHide")
    private String eventscribeHide;

    @DatabaseField(columnName = "eventKey")
    private String eventKey;

    @DatabaseField(columnName = "client")
    private String client;

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public String getEventId() {
        return eventId;
    }

    /** Sets the event id, which the container's app list also keys the row by. */
    public void setEventId(String eventId) {
        this.eventId = eventId;
        // Example: setAppEventID("a") then setEventId("b") leaves both fields "b"; the reverse
        // order leaves the key "a" and eventId "b".
        this.appEventID = eventId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setContainers(String containers) {
        this.containers = containers;
    }

    public void setContainerFlag(String containerFlag) {
        this.containerFlag = containerFlag;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setDatesShort(String datesShort) {
        this.datesShort = datesShort;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    /**
     * Fills the sandbox field and column despite the IsSandbox name; the value stays a string, not
     * a boolean.
     */
    public void setIsSandbox(String sandbox) {
        this.sandbox = sandbox;
    }

    /**
     * Stores the value exactly as passed; this setter does not change its case.
     */
    public void setUnlockCode(String unlockCode) {
        this.unlockCode = unlockCode;
    }

    public void setContainerShortDates(String containerShortDates) {
        this.containerShortDates = containerShortDates;
    }

    public void setEventscribeHide(String eventscribeHide) {
        this.eventscribeHide = eventscribeHide;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setClient(String client) {
        this.client = client;
    }
}
