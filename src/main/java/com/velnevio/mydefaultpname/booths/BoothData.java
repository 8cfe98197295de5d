package com.velnevio.mydefaultpname.booths;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An exhibitor booth, keyed by boothID. Travels whole in Intent extras ("booth", "boothExtra").
 * Co-exhibitors and staff are kept as JSON and parsed on read.
 */
@DatabaseTable(tableName = "BoothData")
public class BoothData implements Serializable {

    @DatabaseField(columnName = "boothID", id = true)
    private String boothID;
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "appClientID")
    private String appClientID;
    @DatabaseField(columnName = "companyName")
    private String companyName;
    /** The exhibiting company's id, which booth notes are pushed with. */
    @DatabaseField(columnName = "companyID")
    private String companyID;
    @DatabaseField(columnName = "nameSort")
    private String nameSort;
    @DatabaseField(columnName = "companyBoothNumber")
    private String companyBoothNumber;
    /** Keywords separated by "|". */
    @DatabaseField(columnName = "companyKeywords")
    private String companyKeywords;
    @DatabaseField(columnName = "companyCity")
    private String companyCity;
    @DatabaseField(columnName = "companyState")
    private String companyState;
    @DatabaseField(columnName = "companyCountry")
    private String companyCountry;
    @DatabaseField(columnName = "companyEmail")
    private String companyEmail;
    @DatabaseField(columnName = "companyWebsite")
    private String companyWebsite;
    @DatabaseField(columnName = "companyFacebook")
    private String companyFacebook;
    @DatabaseField(columnName = "companyTwitter")
    private String companyTwitter;
    @DatabaseField(columnName = "companyLinkedIn")
    private String companyLinkedIn;
    @DatabaseField(columnName = "companyInstagram")
    private String companyInstagram;
    @DatabaseField(columnName = "internalSearchField")
    private String internalSearchField;
    @DatabaseField(columnName = "companyDescriptionLong")
    private String companyDescriptionLong;
    /** Full URL of the company logo. */
    @DatabaseField(columnName = "companyLogo")
    private String companyLogo;
    @DatabaseField(columnName = "exLogo1")
    private String exLogo1;
    @DatabaseField(columnName = "exLogo2")
    private String exLogo2;
    @DatabaseField(columnName = "exLogo3")
    private String exLogo3;
    @DatabaseField(columnName = "exLogo4")
    private String exLogo4;
    @DatabaseField(columnName = "boothColor")
    private String boothColor;
    /** Floor-plan rectangle "left;top;right;bottom" (commas also accepted). */
    @DatabaseField(columnName = "mapCoords")
    private String mapCoords;
    @DatabaseField(columnName = "boothOrderModifier")
    private String boothOrderModifier;
    @DatabaseField(columnName = "sponsorLevelLabel")
    private String sponsorLevelLabel;
    @DatabaseField(columnName = "boothFile")
    private String boothFile;
    @DatabaseField(columnName = "coExhibitors")
    private String coExhibitorsJson;
    @DatabaseField(columnName = "boothStaff")
    private String staffJson;
    @DatabaseField(columnName = "badges")
    private String badges;
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = "0";
    @DatabaseField(columnName = "visited", defaultValue = "0")
    private String visited = "0";

    public String getBoothID() { return boothID; }
    public void setBoothID(String boothID) { this.boothID = boothID; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getAppClientID() { return appClientID; }
    public void setAppClientID(String appClientID) { this.appClientID = appClientID; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getCompanyID() { return companyID; }
    public void setCompanyID(String companyID) { this.companyID = companyID; }
    public String getNameSort() { return nameSort; }
    public void setNameSort(String nameSort) { this.nameSort = nameSort; }
    public String getCompanyBoothNumber() { return companyBoothNumber; }
    public void setCompanyBoothNumber(String companyBoothNumber) { this.companyBoothNumber = companyBoothNumber; }
    public String getCompanyKeywords() { return companyKeywords; }
    public void setCompanyKeywords(String companyKeywords) { this.companyKeywords = companyKeywords; }
    public String getCompanyCity() { return companyCity; }
    public void setCompanyCity(String companyCity) { this.companyCity = companyCity; }
    public String getCompanyState() { return companyState; }
    public void setCompanyState(String companyState) { this.companyState = companyState; }
    public String getCompanyCountry() { return companyCountry; }
    public void setCompanyCountry(String companyCountry) { this.companyCountry = companyCountry; }
    public String getCompanyEmail() { return companyEmail; }
    public void setCompanyEmail(String companyEmail) { this.companyEmail = companyEmail; }
    public String getCompanyWebsite() { return companyWebsite; }
    public void setCompanyWebsite(String companyWebsite) { this.companyWebsite = companyWebsite; }
    public String getCompanyFacebook() { return companyFacebook; }
    public void setCompanyFacebook(String companyFacebook) { this.companyFacebook = companyFacebook; }
    public String getCompanyTwitter() { return companyTwitter; }
    public void setCompanyTwitter(String companyTwitter) { this.companyTwitter = companyTwitter; }
    public String getCompanyLinkedIn() { return companyLinkedIn; }
    public void setCompanyLinkedIn(String companyLinkedIn) { this.companyLinkedIn = companyLinkedIn; }
    public String getCompanyInstagram() { return companyInstagram; }
    public void setCompanyInstagram(String companyInstagram) { this.companyInstagram = companyInstagram; }
    public String getInternalSearchField() { return internalSearchField; }
    public void setInternalSearchField(String internalSearchField) { this.internalSearchField = internalSearchField; }
    public String getCompanyDescriptionLong() { return companyDescriptionLong; }
    public void setCompanyDescriptionLong(String companyDescriptionLong) { this.companyDescriptionLong = companyDescriptionLong; }
    public String getCompanyLogo() { return companyLogo; }
    public void setCompanyLogo(String companyLogo) { this.companyLogo = companyLogo; }
    public String getExLogo1() { return exLogo1; }
    public void setExLogo1(String exLogo1) { this.exLogo1 = exLogo1; }
    public String getExLogo2() { return exLogo2; }
    public void setExLogo2(String exLogo2) { this.exLogo2 = exLogo2; }
    public String getExLogo3() { return exLogo3; }
    public void setExLogo3(String exLogo3) { this.exLogo3 = exLogo3; }
    public String getExLogo4() { return exLogo4; }
    public void setExLogo4(String exLogo4) { this.exLogo4 = exLogo4; }
    public String getBoothColor() { return boothColor; }
    public void setBoothColor(String boothColor) { this.boothColor = boothColor; }
    public String getMapCoords() { return mapCoords; }
    public void setMapCoords(String mapCoords) { this.mapCoords = mapCoords; }
    public String getBoothOrderModifier() { return boothOrderModifier; }
    public void setBoothOrderModifier(String boothOrderModifier) { this.boothOrderModifier = boothOrderModifier; }
    public String getSponsorLevelLabel() { return sponsorLevelLabel; }
    public void setSponsorLevelLabel(String sponsorLevelLabel) { this.sponsorLevelLabel = sponsorLevelLabel; }
    public String getBoothFile() { return boothFile; }
    /** The booth's badges JSON ({"badges":[...]}); empty when it has none. */
    public String getBadges() { return badges; }
    public void setBoothFile(String boothFile) { this.boothFile = boothFile; }
    public void setCoExhibitors(String coExhibitorsJson) { this.coExhibitorsJson = coExhibitorsJson; }
    public void setStaff(String staffJson) { this.staffJson = staffJson; }
    public String getBookmarked() { return bookmarked; }
    public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }
    public String getVisited() { return visited; }
    public void setVisited(String visited) { this.visited = visited; }

    public boolean hasLogo() {
        return !TextUtils.isEmpty(companyLogo);
    }

    public String getBitmapURL() {
        return companyLogo;
    }

    /**
     * The company name. With singleLine set, line breaks become spaces and the ends are trimmed,
     * for labels that put more text after the name.
     */
    public String getCompanyDisplayName(boolean singleLine) {
        String name = companyName == null ? "" : companyName;
        if (singleLine) {
            name = name.replaceAll("\\s*[\\r\\n]+\\s*", " ").trim();
        }
        return name;
    }

    /**
     * Fills the booth and account into a link's placeholders @@@@BOOTHID@@@@, @@@@ACCOUNTID@@@@
     * and @@@@ACCOUNTKEY@@@@, URL-encoded; a link without them is returned unchanged.
     */
    public String getBoothARSLinks(String link, String accountID, String accountKey) {
        if (link == null) {
            return null;
        }
        return link.replace("@@@@BOOTHID@@@@", encode(boothID))
                .replace("@@@@ACCOUNTID@@@@", encode(accountID))
                .replace("@@@@ACCOUNTKEY@@@@", encode(accountKey));
    }




    /** Booths are the same booth when their ids match, whichever query loaded them. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoothData)) {
            return false;
        }
        String otherId = ((BoothData) o).boothID;
        return boothID == null ? otherId == null : boothID.equals(otherId);
    }

    @Override
    public int hashCode() {
        return boothID == null ? 0 : boothID.hashCode();
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    /**
     * The booth's staff, parsed from the stored staff JSON (an array of staff members); an empty
     * list when there is none or it does not parse.
     */
    public List<com.velnevio.mydefaultpname.booths.staff.BoothStaffItem> getStaff() {
        if (TextUtils.isEmpty(staffJson)) {
            return new ArrayList<>();
        }
        try {
            com.velnevio.mydefaultpname.booths.staff.BoothStaffItem[] staff = new Gson().fromJson(
                    staffJson, com.velnevio.mydefaultpname.booths.staff.BoothStaffItem[].class);
            return staff == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(staff));
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    /** The companies sharing this booth (coExhibitors JSON); null when there are none. */
    public CoExhibitors getCoExhibitors() {
        if (coExhibitorsJson == null || coExhibitorsJson.trim().isEmpty()) {
            return null;
        }
        try {
            return new com.google.gson.Gson().fromJson(coExhibitorsJson, CoExhibitors.class);
        } catch (com.google.gson.JsonParseException e) {
            return null;
        }
    }

    /** Whether the booth lists co-exhibitors. */
    public boolean hasCoExhibitors() {
        CoExhibitors coExhibitors = getCoExhibitors();
        return coExhibitors != null && coExhibitors.getCoExhibitorList() != null
                && !coExhibitors.getCoExhibitorList().isEmpty();
    }
}
