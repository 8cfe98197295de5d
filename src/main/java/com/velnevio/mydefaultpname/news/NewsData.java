package com.velnevio.mydefaultpname.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One news item of an event. The newest stored uts is sent back to the server so that only newer
 * items are downloaded.
 */
@DatabaseTable(tableName = "NewsData")
public class NewsData {

    /** An item stays new for this long after its date. */
    private static final long NEW_PERIOD_MS = 24L * 60L * 60L * 1000L;

    @DatabaseField(columnName = "id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    /** Unix time stamp of the item, in seconds, as text. */
    @DatabaseField(columnName = "uts")
    private String uts;

    /** Post date as text, e.g. "3/14/2024 9:05:00 AM". */
    @DatabaseField(columnName = "date")
    private String date;

    /** Icon file names joined by "@@@", each relative to imageUrl. */
    @DatabaseField(columnName = "icons")
    private String icons;

    @DatabaseField(columnName = "imageUrl")
    private String imageUrl;

    /**
     * An item is new when its date, read with the given format, lies less than a day in the past
     * (or in the future). A missing or unreadable date is never new.
     */
    public boolean isNew(final SimpleDateFormat format) {
        if (date == null) {
            return false;
        }
        final Date posted;
        try {
            posted = format.parse(date);
        } catch (ParseException e) {
            return false;
        }
        return System.currentTimeMillis() - posted.getTime() < NEW_PERIOD_MS;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The server's id of the item, so that a later download replaces it. */
    public void setId(String id) {
        this.id = Integer.parseInt(id.trim());
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public String getUts() {
        return uts;
    }

    public void setUts(String uts) {
        this.uts = uts;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
