/*
 * ORMLite row type pairing a long URL with its short form; it holds no logic beyond plain getters
 * and setters for its three columns.
 */
package com.velnevio.mydefaultpname.bitly;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A shortened link kept so that the same long URL is not shortened twice.
 */
@DatabaseTable(tableName = "BitlyData")
public class BitlyData {

    /**
     * The database assigns this id when the row is created, so a new object needs no setId before
     * it is saved.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "longUrl")
    private String longUrl;

    @DatabaseField(columnName = "shortUrl")
    private String shortUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLongUrl() {
        return longUrl;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
