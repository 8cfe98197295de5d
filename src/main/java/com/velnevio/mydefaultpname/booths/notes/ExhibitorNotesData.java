package com.velnevio.mydefaultpname.booths.notes;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user's notes on an exhibitor booth, keyed by notesID (store type 18). The audio note, when
 * recorded, is a file of that name in the app's files directory.
 */
@DatabaseTable(tableName = "ExhibitorNotesData")
public class ExhibitorNotesData {

    @DatabaseField(columnName = "notesID", id = true)
    private String notesID;
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "notesBoothID")
    private String notesBoothID;
    @DatabaseField(columnName = "notesCompanyID")
    private String notesCompanyID;
    @DatabaseField(columnName = "notesText")
    private String notesText;
    @DatabaseField(columnName = "audioFilename")
    private String audioFilename;

    public String getNotesID() { return notesID; }
    public void setNotesID(String notesID) { this.notesID = notesID; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getNotesBoothID() { return notesBoothID; }
    public void setNotesBoothID(String notesBoothID) { this.notesBoothID = notesBoothID; }
    public String getNotesCompanyID() { return notesCompanyID; }
    public void setNotesCompanyID(String notesCompanyID) { this.notesCompanyID = notesCompanyID; }
    public String getNotesText() { return notesText; }
    public void setNotesText(String notesText) { this.notesText = notesText; }
    public String getAudioFilename() { return audioFilename; }
    public void setAudioFilename(String audioFilename) { this.audioFilename = audioFilename; }

    /**
     * The audio note's file in the folder dir. A note without one gets a file name from its booth
     * (MPEG-4 audio).
     */
    public String getAudioURI(String dir) {
        if (audioFilename == null || audioFilename.isEmpty()) {
            audioFilename = "note_" + notesBoothID + "_" + System.currentTimeMillis() + ".m4a";
        }
        return new java.io.File(dir, audioFilename).getPath();
    }
}
