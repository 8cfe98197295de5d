package com.velnevio.mydefaultpname.container;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A container (a group of event apps) loaded from the container XML (OrmDataStore type 6).
 */
@DatabaseTable(tableName = "ContainerInfo")
public class ContainerInfo {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "containerID")
    private String containerID;

    public String getContainerID() {
        return containerID;
    }

    public void setContainerID(String containerID) {
        this.containerID = containerID;
    }
}
