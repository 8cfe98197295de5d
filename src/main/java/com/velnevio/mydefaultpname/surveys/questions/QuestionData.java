/*
 * Maps one row of the QuestionData table, whose primary key is the server's text question id and
 * not a generated number.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A survey question, keyed by the server's question id.
 */
@DatabaseTable(tableName = "QuestionData")
public class QuestionData {

    /**
     * With id = true the ORM uses qID as the key, so two questions with the same qID cannot be
     * stored as separate rows.
     */
    @DatabaseField(columnName = "qID", id = true)
    private String qID;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    public String getQID() {
        return qID;
    }

    public void setQID(String qID) {
        this.qID = qID;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }
}
