/*
 * ORMLite row that links a speaker, by sID, to an event and a booth, with plain accessors only.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A speaker appearing at an exhibitor booth, keyed by sID (store type 22).
 */
@DatabaseTable(tableName = "BoothSpeakerData")
public class BoothSpeakerData {

    /**
     * A supplied key, not generated, so each sID has at most one row.
     */
    @DatabaseField(columnName = "sID", id = true)
    private String sID;
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    /**
     * A plain string with no foreign key, so finding a booth's speakers takes a query on this
     * column.
     */
    @DatabaseField(columnName = "boothID")
    private String boothID;

    public String getSID() { return sID; }
    public void setSID(String sID) { this.sID = sID; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getBoothID() { return boothID; }
    public void setBoothID(String boothID) { this.boothID = boothID; }
}
