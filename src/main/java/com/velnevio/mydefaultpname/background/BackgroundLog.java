package com.velnevio.mydefaultpname.background;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** When a background download last ran (ms since the epoch). */
@DatabaseTable(tableName = "BackgroundLog")
public class BackgroundLog {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "lastDownloadedTimestamp")
    private long lastDownloadedTimestamp;

    public long getLastDownloadedTimestamp() {
        return lastDownloadedTimestamp;
    }
}
