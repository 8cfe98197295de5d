package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.os.SystemClock;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One scavenger-hunt task. A scanned code finds its task by group, id or title. After a wrong
 * answer the task stays locked for timer seconds from failedTime.
 */
@DatabaseTable(tableName = "TaskData")
public class TaskData implements Serializable {

    /** The server's task id; text, so that a scanned code can be compared with it. */
    @DatabaseField(columnName = "id", id = true)
    private String id;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    @DatabaseField(columnName = "group")
    private String group;

    @DatabaseField(columnName = "title")
    private String title;

    /** Points earned for the task; stored as a number so the points order is numeric. */
    @DatabaseField(columnName = "points")
    private int points;

    @DatabaseField(columnName = "logo")
    private String logo;

    /** Display position as text, compared as a decimal number. */
    @DatabaseField(columnName = "order")
    private String order;

    /** SystemClock.elapsedRealtime() of the last wrong answer, as text. */
    @DatabaseField(columnName = "failedTime")
    private String failedTime;

    /** Seconds a wrong answer locks the task, as text. */
    @DatabaseField(columnName = "timer")
    private String timer;

    /** "1" once the task's code has been scanned. */
    @DatabaseField(columnName = "scanned")
    private String scanned;

    /** The user's achievement for this task, or null when there is none yet. */
    @DatabaseField(columnName = "achievement", dataType = DataType.SERIALIZABLE)
    private Achievement achievement;

    /**
     * The user's result for a task, as pulled from and pushed to the server.
     */
    public static class Achievement implements Serializable {

        /** True ("1"/"true") once the task is achieved. */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * The text shown when a code is scanned while the task is still locked after a wrong answer:
     * it names the seconds left in the lock.
     */
    public String getWrongAnswerErrorString(final Object appInfo, final Context context) {
        final long waited =
                (SystemClock.elapsedRealtime() - Long.parseLong(failedTime)) / 1000L;
        final long left = Math.max(1L, Long.parseLong(timer) - waited);
        return "Wrong answer. Please wait " + left + (left == 1L ? " second" : " seconds")
                + " before trying again.";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getFailedTime() {
        return failedTime;
    }

    public void setFailedTime(String failedTime) {
        this.failedTime = failedTime;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getScanned() {
        return scanned;
    }

    public void setScanned(String scanned) {
        this.scanned = scanned;
    }

    public Achievement getAchievement() {
        return achievement;
    }

    public void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }
}
