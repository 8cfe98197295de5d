package com.velnevio.mydefaultpname.team_members;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** A member of the event's team, with contact details and a bookmark flag ("1" or "0"). */
@DatabaseTable(tableName = "TeamMember")
public class TeamMember implements Serializable {

    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = "0";
    @DatabaseField(columnName = "firstName")
    private String firstName;
    @DatabaseField(columnName = "lastName")
    private String lastName;
    @DatabaseField(columnName = "credentials")
    private String credentials;
    @DatabaseField(columnName = "position")
    private String position;
    @DatabaseField(columnName = "organization")
    private String organization;
    /** Photo file name on the photo upload host. */
    @DatabaseField(columnName = "photo")
    private String photo;
    @DatabaseField(columnName = "cellPhone")
    private String cellPhone;
    @DatabaseField(columnName = "officePhone")
    private String officePhone;
    @DatabaseField(columnName = "bio")
    private String bio;

    public TeamMember() {
    }

    /** Set when the docking rows are stored (RowXmlHandler stamps the event). */
    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCredentials() {
        return credentials;
    }

    public String getPosition() {
        return position;
    }

    public String getOrganization() {
        return organization;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public String getBio() {
        return bio;
    }

    public String getBookmarked() {
        return bookmarked;
    }

    /** Flips the bookmark flag between "1" and "0". */
    public void toggleBookmark() {
        bookmarked = "1".equals(bookmarked) ? "0" : "1";
    }

    /** Sets the bookmark flag ("1" or "0"), as the favourites pull does. */
    public void setBookmarked(String bookmarked) {
        this.bookmarked = bookmarked;
    }

    /** The event's client; the universal search selects team members by client and event. */
    @DatabaseField(columnName = "appClientID")
    private String appClientID;

    public String getAppClientID() {
        return appClientID;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }
}
