/*
 * Maps one row of the QuestionResponseData table: a generated integer key and the event the
 * response belongs to, each read and written through a plain getter and setter.
 */
package com.velnevio.mydefaultpname.surveys.questions.responses;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A response the user gave to a survey question.
 */
@DatabaseTable(tableName = "QuestionResponseData")
public class QuestionResponseData {

    /**
     * The ORM fills the id on insert when it is left at 0, and allowGeneratedIdInsert lets an id
     * the caller sets be written as given.
     */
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
