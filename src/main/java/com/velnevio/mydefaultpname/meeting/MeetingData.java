/*
 * Rows are stored through ORMLite in the MeetingData table, one column a field. createSyncable
 * turns a stored meeting into a SyncData entry, saves it with the given SyncService and then
 * starts the push through Navigator, so the entry exists before the push begins.
 */
package com.velnevio.mydefaultpname.meeting;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncData;

import app.nav.Navigator;
import app.sync.SyncService;

/**
 * A meeting on the user's own schedule. The local id is generated; serverId is what the schedule
 * push returns. date is "M/d/yyyy" and the times "hh:mm a", as the calendar export parses them.
 */
@DatabaseTable(tableName = "MeetingData")
public class MeetingData {

    /**
     * Filled in by ORMLite when the row is created; it is 0 before that.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    /**
     * The event the meeting belongs to; the schedule screen selects meetings by this column.
     */
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "serverId")
    private String serverId;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "notes")
    private String notes;
    @DatabaseField(columnName = "location")
    private String location;
    @DatabaseField(columnName = "date")
    private String date;
    @DatabaseField(columnName = "startTime")
    private String startTime;
    @DatabaseField(columnName = "endTime")
    private String endTime;

    public int getId() { return id; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }

    /**
     * Queues the meeting for the schedule push (push kind 20), as scheduled or, when removed,
     * unscheduled, and starts the push.
     */
    public void createSyncable(Context context, SyncService syncService, Conference conference, boolean removed) {
        AccountDetails account = conference.getAccount();
        SyncData syncData = new SyncData();
        // The local id names the entry, so the row must already be created for id to hold its real
        // value.
        syncData.setDataId(String.valueOf(id));
        syncData.setDataType("MeetingData");
        // Eleven fields joined with "@@@" in a fixed order; the last is "0" when removed and "1"
        // otherwise, so removing a meeting gives text ending in "@@@" + serverId + "@@@0".
        syncData.setPostData(title + "@@@" + notes + "@@@" + date + "@@@" + startTime + "@@@" + endTime
                + "@@@" + location + "@@@" + conference.getClientId() + "@@@" + conference.getEventId()
                + "@@@" + account.getAccountID() + "@@@" + serverId + "@@@" + (removed ? "0" : "1"));
        // Saved before the push is started.
        syncService.saveSyncData(syncData);
        Navigator.startSync(context, syncData, null, null);
    }
}
