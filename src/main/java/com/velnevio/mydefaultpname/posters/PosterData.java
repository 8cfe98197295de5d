package com.velnevio.mydefaultpname.posters;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ServerRedirect;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One poster of an event, keyed by posterID. Column names are the ones the menus and searches
 * query ("track", "session", "posterDate", "posterStartTimeUNIX", ...).
 */
@DatabaseTable(tableName = "PosterData")
public class PosterData implements Serializable {

    @DatabaseField(columnName = "posterID", id = true)
    private String posterID;
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    @DatabaseField(columnName = "appClientID")
    private String appClientID;
    @DatabaseField(columnName = "posterNumber")
    private String posterNumber;
    @DatabaseField(columnName = "posterTitle")
    private String posterTitle;
    @DatabaseField(columnName = "posterTitleSorting")
    private String posterTitleSorting;
    @DatabaseField(columnName = "posterAbstract")
    private String posterAbstract;
    @DatabaseField(columnName = "posterKeywords")
    private String posterKeywords;
    @DatabaseField(columnName = "track")
    private String posterTrack;
    @DatabaseField(columnName = "session")
    private String posterSessionName;
    @DatabaseField(columnName = "topic")
    private String topic;
    @DatabaseField(columnName = "buildCodeFilter")
    private String buildCodeFilter;
    @DatabaseField(columnName = "room")
    private String room;
    @DatabaseField(columnName = "posterDate")
    private String posterDate;
    @DatabaseField(columnName = "posterStartTime")
    private String startTime;
    @DatabaseField(columnName = "posterEndTime")
    private String endTime;
    @DatabaseField(columnName = "posterStartTimeUNIX")
    private String startTimeUNIX;
    @DatabaseField(columnName = "posterEndTimeUNIX")
    private String endUNIX;
    @DatabaseField(columnName = "blueText")
    private String blueText;
    @DatabaseField(columnName = "yellowText")
    private String yellowText;
    @DatabaseField(columnName = "redText")
    private String redText;
    /** Badge list as JSON, parsed by the callers with Gson into Badges. */
    @DatabaseField(columnName = "badges")
    private String badges;
    /** Comma-separated secondary menu buttons. */
    @DatabaseField(columnName = "posterButtons")
    private String posterButtons;
    @DatabaseField(columnName = "posterHarvesterPID")
    private String posterHarvesterPID;
    /** URL of the full poster image; empty when the poster has no image. */
    @DatabaseField(columnName = "posterImage")
    private String posterImage;
    /** URL of the poster's audio; empty when the poster has none. */
    @DatabaseField(columnName = "posterAudio")
    private String posterAudio;
    @DatabaseField(columnName = "posterPresenterName")
    private String posterPresenterName;
    @DatabaseField(columnName = "posterPresenterFirstName")
    private String posterPresenterFirstName;
    @DatabaseField(columnName = "posterPresenterLastname")
    private String posterPresenterLastname;
    @DatabaseField(columnName = "presenterBiography")
    private String presenterBiography;
    @DatabaseField(columnName = "presenterOrganization")
    private String presenterOrganization;
    @DatabaseField(columnName = "presenterPosition")
    private String presenterPosition;
    @DatabaseField(columnName = "presenterPhotoFileName")
    private String presenterPhotoFileName;
    @DatabaseField(columnName = "photoUrl")
    private String photoUrl;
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
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = "0";
    @DatabaseField(columnName = "viewed", defaultValue = "0")
    private String viewed = "0";
    @DatabaseField(columnName = "notes")
    private String notes;
    @DatabaseField(columnName = "addedToContacts")
    private boolean addedToContacts;

    /** Size of the downloaded files, set by the downloads screen; not a column. */
    private long filesize;

    public String getPosterID() { return posterID; }
    public void setPosterID(String posterID) { this.posterID = posterID; }
    /** The poster id under its short name, as reports use it. */
    public String getId() { return posterID; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getAppClientID() { return appClientID; }
    public void setAppClientID(String appClientID) { this.appClientID = appClientID; }
    public String getPosterNumber() { return posterNumber; }
    public void setPosterNumber(String posterNumber) { this.posterNumber = posterNumber; }
    public String getNumber() { return posterNumber; }
    public String getPosterTitle() { return posterTitle; }
    public void setPosterTitle(String posterTitle) { this.posterTitle = posterTitle; }
    public String getTitle() { return posterTitle; }
    public String getPosterTitleSorting() { return posterTitleSorting; }
    public void setPosterTitleSorting(String posterTitleSorting) { this.posterTitleSorting = posterTitleSorting; }
    public String getPosterAbstract() { return posterAbstract; }
    public void setPosterAbstract(String posterAbstract) { this.posterAbstract = posterAbstract; }
    public String getPosterKeywords() { return posterKeywords; }
    public void setPosterKeywords(String posterKeywords) { this.posterKeywords = posterKeywords; }
    public String getPosterTrack() { return posterTrack; }
    public void setPosterTrack(String posterTrack) { this.posterTrack = posterTrack; }
    public String getPosterSessionName() { return posterSessionName; }
    public void setPosterSessionName(String posterSessionName) { this.posterSessionName = posterSessionName; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getBuildCodeFilter() { return buildCodeFilter; }
    public void setBuildCodeFilter(String buildCodeFilter) { this.buildCodeFilter = buildCodeFilter; }
    public String getRoom() { return room; }
    public void setRoom(String room) { this.room = room; }
    public String getPosterDate() { return posterDate; }
    public void setPosterDate(String posterDate) { this.posterDate = posterDate; }
    public String getDate() { return posterDate; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getStartTimeUNIX() { return startTimeUNIX; }
    public void setStartTimeUNIX(String startTimeUNIX) { this.startTimeUNIX = startTimeUNIX; }
    public String getEndUNIX() { return endUNIX; }
    public void setEndUNIX(String endUNIX) { this.endUNIX = endUNIX; }
    public String getBlueText() { return blueText; }
    public void setBlueText(String blueText) { this.blueText = blueText; }
    public String getYellowText() { return yellowText; }
    public void setYellowText(String yellowText) { this.yellowText = yellowText; }
    public String getRedText() { return redText; }
    public void setRedText(String redText) { this.redText = redText; }
    public String getBadges() { return badges; }
    public void setBadges(String badges) { this.badges = badges; }
    public String getPosterButtons() { return posterButtons; }
    public void setPosterButtons(String posterButtons) { this.posterButtons = posterButtons; }
    public String getPosterHarvesterPID() { return posterHarvesterPID; }
    public void setPosterHarvesterPID(String posterHarvesterPID) { this.posterHarvesterPID = posterHarvesterPID; }
    public String getPosterImage() { return posterImage; }
    public void setPosterImage(String posterImage) { this.posterImage = posterImage; }
    public String getPosterAudio() { return posterAudio; }
    public void setPosterAudio(String posterAudio) { this.posterAudio = posterAudio; }
    public String getPosterPresenterName() { return posterPresenterName; }
    public void setPosterPresenterName(String posterPresenterName) { this.posterPresenterName = posterPresenterName; }
    public String getPosterPresenterFirstName() { return posterPresenterFirstName; }
    public void setPosterPresenterFirstName(String posterPresenterFirstName) { this.posterPresenterFirstName = posterPresenterFirstName; }
    public String getPosterPresenterLastname() { return posterPresenterLastname; }
    public void setPosterPresenterLastname(String posterPresenterLastname) { this.posterPresenterLastname = posterPresenterLastname; }
    public String getPresenterBiography() { return presenterBiography; }
    public void setPresenterBiography(String presenterBiography) { this.presenterBiography = presenterBiography; }
    public String getPresenterOrganization() { return presenterOrganization; }
    public void setPresenterOrganization(String presenterOrganization) { this.presenterOrganization = presenterOrganization; }
    public String getPresenterPosition() { return presenterPosition; }
    public void setPresenterPosition(String presenterPosition) { this.presenterPosition = presenterPosition; }
    public String getPresenterPhotoFileName() { return presenterPhotoFileName; }
    public void setPresenterPhotoFileName(String presenterPhotoFileName) { this.presenterPhotoFileName = presenterPhotoFileName; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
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
    public String getBookmarked() { return bookmarked; }
    public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }
    public String getViewed() { return viewed; }
    public void setViewed(String viewed) { this.viewed = viewed; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public boolean getAddedToContacts() { return addedToContacts; }
    public void setAddedToContacts(boolean addedToContacts) { this.addedToContacts = addedToContacts; }
    public long getFilesize() { return filesize; }
    public void setFilesize(long filesize) { this.filesize = filesize; }

    /** "First Last" of the primary presenter, skipping empty parts. */
    public String getPresenterFullName() {
        String first = posterPresenterFirstName == null ? "" : posterPresenterFirstName.trim();
        String last = posterPresenterLastname == null ? "" : posterPresenterLastname.trim();
        return (first + " " + last).trim();
    }

    /** The first run of digits in the poster number, e.g. "1234 B" gives "1234"; "" without. */
    public String getPosterNumberNumeric() {
        if (posterNumber == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < posterNumber.length(); i++) {
            char c = posterNumber.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            } else if (digits.length() > 0) {
                break;
            }
        }
        return digits.toString();
    }

    public boolean bmpExists() {
        return !TextUtils.isEmpty(posterImage);
    }

    public boolean hasAudio() {
        return !TextUtils.isEmpty(posterAudio);
    }

    /** The poster image at the given width, e.g. size "300" adds "w=300". */
    public String getThumbnailURL(String size) {
        return withParam(posterImage, "w", size);
    }

    /** Flips the bookmark between "1" and "0". */
    public void toggleBookmark(AccountDetails account) {
        toggleBookmark(account, !isFlagSet(bookmarked));
    }

    /** Sets the bookmark to "1" or "0". The flag belongs to the poster row, not the account. */
    public void toggleBookmark(AccountDetails account, boolean bookmark) {
        bookmarked = bookmark ? "1" : "0";
    }

    /**
     * The "@@@"-joined record the poster bookmark push reads: event, client, account id, poster
     * id, account key, bookmark flag, first name, last name, email.
     */
    public String getSyncPostData(AccountDetails account) {
        return appEventID + "@@@" + appClientID + "@@@" + account.getAccountID() + "@@@" + posterID
                + "@@@" + account.getAccountKey() + "@@@" + (isFlagSet(bookmarked) ? "1" : "0")
                + "@@@" + account.getAccountFirstName() + "@@@" + account.getAccountLastName()
                + "@@@" + account.getAccountEmail();
    }


    /** Removes the poster file downloaded at the given quality. */
    public void deleteDownloads(ConfigInfo config, String quality) {
        File file = localFile(quality);
        if (file.exists()) {
            file.delete();
        }
    }

    /** The poster file kept on the device at the given quality (it may not exist). */
    public File getDownloadedFile(String quality) {
        return localFile(quality);
    }

    private File localFile(String quality) {
        File dir = new File(EventScribeApplication.instance.getFilesDir(), "posters/" + appEventID);
        String suffix = TextUtils.isEmpty(quality) ? "" : "-" + quality;
        return new File(dir, posterID + suffix + ".jpg");
    }

    private static void fetch(String url, File target) {
        File partial = new File(target.getPath() + ".part");
        try {
            target.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerRedirect.redirect(url)).openConnection();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            partial.renameTo(target);
        } catch (Exception e) {
            partial.delete();
        }
    }

    private static String withParam(String url, String name, String value) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(value)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + name + "=" + value;
    }

    private static boolean isFlagSet(String flag) {
        return "1".equals(flag) || "true".equalsIgnoreCase(flag);
    }

    /**
     * Keeps a copy of the poster image on the device (files/posters/<appEventID>/<posterID>.jpg),
     * fetched in the background when it is not there yet.
     */
    public void downloadPoster(AccountDetails account) {
        if (!bmpExists()) {
            return;
        }
        final File target = localFile("");
        if (target.exists()) {
            return;
        }
        final String url = posterImage;
        new Thread(() -> fetch(url, target), "PosterDownload").start();
    }
}
