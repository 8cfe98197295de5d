/*
 * Maps one event map image to the MapData table through ORMLite, with plain getters and setters
 * and no logic.
 */
package com.velnevio.mydefaultpname.maps;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A map image of an event from the config docking.
 */
@DatabaseTable(tableName = "MapData")
public class MapData {

    /**
     * Primary key supplied by the caller, not generated, so it must be set before the row is
     * created, and it is unique in the table.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "url")
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
