package com.velnevio.mydefaultpname.feed;

import android.text.format.DateUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;
import java.util.Map;

/**
 * One activity-feed item. commentIds, appUsersMap and comments are not stored: the feed query fills
 * them from commentAccounts, the app-user table and commentText.
 */
@DatabaseTable(tableName = "FeedData")
public class FeedData {

    @DatabaseField(columnName = "guid", id = true)
    private String guid;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    @DatabaseField(columnName = "channel")
    private String channel;

    /** Post time in milliseconds since the epoch. */
    @DatabaseField(columnName = "timeMills")
    private long timeMills;

    /** Account ids of the commenters, joined by ",". */
    @DatabaseField(columnName = "commentAccounts")
    private String commentAccounts;

    /** Comment texts, joined by "@@@", in the order of commentAccounts. */
    @DatabaseField(columnName = "commentText")
    private String commentText;

    /** The post's photo (a file URI), or null. */
    @DatabaseField(columnName = "photo")
    private String photo;

    private List<String> commentIds;

    /** Commenters by account id. */
    private Map<String, Object> appUsersMap;

    private String[] comments;

    /**
     * The post time relative to now, e.g. "5 minutes ago" or "2 days ago".
     */
    public String getDateDisplayFeed() {
        return DateUtils.getRelativeTimeSpanString(
                timeMills, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }

    public String getCommentAccounts() {
        return commentAccounts;
    }

    public void setCommentAccounts(String commentAccounts) {
        this.commentAccounts = commentAccounts;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public List<String> getCommentIds() {
        return commentIds;
    }

    public void setCommentIds(List<String> commentIds) {
        this.commentIds = commentIds;
    }

    public Map<String, Object> getAppUsersMap() {
        return appUsersMap;
    }

    public void setAppUsersMap(Map<String, Object> appUsersMap) {
        this.appUsersMap = appUsersMap;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String[] getComments() {
        return comments;
    }

    public void setComments(String[] comments) {
        this.comments = comments;
    }
}
