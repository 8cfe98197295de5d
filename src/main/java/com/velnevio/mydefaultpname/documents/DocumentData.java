/*
 * Maps one document row to the DocumentData table through ORMLite. Every column is a String,
 * including order and the bookmark flag, and toggleBookmark is the only method with logic.
 */
package com.velnevio.mydefaultpname.documents;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An event document. Searches match title, details and group among "Active" ones; lists group
 * by group and order by order.
 */
@DatabaseTable(tableName = "DocumentData")
public class DocumentData implements Serializable {

    /**
     * Primary key supplied by the caller, not generated, so it must be set before the row is
     * created.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "appClientID")
    private String appClientID;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "details")
    private String details;
    @DatabaseField(columnName = "group")
    private String group;
    /**
     * order is text, so sorting by this column in SQL compares characters: "10" sorts before "9".
     */
    @DatabaseField(columnName = "order")
    private String order;
    @DatabaseField(columnName = "status")
    private String status;
    /**
     * Defaults to "0" both as the column default and in Java, so new objects and rows written
     * without a value start unbookmarked.
     */
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = "0";

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getAppClientID() { return appClientID; }
    public void setAppClientID(String appClientID) { this.appClientID = appClientID; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getBookmarked() { return bookmarked; }
    public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }

    /** Flips the bookmark between "1" and "0". */
    public void toggleBookmark() {
        // Treats "1", or "true" in any case, as set; null, "false" or anything else counts as
        // unset, so null toggles to "1".
        boolean set = "1".equals(bookmarked) || "true".equalsIgnoreCase(bookmarked);
        // Always writes "0" or "1", so a stored "TRUE" becomes "0" after one toggle.
        bookmarked = set ? "0" : "1";
    }
}
