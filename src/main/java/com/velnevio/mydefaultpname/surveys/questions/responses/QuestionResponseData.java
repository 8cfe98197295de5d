/*
 * Stores one survey answer as an ORM row, which the survey screen fills, saves and then queues for
 * upload under its generated id.
 */
package com.velnevio.mydefaultpname.surveys.questions.responses;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A response the user gave to a survey question (qID) of a presentation's survey.
 */
@DatabaseTable(tableName = "QuestionResponseData")
public class QuestionResponseData {

    /**
     * The ORM generates this key on insert while it is 0, and allowGeneratedIdInsert keeps a
     * nonzero id set beforehand; the survey screen reads it after saving as the queued SyncData's
     * dataId.
     */
    @DatabaseField(columnName = "id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    @DatabaseField(columnName = "presentationID")
    private String presentationID;

    @DatabaseField(columnName = "qID")
    private String qID;

    /**
     * A chosen choice's label or the typed text; the survey screen skips blank answers.
     */
    @DatabaseField(columnName = "response")
    private String response;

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

    public String getPresentationID() {
        return presentationID;
    }

    public void setPresentationID(String presentationID) {
        this.presentationID = presentationID;
    }

    public String getQID() {
        return qID;
    }

    public void setQID(String qID) {
        this.qID = qID;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
