package com.velnevio.mydefaultpname.messages;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One inbox message or notification. The highest stored id is sent back to the server, so the
 * server's message id is kept as the row id.
 */
@DatabaseTable(tableName = "MessageData")
public class MessageData implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    @DatabaseField(columnName = "title")
    private String title;

    /** Send time in whole Unix seconds, as text. */
    @DatabaseField(columnName = "sentUnixTimeStamp")
    private String sentUnixTimeStamp;

    /** "1" once the user has opened the message, "0" before. */
    @DatabaseField(columnName = "viewed")
    private String viewed;

    /** Message type: a number for messages, "n" for notifications. */
    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "msg")
    private String msg;

    /** The sender's account id, on messages sent to this account. */
    @DatabaseField(columnName = "fromAccountID")
    private String fromAccountID;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSentUnixTimeStamp() {
        return sentUnixTimeStamp;
    }

    public void setSentUnixTimeStamp(String sentUnixTimeStamp) {
        this.sentUnixTimeStamp = sentUnixTimeStamp;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFromAccountID() {
        return fromAccountID;
    }

    public void setFromAccountID(String fromAccountID) {
        this.fromAccountID = fromAccountID;
    }
}
