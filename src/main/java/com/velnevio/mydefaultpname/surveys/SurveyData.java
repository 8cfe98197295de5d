/*
 * Maps one row of the SurveyData table, whose primary key is the server's text survey id and not a
 * generated number.
 */
package com.velnevio.mydefaultpname.surveys;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A survey of the event, keyed by the server's survey id.
 */
@DatabaseTable(tableName = "SurveyData")
public class SurveyData {

    /**
     * With id = true the ORM uses sID as the key, so two surveys with the same sID cannot be
     * stored as separate rows.
     */
    @DatabaseField(columnName = "sID", id = true)
    private String sID;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    public String getSID() {
        return sID;
    }

    public void setSID(String sID) {
        this.sID = sID;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }
}
