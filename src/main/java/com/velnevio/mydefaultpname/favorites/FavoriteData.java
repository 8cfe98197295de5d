package com.velnevio.mydefaultpname.favorites;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One favourite presentation from the favourites pull, parsed by Gson from a JSON array; the
 * fields mirror what the favourites push sends (presentationID, date).
 */
@DatabaseTable(tableName = "FavoriteData")
public class FavoriteData {

    @DatabaseField(columnName = "presentationID")
    private String presentationID;
    /** When it was made a favourite, in whole seconds since the epoch. */
    @DatabaseField(columnName = "date")
    private String date;

    public String getPresentationID() { return presentationID; }
    public void setPresentationID(String presentationID) { this.presentationID = presentationID; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}
