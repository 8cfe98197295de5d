/*
 * ORMLite row of the PageData table, holding a database-generated id, the event the page belongs
 * to and its info text, each read and written through plain getters and setters.
 */
package com.velnevio.mydefaultpname.pages;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A page of the event configuration.
 */
@DatabaseTable(tableName = "PageData")
public class PageData {

    /**
     * The database assigns the id on insert; because allowGeneratedIdInsert is set, a row whose id
     * is already non-zero is inserted with that id.
     */
    @DatabaseField(columnName = "id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    /** Page content: text, or the URL of a document to download. */
    @DatabaseField(columnName = "info")
    private String info;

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
