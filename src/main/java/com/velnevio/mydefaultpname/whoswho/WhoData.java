/*
 * Maps one who's-who row of an event. It holds a text key the caller supplies, personal and
 * contact details in short-named fields stored under readable column names, an HTML bio, a
 * bookmark flag kept as text and a contacts flag. The getters and setters pass values through
 * unchanged, with two exceptions: the custom fields are split when read, and isBookmarked reads
 * the flag leniently. Instances are Serializable, so a person can be passed whole.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A who's-who person of an event, keyed by id. Custom fields are stored "@@@"-joined.
 */
@DatabaseTable(tableName = "WhoData")
public class WhoData implements Serializable {

    /**
     * With id = true this text is the primary key, and the ORM does not generate it, so it must be
     * set before saving.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "appEventID")
    private String appEventID;
    /**
     * The field initializer and the column default are both "0", so a person counts as not
     * bookmarked until the flag is set.
     */
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    private String bookmarked = "0";
    /**
     * From here on, the field names differ from the column names. Queries on the table name the
     * column, for example firstName and not whoFN.
     */
    @DatabaseField(columnName = "firstName")
    private String whoFN;
    @DatabaseField(columnName = "middleInitial")
    private String whoMI;
    @DatabaseField(columnName = "lastName")
    private String whoLN;
    @DatabaseField(columnName = "suffix")
    private String whoSU;
    @DatabaseField(columnName = "credentials")
    private String whoCR;
    @DatabaseField(columnName = "position")
    private String whoPO;
    @DatabaseField(columnName = "organization")
    private String whoORG;
    @DatabaseField(columnName = "specialty")
    private String whoSpecialty;
    @DatabaseField(columnName = "city")
    private String whoCity;
    @DatabaseField(columnName = "state")
    private String whoST;
    @DatabaseField(columnName = "country")
    private String whoCountry;
    /** Photo file name on the photo upload host. */
    @DatabaseField(columnName = "photo")
    private String whoPhoto;
    @DatabaseField(columnName = "email")
    private String whoEmail;
    @DatabaseField(columnName = "cellPhone")
    private String whoCell;
    @DatabaseField(columnName = "linkedIn")
    private String whoLI;
    /** HTML biography. */
    @DatabaseField(columnName = "bio")
    private String whoBio;
    /**
     * This holds the joined text as stored. The setter takes it already joined, so callers must
     * join the values with "@@@" themselves.
     */
    @DatabaseField(columnName = "customFields")
    private String whoWhosCustomFields;
    /**
     * Unlike bookmarked, this flag is kept as a real boolean and not as text.
     */
    @DatabaseField(columnName = "addedToContacts")
    private boolean addedToContacts;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAppEventID() { return appEventID; }
    public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
    public String getBookmarked() { return bookmarked; }
    /**
     * The text is stored as given. isBookmarked then accepts "1" or "true" in any letter case.
     */
    public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }
    public String getWhoFN() { return whoFN; }
    public void setWhoFN(String whoFN) { this.whoFN = whoFN; }
    public String getWhoMI() { return whoMI; }
    public void setWhoMI(String whoMI) { this.whoMI = whoMI; }
    public String getWhoLN() { return whoLN; }
    public void setWhoLN(String whoLN) { this.whoLN = whoLN; }
    public String getWhoSU() { return whoSU; }
    public void setWhoSU(String whoSU) { this.whoSU = whoSU; }
    public String getWhoCR() { return whoCR; }
    public void setWhoCR(String whoCR) { this.whoCR = whoCR; }
    public String getWhoPO() { return whoPO; }
    public void setWhoPO(String whoPO) { this.whoPO = whoPO; }
    public String getWhoORG() { return whoORG; }
    public void setWhoORG(String whoORG) { this.whoORG = whoORG; }
    public String getWhoSpecialty() { return whoSpecialty; }
    public void setWhoSpecialty(String whoSpecialty) { this.whoSpecialty = whoSpecialty; }
    public String getWhoCity() { return whoCity; }
    public void setWhoCity(String whoCity) { this.whoCity = whoCity; }
    public String getWhoST() { return whoST; }
    public void setWhoST(String whoST) { this.whoST = whoST; }
    public String getWhoCountry() { return whoCountry; }
    public void setWhoCountry(String whoCountry) { this.whoCountry = whoCountry; }
    public String getWhoPhoto() { return whoPhoto; }
    public void setWhoPhoto(String whoPhoto) { this.whoPhoto = whoPhoto; }
    public String getWhoEmail() { return whoEmail; }
    public void setWhoEmail(String whoEmail) { this.whoEmail = whoEmail; }
    public String getWhoCell() { return whoCell; }
    public void setWhoCell(String whoCell) { this.whoCell = whoCell; }
    public String getWhoLI() { return whoLI; }
    public void setWhoLI(String whoLI) { this.whoLI = whoLI; }
    public String getWhoBio() { return whoBio; }
    public void setWhoBio(String whoBio) { this.whoBio = whoBio; }
    public boolean getAddedToContacts() { return addedToContacts; }
    public void setAddedToContacts(boolean addedToContacts) { this.addedToContacts = addedToContacts; }

    /** The custom fields in stored order, e.g. "A@@@B" gives [A, B]; none gives an empty list. */
    public List<String> getWhoWhosCustomFields() {
        // Null and empty text both give a new empty list, where "".split would instead give a
        // one-item list holding an empty string.
        if (whoWhosCustomFields == null || whoWhosCustomFields.isEmpty()) {
            return new ArrayList<>();
        }
        // The parts are copied into an ArrayList so callers can add or remove items, which the
        // fixed-size Arrays.asList list would refuse. split drops trailing empty parts, so
        // "A@@@B@@@" gives [A, B], while "A@@@@@@B" keeps an empty middle item.
        return new ArrayList<>(Arrays.asList(whoWhosCustomFields.split("@@@")));
    }

    /**
     * The text is stored unchanged: it is not split or checked here, only when
     * getWhoWhosCustomFields reads it.
     */
    public void setWhoWhosCustomFields(String joined) { this.whoWhosCustomFields = joined; }

    public boolean isBookmarked() {
        // This accepts "1" or "true" in any letter case, such as "TRUE". Null, "0" or any other
        // text counts as not bookmarked.
        return "1".equals(bookmarked) || "true".equalsIgnoreCase(bookmarked);
    }
}
