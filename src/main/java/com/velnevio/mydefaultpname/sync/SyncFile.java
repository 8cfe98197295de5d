package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A queued file upload (OrmDataStore type 24). The store names no key column for it.
 */
@DatabaseTable(tableName = "SyncFile")
public class SyncFile {

    @DatabaseField(generatedId = true)
    private int id;
}
