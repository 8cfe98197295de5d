package com.velnevio.mydefaultpname.janus;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An app the user has signed in to ("my apps"), keyed by its Janus event id.
 */
@DatabaseTable(tableName = "JanusMyAppsData")
public class JanusMyAppsData {

    @DatabaseField(columnName = "janusEventId", id = true)
    private String janusEventId;

    /** Epoch milliseconds, as text. */
    @DatabaseField(columnName = "lastUpdatedTime")
    private String lastUpdatedTime;

    public String getJanusEventId() {
        return janusEventId;
    }

    public void setJanusEventId(String janusEventId) {
        this.janusEventId = janusEventId;
    }

    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
