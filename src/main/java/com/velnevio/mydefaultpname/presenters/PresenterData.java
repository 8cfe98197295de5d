/*
 * ORMLite maps this class to the PresenterData table, one speaker per row, keyed by presenterID, a
 * value that comes with the data instead of being generated. PresenterHandler's mode 0 creates an
 * empty instance for each row of the docking document, and PresenterListDao queries the table by
 * its columns. Presenter wraps a row: it reads the bookmark flag, e-mail, websites and photo,
 * gates the cell phone by account role, and saves bookmark changes through PresenterDao.
 */
package com.velnevio.mydefaultpname.presenters;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A presentation speaker. Column names are the ones the speaker filters and searches query.
 */
@DatabaseTable(tableName = "PresenterData")
public class PresenterData implements Serializable {

    /**
     * PresenterListDao names "presenterID" as its key column, so lookups by id go through this
     * column.
     */
    @DatabaseField(columnName = "presenterID", id = true)
    private String id;
    /**
     * Bookmark updates always filter on this column, keeping each event's presenters apart.
     */
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    /**
     * Kept apart from the row key and handed out unchanged by Presenter.getHarvesterId.
     */
    @DatabaseField(columnName = "harvesterId")
    private String harvesterId;
    @DatabaseField(columnName = "presenterFirstName")
    private String fn;
    @DatabaseField(columnName = "presenterLastName")
    private String ln;
    /** Full name as listed, e.g. "Last, First". */
    @DatabaseField(columnName = "fulln2")
    private String fulln2;
    @DatabaseField(columnName = "presenterCredentials")
    private String cred;
    @DatabaseField(columnName = "presenterOrganization")
    private String org;
    @DatabaseField(columnName = "presenterPosition")
    private String pos;
    @DatabaseField(columnName = "presenterBiography")
    private String bio;
    @DatabaseField(columnName = "city")
    private String city;
    @DatabaseField(columnName = "state")
    private String state;
    @DatabaseField(columnName = "country")
    private String country;
    @DatabaseField(columnName = "notes")
    private String notes;
    /**
     * A missing value reads as false.
     */
    @DatabaseField(columnName = "isARSSpeaker")
    private boolean arsSpeaker;
    /**
     * Presenter.isBookmarked is true only for exactly "1"; null or any other text reads as not
     * bookmarked, and the initializer gives new objects "0".
     */
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = "0";
    /**
     * Presenter.getCellPhone hands this out only when the account's role is non-null and appears
     * in the event's phone roles; with a null role, or one not in that list, callers get null.
     */
    @DatabaseField(columnName = "cellPhone")
    private String cellPhone;

    /**
     * Returns the number whatever the role; the role check lives only in Presenter.getCellPhone.
     */
    public String getCellPhone() { return cellPhone; }
    public void setCellPhone(String cellPhone) { this.cellPhone = cellPhone; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getHarvesterId() { return harvesterId; }
    public void setHarvesterId(String harvesterId) { this.harvesterId = harvesterId; }
    public String getFn() { return fn; }
    public void setFn(String fn) { this.fn = fn; }
    public String getLn() { return ln; }
    public void setLn(String ln) { this.ln = ln; }
    public String getFulln2() { return fulln2; }
    public void setFulln2(String fulln2) { this.fulln2 = fulln2; }
    public String getCred() { return cred; }
    public void setCred(String cred) { this.cred = cred; }
    public String getOrg() { return org; }
    public void setOrg(String org) { this.org = org; }
    public String getPos() { return pos; }
    public void setPos(String pos) { this.pos = pos; }
    public String getBio() { return bio; }
    public void setBio(String bio) { this.bio = bio; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public boolean isArsSpeaker() { return arsSpeaker; }
    public void setArsSpeaker(boolean arsSpeaker) { this.arsSpeaker = arsSpeaker; }
    public String getBookmarked() { return bookmarked; }
    /**
     * Only changes the object; Presenter.toggleBookmark saves the row right after setting "1" or
     * "0".
     */
    public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }

    /**
     * Presenter.hasEmail treats both null and "" as no address.
     */
    @DatabaseField(columnName = "presenterEmail")
    private String email;
    @DatabaseField(columnName = "presenterWebsite")
    private String socialWebsite;
    @DatabaseField(columnName = "presenterWebsite2")
    private String socialWebsite2;

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getSocialWebsite() { return socialWebsite; }
    public void setSocialWebsite(String socialWebsite) { this.socialWebsite = socialWebsite; }
    public String getSocialWebsite2() { return socialWebsite2; }
    public void setSocialWebsite2(String socialWebsite2) { this.socialWebsite2 = socialWebsite2; }

    /** The address of the presenter's photo, as the server sends it. */
    @DatabaseField(columnName = "presenterPhoto")
    private String photoUrl;

    /**
     * May return null; Presenter.hasIcon is false for null or "", and Presenter's getIconURL and
     * getPresenterPhotoFileName both return this same value.
     */
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
}
