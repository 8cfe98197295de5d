package com.velnevio.mydefaultpname.documents.assets;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Locale;

/**
 * A downloadable file of an event's documents; PDF and MP3 ones are saved for offline use.
 */
@DatabaseTable(tableName = "DocumentAssetData")
public class DocumentAssetData {

    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "appClientID")
    private String appClientID;
    @DatabaseField(columnName = "url")
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getAppClientID() { return appClientID; }
    public void setAppClientID(String appClientID) { this.appClientID = appClientID; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public boolean isPdf() {
        return hasExtension(".pdf");
    }

    public boolean isMp3() {
        return hasExtension(".mp3");
    }

    /** Judged by the URL path, ignoring case and any query, e.g. "a/B.PDF?x=1" is a PDF. */
    private boolean hasExtension(String extension) {
        if (url == null) {
            return false;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.toLowerCase(Locale.ROOT).endsWith(extension);
    }
}
