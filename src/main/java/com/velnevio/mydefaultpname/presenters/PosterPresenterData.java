/*
 * ORMLite maps this class to the PosterPresenterData table, keyed by harvesterId, a value that
 * comes with the data instead of being generated. Presentable's kind 2 finds rows by appEventID
 * and id, sets the bookmark flag to "1" for favourites or back to "0" before a load, then saves
 * each row. getPhotoUrl reads a stored null as an empty string, so callers can test its length
 * without a null check.
 */
package com.velnevio.mydefaultpname.presenters;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A poster presenter, keyed by the harvester id that poster schedules point at.
 */
@DatabaseTable(tableName = "PosterPresenterData")
public class PosterPresenterData implements Serializable {

    /**
     * Because the key is supplied, saving a second object with the same harvesterId addresses the
     * existing row instead of adding one.
     */
    @DatabaseField(columnName = "harvesterId", id = true)
    private String harvesterId;
    /**
     * Favourite handling always adds this column to its query, so bookmarking for one event never
     * touches presenters of another.
     */
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "presenterFirstName")
    private String fn;
    @DatabaseField(columnName = "presenterMiddleInitial")
    private String mi;
    @DatabaseField(columnName = "presenterLastName")
    private String ln;
    /**
     * Stored as its own column; no getter builds it from the name parts, so it can differ from
     * them.
     */
    @DatabaseField(columnName = "fulln")
    private String fulln;
    @DatabaseField(columnName = "pronouns")
    private String pronouns;
    @DatabaseField(columnName = "presenterOrganization")
    private String org;
    @DatabaseField(columnName = "presenterPosition")
    private String pos;
    @DatabaseField(columnName = "presenterBiography")
    private String bio;
    @DatabaseField(columnName = "cellPhone")
    private String cellPhone;
    @DatabaseField(columnName = "email")
    private String email;
    @DatabaseField(columnName = "username")
    private String username;
    @DatabaseField(columnName = "fb")
    private String fb;
    @DatabaseField(columnName = "lin")
    private String lin;
    @DatabaseField(columnName = "twitter")
    private String twitter;
    @DatabaseField(columnName = "web")
    private String web;
    @DatabaseField(columnName = "web2")
    private String web2;
    /** Photo file name, joined as is to photoUrl. */
    @DatabaseField(columnName = "photo")
    private String photo;
    /**
     * May be stored as null; only the getter turns that into an empty string.
     */
    @DatabaseField(columnName = "photoUrl")
    private String photoUrl;

    /**
     * The key value, matching the harvester id that poster schedules point at.
     */
    public String getHarvesterId() { return harvesterId; }
    public void setHarvesterId(String harvesterId) { this.harvesterId = harvesterId; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getFn() { return fn; }
    public void setFn(String fn) { this.fn = fn; }
    public String getMi() { return mi; }
    public void setMi(String mi) { this.mi = mi; }
    public String getLn() { return ln; }
    public void setLn(String ln) { this.ln = ln; }
    public String getFulln() { return fulln; }
    public void setFulln(String fulln) { this.fulln = fulln; }
    public String getPronouns() { return pronouns; }
    public void setPronouns(String pronouns) { this.pronouns = pronouns; }
    public String getOrg() { return org; }
    public void setOrg(String org) { this.org = org; }
    public String getPos() { return pos; }
    public void setPos(String pos) { this.pos = pos; }
    public String getBio() { return bio; }
    public void setBio(String bio) { this.bio = bio; }
    public String getCellPhone() { return cellPhone; }
    public void setCellPhone(String cellPhone) { this.cellPhone = cellPhone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getFb() { return fb; }
    public void setFb(String fb) { this.fb = fb; }
    public String getLin() { return lin; }
    public void setLin(String lin) { this.lin = lin; }
    public String getTwitter() { return twitter; }
    public void setTwitter(String twitter) { this.twitter = twitter; }
    public String getWeb() { return web; }
    public void setWeb(String web) { this.web = web; }
    public String getWeb2() { return web2; }
    public void setWeb2(String web2) { this.web2 = web2; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    /** Never null: list rows test its length to decide whether to show an image. */
    public String getPhotoUrl() { return photoUrl == null ? "" : photoUrl; }
    /**
     * Stores null as given; since the getter maps null to "", a null and an empty address read the
     * same way.
     */
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }

    /** Bookmark flag ("1" or "0"), set from the favourites pull. */
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = "0";

    /**
     * A new object returns "0" because of the field initializer, until the favourites pull sets
     * it.
     */
    public String getBookmarked() { return bookmarked; }
    /**
     * Only changes the object: Presentable sets "1" for listed ids and "0" when clearing, and then
     * saves the row itself, so a caller using this setter must save the row afterwards.
     */
    public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }
}
