package com.velnevio.mydefaultpname.photos;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A photo of the event's photo list: one the attendee took and shared, kept on the device
 * ({@code fileName}, a file URI) under the id it is pushed with ({@code photoGUID}).
 */
@DatabaseTable(tableName = "PhotoData")
public class PhotoData {

    @DatabaseField(columnName = "id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    @DatabaseField(columnName = "photoGUID")
    private String photoGUID;

    @DatabaseField(columnName = "photoCaption")
    private String photoCaption;

    @DatabaseField(columnName = "fileName")
    private String fileName;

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

    public String getPhotoGUID() {
        return photoGUID;
    }

    public void setPhotoGUID(String photoGUID) {
        this.photoGUID = photoGUID;
    }

    public String getPhotoCaption() {
        return photoCaption;
    }

    public void setPhotoCaption(String photoCaption) {
        this.photoCaption = photoCaption;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
