package com.velnevio.mydefaultpname.apps;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One event app of the container: where its server and sign-in endpoint are and whether the user
 * is signed in to it. Keyed by the event id.
 */
@DatabaseTable(tableName = "AppInfo")
public class AppInfo implements Serializable {

    @DatabaseField(columnName = "eventID", id = true)
    private String eventID;

    @DatabaseField(columnName = "clientID")
    private String clientID;

    @DatabaseField(columnName = "eventName")
    private String eventName;

    /** Sign-in endpoint the login forms are posted to. */
    @DatabaseField(columnName = "launchpadUrl")
    private String launchpadUrl;

    /** Base URL of the event's server. */
    @DatabaseField(columnName = "serverUrl")
    private String serverUrl;

    @DatabaseField(columnName = "loggedIn")
    private boolean loggedIn;

    /** Sort key of the app in the container's list. */
    @DatabaseField(columnName = "order")
    private String order;

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getLaunchpadUrl() {
        return launchpadUrl;
    }

    public void setLaunchpadUrl(String launchpadUrl) {
        this.launchpadUrl = launchpadUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    // Home menu image address for landscape (HomeActivity).
    @DatabaseField(columnName = "landMenu")
    private String landMenu;

    // Home menu image address for portrait (HomeActivity).
    @DatabaseField(columnName = "portMenu")
    private String portMenu;

    // The home menu image address for landscape.
    public String getLandMenu() {
        return landMenu;
    }

    public void setLandMenu(String landMenu) {
        this.landMenu = landMenu;
    }

    // The home menu image address for portrait.
    public String getPortMenu() {
        return portMenu;
    }

    public void setPortMenu(String portMenu) {
        this.portMenu = portMenu;
    }
}
