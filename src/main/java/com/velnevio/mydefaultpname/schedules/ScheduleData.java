/*
 * Maps the ScheduleData table with two text columns, the key scheduleID, which the caller must set
 * since it is not generated, and appEventID, each with a getter and setter.
 */
package com.velnevio.mydefaultpname.schedules;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A schedule of the event, keyed by the server's schedule id.
 */
@DatabaseTable(tableName = "ScheduleData")
public class ScheduleData {

    /**
     * Creating a second row with an existing scheduleID fails; update or createOrUpdate replaces
     * it.
     */
    @DatabaseField(columnName = "scheduleID", id = true)
    private String scheduleID;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    public String getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(String scheduleID) {
        this.scheduleID = scheduleID;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }
}
