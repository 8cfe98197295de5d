package com.velnevio.mydefaultpname.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in attendee's account for one event, as sent by the account endpoints (XML, values
 * base64-decoded by the parsers) and kept in the AccountDetails table.
 */
@DatabaseTable(tableName = "AccountDetails")
public class AccountDetails implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "accountID")
    private String accountID;

    @DatabaseField(columnName = "accountKey")
    private String accountKey;

    /** Event the account was registered for. */
    @DatabaseField(columnName = "AccountEventID")
    private String accountEventID;

    @DatabaseField(columnName = "AccountClientID")
    private String accountClientID;

    /** Event of the app the account is signed in to. */
    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    @DatabaseField(columnName = "appClientID")
    private String appClientID;

    @DatabaseField(columnName = "accountFirstName")
    private String accountFirstName;

    @DatabaseField(columnName = "accountLastName")
    private String accountLastName;

    @DatabaseField(columnName = "accountEmail")
    private String accountEmail;

    /** Basic, Express, Standard or Premium. */
    @DatabaseField(columnName = "accountAccessLevel")
    private String accountAccessLevel;

    @DatabaseField(columnName = "role")
    private String role;

    /** Unlock codes for presentation audio, "@@@"-joined. */
    @DatabaseField(columnName = "accountUCodesMP3")
    private String accountUCodesMP3;

    /** Unlock codes for presentation PDFs, "@@@"-joined. */
    @DatabaseField(columnName = "accountUCodesPDF")
    private String accountUCodesPDF;

    /** "1" when the account shares its profile with other attendees. */
    @DatabaseField(columnName = "accountShareFlag")
    private String accountShareFlag;

    /** "1" when consent was given; null when the event asks none. */
    @DatabaseField(columnName = "privacyConsent")
    private String privacyConsent;

    /** Five "@@@"-joined values when the account is locked. */
    @DatabaseField(columnName = "lockData")
    private String lockData;

    /** JSON array of the home-screen tiles this account's role adds. */
    @DatabaseField(columnName = "roleJson")
    private String roleJson;

    /** The lead-retrieval JSON (see {@link LeadJson}). */
    @DatabaseField(columnName = "leadJSON")
    private String leadJSON;

    /** The GDPR consent screen has been accepted. */
    @DatabaseField(columnName = "gdprSigned")
    private boolean gdprSigned;

    /** The terms and conditions have been accepted. */
    @DatabaseField(columnName = "privacySigned")
    private boolean privacySigned;

    /** The front matter has been accepted. */
    @DatabaseField(columnName = "frontMatterSigned")
    private boolean frontMatterSigned;

    /** The poster quality choice has been made. */
    @DatabaseField(columnName = "posterQualitySet")
    private boolean posterQualitySet;

    /** The poster image quality chosen (empty or null: the posters' own size). */
    @DatabaseField(columnName = "posterQuality")
    private String posterQuality;

    /** The attendee profile has been filled in. */
    @DatabaseField(columnName = "shareProfileEntered")
    private boolean shareProfileEntered;

    @DatabaseField(columnName = "accountAppDataStorage")
    private String accountAppDataStorage;

    @DatabaseField(columnName = "accountAppPush")
    private String accountAppPush;

    @DatabaseField(columnName = "accountAssocID")
    private String accountAssocID;

    @DatabaseField(columnName = "accountAttendeeFlag")
    private String accountAttendeeFlag;

    @DatabaseField(columnName = "accountCity")
    private String accountCity;

    @DatabaseField(columnName = "accountCountry")
    private String accountCountry;

    @DatabaseField(columnName = "accountCustom1")
    private String accountCustom1;

    @DatabaseField(columnName = "accountCustom2")
    private String accountCustom2;

    @DatabaseField(columnName = "accountCustom3")
    private String accountCustom3;

    @DatabaseField(columnName = "accountCustom4")
    private String accountCustom4;

    @DatabaseField(columnName = "accountCustom5")
    private String accountCustom5;

    @DatabaseField(columnName = "accountCustom6")
    private String accountCustom6;

    @DatabaseField(columnName = "accountCustom7")
    private String accountCustom7;

    @DatabaseField(columnName = "accountCustom8")
    private String accountCustom8;

    @DatabaseField(columnName = "accountCustom9")
    private String accountCustom9;

    @DatabaseField(columnName = "accountCustom10")
    private String accountCustom10;

    @DatabaseField(columnName = "accountDateCreated")
    private String accountDateCreated;

    @DatabaseField(columnName = "accountDateLastLoginApp")
    private String accountDateLastLoginApp;

    @DatabaseField(columnName = "accountDateLastLoginWebsite")
    private String accountDateLastLoginWebsite;

    @DatabaseField(columnName = "accountLoginsApp")
    private String accountLoginsApp;

    @DatabaseField(columnName = "accountLoginsWebsite")
    private String accountLoginsWebsite;

    @DatabaseField(columnName = "accountQrCodeBlob")
    private String accountQrCodeBlob;

    @DatabaseField(columnName = "accountRegID")
    private String accountRegID;

    @DatabaseField(columnName = "accountShareBiography")
    private String accountShareBiography;

    @DatabaseField(columnName = "accountShareBlog")
    private String accountShareBlog;

    @DatabaseField(columnName = "accountShareCity")
    private String accountShareCity;

    @DatabaseField(columnName = "accountShareCompaniesFlag")
    private String accountShareCompaniesFlag;

    @DatabaseField(columnName = "accountShareCountry")
    private String accountShareCountry;

    @DatabaseField(columnName = "accountShareDateUpdated")
    private String accountShareDateUpdated;

    @DatabaseField(columnName = "accountShareEmail")
    private String accountShareEmail;

    @DatabaseField(columnName = "accountShareFacebook")
    private String accountShareFacebook;

    @DatabaseField(columnName = "accountShareFavFlag")
    private String accountShareFavFlag;

    @DatabaseField(columnName = "accountShareFirstName")
    private String accountShareFirstName;

    @DatabaseField(columnName = "accountShareLastName")
    private String accountShareLastName;

    @DatabaseField(columnName = "accountShareLinkedIn")
    private String accountShareLinkedIn;

    @DatabaseField(columnName = "accountShareOrganization")
    private String accountShareOrganization;

    @DatabaseField(columnName = "accountSharePosition")
    private String accountSharePosition;

    @DatabaseField(columnName = "accountShareState")
    private String accountShareState;

    @DatabaseField(columnName = "accountShareTelephoneCell")
    private String accountShareTelephoneCell;

    @DatabaseField(columnName = "accountShareTelephoneOffice")
    private String accountShareTelephoneOffice;

    @DatabaseField(columnName = "accountShareTwitter")
    private String accountShareTwitter;

    @DatabaseField(columnName = "accountShareWebsite")
    private String accountShareWebsite;

    @DatabaseField(columnName = "accountState")
    private String accountState;

    @DatabaseField(columnName = "accountStatus")
    private String accountStatus;

    @DatabaseField(columnName = "accountTelephoneOffice")
    private String accountTelephoneOffice;

    @DatabaseField(columnName = "accountZip")
    private String accountZip;

    @DatabaseField(columnName = "categoryIDs")
    private String categoryIDs;

    @DatabaseField(columnName = "privateBuildCodes")
    private String privateBuildCodes;

    @DatabaseField(columnName = "profileID")
    private String profileID;

    @DatabaseField(columnName = "pronouns")
    private String pronouns;

    @DatabaseField(columnName = "ribbonIDs")
    private String ribbonIDs;

    @DatabaseField(columnName = "rosterID")
    private String rosterID;

    @DatabaseField(columnName = "trackIDs")
    private String trackIDs;

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountEventID() {
        return accountEventID;
    }

    public void setAccountEventID(String accountEventID) {
        this.accountEventID = accountEventID;
    }

    public String getAccountClientID() {
        return accountClientID;
    }

    public void setAccountClientID(String accountClientID) {
        this.accountClientID = accountClientID;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public String getAppClientID() {
        return appClientID;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public String getAccountFirstName() {
        return accountFirstName;
    }

    public void setAccountFirstName(String accountFirstName) {
        this.accountFirstName = accountFirstName;
    }

    public String getAccountLastName() {
        return accountLastName;
    }

    public void setAccountLastName(String accountLastName) {
        this.accountLastName = accountLastName;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public String getAccountAccessLevel() {
        return accountAccessLevel;
    }

    public void setAccountAccessLevel(String accountAccessLevel) {
        this.accountAccessLevel = accountAccessLevel;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAccountUCodesMp3() {
        return accountUCodesMP3;
    }

    public void setAccountUCodesMP3(String accountUCodesMP3) {
        this.accountUCodesMP3 = accountUCodesMP3;
    }

    public String getAccountUCodesPDF() {
        return accountUCodesPDF;
    }

    public void setAccountUCodesPDF(String accountUCodesPDF) {
        this.accountUCodesPDF = accountUCodesPDF;
    }

    public String getAccountShareFlag() {
        return accountShareFlag;
    }

    public void setAccountShareFlag(String accountShareFlag) {
        this.accountShareFlag = accountShareFlag;
    }

    public String getPrivacyConsent() {
        return privacyConsent;
    }

    public void setPrivacyConsent(String privacyConsent) {
        this.privacyConsent = privacyConsent;
    }

    public String getLockData() {
        return lockData;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }

    public boolean isGdprSigned() {
        return gdprSigned;
    }

    public void setGdprSigned(boolean gdprSigned) {
        this.gdprSigned = gdprSigned;
    }

    public boolean isPrivacySigned() {
        return privacySigned;
    }

    public void setPrivacySigned(boolean privacySigned) {
        this.privacySigned = privacySigned;
    }

    public boolean isFrontMatterSigned() {
        return frontMatterSigned;
    }

    public void setFrontMatterSigned(boolean frontMatterSigned) {
        this.frontMatterSigned = frontMatterSigned;
    }

    public boolean isPosterQualitySet() {
        return posterQualitySet;
    }

    public void setPosterQualitySet(boolean posterQualitySet) {
        this.posterQualitySet = posterQualitySet;
    }

    public String getPosterQuality() {
        return posterQuality;
    }

    public void setPosterQuality(String posterQuality) {
        this.posterQuality = posterQuality;
    }

    public boolean isShareProfileEntered() {
        return shareProfileEntered;
    }

    public void setShareProfileEntered(boolean shareProfileEntered) {
        this.shareProfileEntered = shareProfileEntered;
    }

    public void setRoleJson(String roleJson) {
        this.roleJson = roleJson;
    }


    public String getLeadJson() {
        return leadJSON;
    }

    public void setLeadJSON(String leadJSON) {
        this.leadJSON = leadJSON;
    }

    /** The lead-retrieval JSON parsed, or null when the account has none or it does not parse. */
    public LeadJson getLeadJsonObject() {
        return LeadJson.parse(leadJSON);
    }

    /**
     * Whether the account's access level is among levels, a text such as "Basic,Premium". An
     * empty text or one containing "All" admits everyone; "Basic" and "Express" are the same level.
     */
    public boolean hasAppUserAccess(String levels) {
        if (levels == null || levels.isEmpty() || levels.contains("All")) {
            return true;
        }
        if (accountAccessLevel == null) {
            return false;
        }
        String allowed = levels;
        if ("Basic".equals(accountAccessLevel)) {
            allowed = allowed.replace("Express", "Basic");
        } else if ("Express".equals(accountAccessLevel)) {
            allowed = allowed.replace("Basic", "Express");
        }
        return allowed.contains(accountAccessLevel);
    }

    /** Whether the account's role is one of the roles allowed to browse team members. */
    public boolean hasTeamMemberAccess(List<String> roles) {
        return role != null && roles != null && roles.contains(role);
    }

    public void setAccountAppDataStorage(String accountAppDataStorage) {
        this.accountAppDataStorage = accountAppDataStorage;
    }

    public void setAccountAppPush(String accountAppPush) {
        this.accountAppPush = accountAppPush;
    }

    public void setAccountAssocID(String accountAssocID) {
        this.accountAssocID = accountAssocID;
    }

    public void setAccountAttendeeFlag(String accountAttendeeFlag) {
        this.accountAttendeeFlag = accountAttendeeFlag;
    }

    public void setAccountCity(String accountCity) {
        this.accountCity = accountCity;
    }

    public void setAccountCountry(String accountCountry) {
        this.accountCountry = accountCountry;
    }

    public void setAccountCustom1(String accountCustom1) {
        this.accountCustom1 = accountCustom1;
    }

    public void setAccountCustom2(String accountCustom2) {
        this.accountCustom2 = accountCustom2;
    }

    public void setAccountCustom3(String accountCustom3) {
        this.accountCustom3 = accountCustom3;
    }

    public void setAccountCustom4(String accountCustom4) {
        this.accountCustom4 = accountCustom4;
    }

    public void setAccountCustom5(String accountCustom5) {
        this.accountCustom5 = accountCustom5;
    }

    public void setAccountCustom6(String accountCustom6) {
        this.accountCustom6 = accountCustom6;
    }

    public void setAccountCustom7(String accountCustom7) {
        this.accountCustom7 = accountCustom7;
    }

    public void setAccountCustom8(String accountCustom8) {
        this.accountCustom8 = accountCustom8;
    }

    public void setAccountCustom9(String accountCustom9) {
        this.accountCustom9 = accountCustom9;
    }

    public void setAccountCustom10(String accountCustom10) {
        this.accountCustom10 = accountCustom10;
    }

    public void setAccountDateCreated(String accountDateCreated) {
        this.accountDateCreated = accountDateCreated;
    }

    public void setAccountDateLastLoginApp(String accountDateLastLoginApp) {
        this.accountDateLastLoginApp = accountDateLastLoginApp;
    }

    public void setAccountDateLastLoginWebsite(String accountDateLastLoginWebsite) {
        this.accountDateLastLoginWebsite = accountDateLastLoginWebsite;
    }

    public void setAccountLoginsApp(String accountLoginsApp) {
        this.accountLoginsApp = accountLoginsApp;
    }

    public void setAccountLoginsWebsite(String accountLoginsWebsite) {
        this.accountLoginsWebsite = accountLoginsWebsite;
    }

    public void setAccountQrCodeBlob(String accountQrCodeBlob) {
        this.accountQrCodeBlob = accountQrCodeBlob;
    }

    public void setAccountRegID(String accountRegID) {
        this.accountRegID = accountRegID;
    }

    public void setAccountShareBiography(String accountShareBiography) {
        this.accountShareBiography = accountShareBiography;
    }

    public void setAccountShareBlog(String accountShareBlog) {
        this.accountShareBlog = accountShareBlog;
    }

    public void setAccountShareCity(String accountShareCity) {
        this.accountShareCity = accountShareCity;
    }

    public void setAccountShareCompaniesFlag(String accountShareCompaniesFlag) {
        this.accountShareCompaniesFlag = accountShareCompaniesFlag;
    }

    public void setAccountShareCountry(String accountShareCountry) {
        this.accountShareCountry = accountShareCountry;
    }

    public void setAccountShareDateUpdated(String accountShareDateUpdated) {
        this.accountShareDateUpdated = accountShareDateUpdated;
    }

    public void setAccountShareEmail(String accountShareEmail) {
        this.accountShareEmail = accountShareEmail;
    }

    public void setAccountShareFacebook(String accountShareFacebook) {
        this.accountShareFacebook = accountShareFacebook;
    }

    public void setAccountShareFavFlag(String accountShareFavFlag) {
        this.accountShareFavFlag = accountShareFavFlag;
    }

    public void setAccountShareFirstName(String accountShareFirstName) {
        this.accountShareFirstName = accountShareFirstName;
    }

    public void setAccountShareLastName(String accountShareLastName) {
        this.accountShareLastName = accountShareLastName;
    }

    public void setAccountShareLinkedIn(String accountShareLinkedIn) {
        this.accountShareLinkedIn = accountShareLinkedIn;
    }

    public void setAccountShareOrganization(String accountShareOrganization) {
        this.accountShareOrganization = accountShareOrganization;
    }

    public void setAccountSharePosition(String accountSharePosition) {
        this.accountSharePosition = accountSharePosition;
    }

    public void setAccountShareState(String accountShareState) {
        this.accountShareState = accountShareState;
    }

    public void setAccountShareTelephoneCell(String accountShareTelephoneCell) {
        this.accountShareTelephoneCell = accountShareTelephoneCell;
    }

    public void setAccountShareTelephoneOffice(String accountShareTelephoneOffice) {
        this.accountShareTelephoneOffice = accountShareTelephoneOffice;
    }

    public void setAccountShareTwitter(String accountShareTwitter) {
        this.accountShareTwitter = accountShareTwitter;
    }

    public void setAccountShareWebsite(String accountShareWebsite) {
        this.accountShareWebsite = accountShareWebsite;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAccountTelephoneOffice(String accountTelephoneOffice) {
        this.accountTelephoneOffice = accountTelephoneOffice;
    }

    public void setAccountZip(String accountZip) {
        this.accountZip = accountZip;
    }

    public void setCategoryIDs(String categoryIDs) {
        this.categoryIDs = categoryIDs;
    }

    public void setPrivateBuildCodes(String privateBuildCodes) {
        this.privateBuildCodes = privateBuildCodes;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }

    public void setPronouns(String pronouns) {
        this.pronouns = pronouns;
    }

    public void setRibbonIDs(String ribbonIDs) {
        this.ribbonIDs = ribbonIDs;
    }

    public void setRosterID(String rosterID) {
        this.rosterID = rosterID;
    }

    public void setTrackIDs(String trackIDs) {
        this.trackIDs = trackIDs;
    }

    /**
     * The lead-retrieval JSON of an account or an event config. Each part is present only where
     * the server sends it.
     */
    public static class LeadJson {

        /** The signed-in staff member as a lead-retrieval user. */
        public LeadInfo leadInfo;

        /** The staff member's lead data, with its questions. */
        public Data data;

        /** The event's licence key and IV numbers. */
        public LicenseSettings licenseSettings;

        /** The lead-retrieval configuration version. */
        public Config config;

        /** Paging of the lead list download. */
        public LeadConfig leadConfig;

        /** The licence held on this device. */
        public License license;

        /** The licence held on this device, as the lead screens read it (the server sends it as license). */
        public License getLeadLicense() { return license; }

        /** The staff member's exhibitor and staff ids. */
        public LeadStaff leadStaff;

        /** Parses json; null when it is empty or not valid. */
        public static LeadJson parse(String json) {
            if (json == null || json.trim().isEmpty()) {
                return null;
            }
            try {
                LeadJson lead = new Gson().fromJson(json, LeadJson.class);
                // The booth's questions come in data.items; the questions screen reads them as leadInfo.questions.
                if (lead != null && lead.leadInfo != null && lead.leadInfo.questions == null && lead.data != null) {
                    lead.leadInfo.questions = lead.data.items;
                }
                return lead;
            } catch (JsonParseException e) {
                return null;
            }
        }

        public static class LeadInfo {
            public int userId;
            public int exhibitorId;
            public String leadId;
            public String leadEmail;
            public String firstName;
            public String lastName;
            public String position;
            public String organization;
            public String email;
            public List<Question> questions;
        }

        public static class Data {
            public int userId;
            public int exhibitorId;
            public List<Question> items;
        }

        public static class LicenseSettings {
            public int leadLicense;
            public int leadIV;
        }

        public static class Config {
            public int version;
        }

        public static class LeadConfig {
            public int offset;
            public int limit;
        }

        public static class License {
            public int licenseId;
            public int accountId;
        }

        public static class LeadStaff {
            public int exhibitorId;
            public int staffId;
        }
    }

    /** The private build codes the account holds ("@@@", comma or "|" separated); they unlock private presentation rows. */
    public String getPrivateBuildCodes() {
        return privateBuildCodes;
    }

    /** The home-screen tiles this account's role adds (roleJson); empty when there are none. */
    public List<com.velnevio.mydefaultpname.home.HomeScreenWidget> getRoleTiles() {
        if (roleJson == null || roleJson.trim().isEmpty()) {
            return new java.util.ArrayList<>();
        }
        try {
            com.velnevio.mydefaultpname.home.HomeScreenWidget[] tiles = new com.google.gson.Gson()
                    .fromJson(roleJson, com.velnevio.mydefaultpname.home.HomeScreenWidget[].class);
            return tiles == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(java.util.Arrays.asList(tiles));
        } catch (com.google.gson.JsonParseException e) {
            return new java.util.ArrayList<>();
        }
    }

    public int getId() {
        return id;
    }
}
