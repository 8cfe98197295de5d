/*
 * Stores one attendee as an ORMLite row of the AttendeeData table, with each field in its own
 * column named like the field. attendeeID is the primary key, so reads, updates and deletes by id
 * find the row through it. Every value, including the bookmark flag and the time stamp, is kept as
 * a String. The accessors store and return values as given, with no checks or conversions.
 */
package com.velnevio.mydefaultpname.attendees;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An event attendee from the attendee docking XML, keyed by attendeeID.
 */
@DatabaseTable(tableName = "AttendeeData")
public class AttendeeData implements Serializable {

    /**
     * As the id column, this value addresses the row: two objects with the same attendeeID refer
     * to the same row in ORMLite's id-based calls such as update and deleteById.
     */
    @DatabaseField(columnName = "attendeeID", id = true)
    private String attendeeID;
    /**
     * Plain text columns with no link to other tables, so finding an event's or client's attendees
     * means querying on these strings.
     */
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "appClientID")
    private String appClientID;
    @DatabaseField(columnName = "attendeeChangeToken")
    private String attendeeChangeToken;
    @DatabaseField(columnName = "firstName")
    private String firstName;
    @DatabaseField(columnName = "lastName")
    private String lastName;
    @DatabaseField(columnName = "company")
    private String company;
    @DatabaseField(columnName = "email")
    private String email;
    @DatabaseField(columnName = "cellPhone")
    private String cellPhone;
    @DatabaseField(columnName = "businessPhone")
    private String businessPhone;
    @DatabaseField(columnName = "twitter")
    private String twitter;
    @DatabaseField(columnName = "facebook")
    private String facebook;
    @DatabaseField(columnName = "position")
    private String position;
    @DatabaseField(columnName = "biography")
    private String biography;
    @DatabaseField(columnName = "city")
    private String city;
    @DatabaseField(columnName = "state")
    private String state;
    @DatabaseField(columnName = "country")
    private String country;
    /**
     * The column default and the field's starting value are both "0", so an object whose flag is
     * never set, and the row created from it, both hold "0"; because the flag is a string, checks
     * must compare text, not booleans.
     */
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = "0";
    @DatabaseField(columnName = "expertizeArea")
    private String expertizeArea;
    @DatabaseField(columnName = "status")
    private String status;
    /**
     * The value is held as text, so ordering by this column compares strings: "9" sorts after "10"
     * unless every value has the same number of digits.
     */
    @DatabaseField(columnName = "unixStamp")
    private String unixStamp;
    @DatabaseField(columnName = "credentials")
    private String credentials;

    /**
     * setAttendeeID changes the key, so saving by id afterwards targets the row with the new id,
     * not the row the object was read from.
     */
    public String getAttendeeID() { return attendeeID; }
    public void setAttendeeID(String attendeeID) { this.attendeeID = attendeeID; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getAppClientID() { return appClientID; }
    public void setAppClientID(String appClientID) { this.appClientID = appClientID; }
    public String getAttendeeChangeToken() { return attendeeChangeToken; }
    public void setAttendeeChangeToken(String attendeeChangeToken) { this.attendeeChangeToken = attendeeChangeToken; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getCellPhone() { return cellPhone; }
    public void setCellPhone(String cellPhone) { this.cellPhone = cellPhone; }
    public String getBusinessPhone() { return businessPhone; }
    public void setBusinessPhone(String businessPhone) { this.businessPhone = businessPhone; }
    public String getTwitter() { return twitter; }
    public void setTwitter(String twitter) { this.twitter = twitter; }
    public String getFacebook() { return facebook; }
    public void setFacebook(String facebook) { this.facebook = facebook; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getBiography() { return biography; }
    public void setBiography(String biography) { this.biography = biography; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getBookmarked() { return bookmarked; }
    public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }
    public String getExpertizeArea() { return expertizeArea; }
    public void setExpertizeArea(String expertizeArea) { this.expertizeArea = expertizeArea; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getUnixStamp() { return unixStamp; }
    public void setUnixStamp(String unixStamp) { this.unixStamp = unixStamp; }
    public String getCredentials() { return credentials; }
    public void setCredentials(String credentials) { this.credentials = credentials; }
}
