/*
 * Maps one row of the SponsorData table: a generated integer key, the event the row belongs to and
 * the sponsor's logo address, each read and written through a plain getter and setter.
 */
package com.velnevio.mydefaultpname.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A sponsor of the event.
 */
@DatabaseTable(tableName = "SponsorData")
public class SponsorData {

    /**
     * The ORM fills the id on insert when it is left at 0, and allowGeneratedIdInsert lets an id
     * the caller sets be written as given.
     */
    @DatabaseField(columnName = "id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    /** URL of the sponsor's logo image. */
    @DatabaseField(columnName = "spURL")
    private String spURL;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public String getSpURL() {
        return spURL;
    }

    public void setSpURL(String spURL) {
        this.spURL = spURL;
    }
}
