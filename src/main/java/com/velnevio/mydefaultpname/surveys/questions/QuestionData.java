package com.velnevio.mydefaultpname.surveys.questions;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A survey question, keyed by the server's question id: one row of the survey docking, with its
 * survey (sID), its text and its choices ("|"-separated; none for a question answered in words).
 */
@DatabaseTable(tableName = "QuestionData")
public class QuestionData {

    @DatabaseField(columnName = "qID", id = true)
    private String qID;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    @DatabaseField(columnName = "sID")
    private String sID;

    @DatabaseField(columnName = "question")
    private String question;

    @DatabaseField(columnName = "answers")
    private String answers;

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

    public String getSID() {
        return sID;
    }

    public void setSID(String sID) {
        this.sID = sID;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }
}
