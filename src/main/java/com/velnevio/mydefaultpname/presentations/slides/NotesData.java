/*
 * ORMLite maps this class to the NotesData table, one row per slide note, and exposes each column
 * through a plain getter and setter. The presentation search's notes option reads every row,
 * collects the notesPresentationID values into a set and keeps presentations whose id is in that
 * set.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user's note on one slide of a presentation. The row id is local; the drawn strokes of the
 * slide refer to it through their notesData_id column.
 */
@DatabaseTable(tableName = "NotesData")
public class NotesData implements java.io.Serializable {

    /**
     * ORMLite assigns this when the row is created, so a new object holds 0 until it has been
     * saved.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /** The server's id of the note. */
    @DatabaseField(columnName = "notesID")
    private String notesID;

    /**
     * Kept as text; nothing in this class parses it as a number.
     */
    @DatabaseField(columnName = "notesUNIXstamp")
    private String notesUNIXstamp;

    /**
     * Compared for equality with presentation ids by the notes search, so any row carrying a
     * presentation's id marks that presentation, even when its notesText is empty or blank.
     */
    @DatabaseField(columnName = "notesPresentationID")
    private String notesPresentationID;

    /** Slide number as text. */
    @DatabaseField(columnName = "notesSlideNumber")
    private String notesSlideNumber;

    /**
     * Only the presentation's own notes column is tested for blankness by the search; the text
     * here is never checked there.
     */
    @DatabaseField(columnName = "notesText")
    private String notesText;

    @DatabaseField(columnName = "notesBookmark")
    private String notesBookmark;

    @DatabaseField(columnName = "notesU")
    private String notesU;

    /** Slide version the note was written on. */
    @DatabaseField(columnName = "version")
    private String version;

    /** Speaker whose slides the note belongs to, as text. */
    @DatabaseField(columnName = "presenterID")
    private String presenterID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotesID() {
        return notesID;
    }

    public void setNotesID(String notesID) {
        this.notesID = notesID;
    }

    public String getNotesUNIXstamp() {
        return notesUNIXstamp;
    }

    public void setNotesUNIXstamp(String notesUNIXstamp) {
        this.notesUNIXstamp = notesUNIXstamp;
    }

    /**
     * The notes search reads only this getter from each row.
     */
    public String getNotesPresentationID() {
        return notesPresentationID;
    }

    public void setNotesPresentationID(String notesPresentationID) {
        this.notesPresentationID = notesPresentationID;
    }

    public String getNotesSlideNumber() {
        return notesSlideNumber;
    }

    public void setNotesSlideNumber(String notesSlideNumber) {
        this.notesSlideNumber = notesSlideNumber;
    }

    public String getNotesText() {
        return notesText;
    }

    public void setNotesText(String notesText) {
        this.notesText = notesText;
    }

    public String getNotesBookmark() {
        return notesBookmark;
    }

    public void setNotesBookmark(String notesBookmark) {
        this.notesBookmark = notesBookmark;
    }

    public String getNotesU() {
        return notesU;
    }

    public void setNotesU(String notesU) {
        this.notesU = notesU;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPresenterID() {
        return presenterID;
    }

    public void setPresenterID(String presenterID) {
        this.presenterID = presenterID;
    }
}
