package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One name=value query parameter of a queued SyncData record. The record must be saved first.
 */
@DatabaseTable(tableName = "SyncParam")
public class SyncParam {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "syncData", foreign = true)
    private SyncData syncData;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "value")
    private String value;

    public SyncParam() {
        // for the ORM
    }

    public SyncParam(SyncData syncData, String name, String value) {
        this.syncData = syncData;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
