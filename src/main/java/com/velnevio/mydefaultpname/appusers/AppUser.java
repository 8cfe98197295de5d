/*
 * Maps one row of the AppUser table through ORMLite, one field per column of the same name, keyed
 * by accountID. Apart from plain getters and setters, getId and getChatUserId both return
 * accountID, and getInitials derives its value from the two name fields. The class is
 * Serializable, which lets AppUserDetailsActivity receive a whole row through its "appUser" extra.
 */
package com.velnevio.mydefaultpname.appusers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** One app user (an attendee with an account in the app) of an event. */
@DatabaseTable(tableName = "AppUser")
public class AppUser implements Serializable {

    /**
     * This is the primary key (id = true): ORMLite finds, updates and deletes rows by this column,
     * so a row needs it set before it is stored.
     */
    @DatabaseField(columnName = "accountID", id = true)
    private String accountID;
    /**
     * DaoProvider narrows its bookmark updates to one event by matching this column.
     */
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "firstName")
    private String firstName;
    @DatabaseField(columnName = "lastName")
    private String lastName;
    @DatabaseField(columnName = "organization")
    private String organization;
    @DatabaseField(columnName = "position")
    private String position;
    @DatabaseField(columnName = "city")
    private String city;
    @DatabaseField(columnName = "state")
    private String state;
    @DatabaseField(columnName = "email")
    private String email;
    /**
     * AppUserRowItem uses this value as the row's image URL.
     */
    @DatabaseField(columnName = "photo")
    private String photo;
    /**
     * AppUserDetailsActivity shows its chat button only when this is non-empty and the chat client
     * is initialised.
     */
    @DatabaseField(columnName = "chatUserName")
    private String chatUserName;

    /**
     * getAccountID, getId and getChatUserId all read this one field, so setting the account id
     * changes all three.
     */
    public String getAccountID() { return accountID; }
    public void setAccountID(String accountID) { this.accountID = accountID; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    /**
     * AppUserRowItem builds its "Last, First" text from these two names, and getInitials joins
     * them first, then last.
     */
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getOrganization() { return organization; }
    public void setOrganization(String organization) { this.organization = organization; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public String getChatUserName() { return chatUserName; }
    public void setChatUserName(String chatUserName) { this.chatUserName = chatUserName; }

    /** The user's id: the account id. */
    public String getId() { return accountID; }

    // Profile and contact fields, shown on the user's contact card.
    @DatabaseField(columnName = "website")
    private String website;
    @DatabaseField(columnName = "bio")
    private String bio;
    @DatabaseField(columnName = "twitter")
    private String twitter;
    @DatabaseField(columnName = "facebook")
    private String facebook;
    @DatabaseField(columnName = "linkedIn")
    private String linkedIn;
    @DatabaseField(columnName = "blog")
    private String blog;
    @DatabaseField(columnName = "cellPhone")
    private String cellPhone;
    @DatabaseField(columnName = "officePhone")
    private String officePhone;
    /**
     * This is a separate column from chatUserName, and nothing in this class keeps the two in
     * step.
     */
    @DatabaseField(columnName = "username")
    private String username;

    /**
     * These setters store any string as given, null included, and nothing here checks its format.
     */
    public String getWebsite() { return website; }
    public void setWebsite(String website) { this.website = website; }
    public String getBio() { return bio; }
    public void setBio(String bio) { this.bio = bio; }
    public String getTwitter() { return twitter; }
    public void setTwitter(String twitter) { this.twitter = twitter; }
    public String getFacebook() { return facebook; }
    public void setFacebook(String facebook) { this.facebook = facebook; }
    public String getLinkedIn() { return linkedIn; }
    public void setLinkedIn(String linkedIn) { this.linkedIn = linkedIn; }
    public String getBlog() { return blog; }
    public void setBlog(String blog) { this.blog = blog; }
    public String getCellPhone() { return cellPhone; }
    public void setCellPhone(String cellPhone) { this.cellPhone = cellPhone; }
    public String getOfficePhone() { return officePhone; }
    public void setOfficePhone(String officePhone) { this.officePhone = officePhone; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    /** The user's chat id: the account id, as chat connects accounts (chatUserName is the name chat shows). */
    public String getChatUserId() { return accountID; }

    /** The ids of the ribbons the user wears, comma-separated ("3,12"). */
    @DatabaseField(columnName = "ribbonIDs")
    private String ribbonIDs;

    /**
     * Returns the stored comma-separated text as is, because this class does not split it into
     * ids.
     */
    public String getRibbonIDs() { return ribbonIDs; }
    public void setRibbonIDs(String ribbonIDs) { this.ribbonIDs = ribbonIDs; }

    /** Bookmark flag ("1" or "0"), set from the favourites pull. */
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = "0";

    public String getBookmarked() { return bookmarked; }
    /**
     * DaoProvider sets "1" on rows whose id is in a pulled list and resets each "1" of the event
     * to "0" in onLoadFailed; the field initialiser gives new objects "0".
     */
    public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }
    @DatabaseField(columnName = "pronouns")
    private String pronouns;

    public String getPronouns() { return pronouns; }
    public void setPronouns(String pronouns) { this.pronouns = pronouns; }

    /** The initials of the first and last names ("" when both are empty). */
    public String getInitials() {
        // Joins first and last name with a single space and passes that one string to
        // AppUtils.getInitials, so the result follows first-then-last order.
        return app.support.AppUtils.getInitials(com.velnevio.mydefaultpname.recycler.RowViews.join(" ", firstName, lastName));
    }
}
