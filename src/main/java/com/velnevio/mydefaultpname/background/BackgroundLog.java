package com.velnevio.mydefaultpname.background;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** When a background download last ran (ms since the epoch). */
@DatabaseTable(tableName = "BackgroundLog")
public class BackgroundLog {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "lastDownloadedTimestamp")
    private long lastDownloadedTimestamp;

    public long getLastDownloadedTimestamp() {
        return lastDownloadedTimestamp;
    }

    /** Which background download this row logs ("Presentations", "Config", ...). */
    @DatabaseField(columnName = "serviceType")
    private String serviceType;

    @DatabaseField(columnName = "appClientID")
    private String appClientID;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    public void setLastDownloadedTimestamp(long lastDownloadedTimestamp) {
        this.lastDownloadedTimestamp = lastDownloadedTimestamp;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getAppClientID() {
        return appClientID;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }
}
