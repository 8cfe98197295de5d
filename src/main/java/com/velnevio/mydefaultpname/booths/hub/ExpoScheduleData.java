package com.velnevio.mydefaultpname.booths.hub;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An expo schedule entry from the config docking, keyed by "id" (store type 14).
 */
@DatabaseTable(tableName = "ExpoScheduleData")
public class ExpoScheduleData {

    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
}
