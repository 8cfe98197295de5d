/*
 * Stores one event banner as an ORMLite row. When id is left at 0 on create, the database
 * generates it; allowGeneratedIdInsert lets a non-zero id be inserted as given.
 */
package com.velnevio.mydefaultpname.banners;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A banner of the event.
 */
@DatabaseTable(tableName = "BannerData")
public class BannerData {

    @DatabaseField(columnName = "id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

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
}
