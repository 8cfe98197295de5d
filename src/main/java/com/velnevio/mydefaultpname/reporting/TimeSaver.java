package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table behind the application-wide store (OrmDataStore's EventScribeApplication form), keyed
 * by "id".
 */
@DatabaseTable(tableName = "TimeSaver")
public class TimeSaver {

    @DatabaseField(generatedId = true)
    private int id;
}
