package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One change queued for upload. Its payload is either postData ("@@@"-joined values) or, for the
 * favourite pushes, the SyncParam rows that refer to it.
 */
@DatabaseTable(tableName = "SyncData")
public class SyncData implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "dataId")
    private String dataId;

    @DatabaseField(columnName = "dataType")
    private String dataType;

    @DatabaseField(columnName = "postData")
    private String postData;

    @DatabaseField(columnName = "appEventID")
    private String appEventID;

    @DatabaseField(columnName = "appClientID")
    private String appClientID;

    /** "0" until the record has been pushed. */
    @DatabaseField(columnName = "synced")
    private String synced;

    /** Filled by the ORM when the record is read back; not carried when serialized. */
    @ForeignCollectionField(eager = true)
    private transient ForeignCollection<SyncParam> paramCollection;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setSynced(String synced) {
        this.synced = synced;
    }

    public ForeignCollection<SyncParam> getParamCollection() {
        return paramCollection;
    }

    /** True when SyncParam rows refer to this record. */
    public boolean hasParams() {
        return paramCollection != null && !paramCollection.isEmpty();
    }
    /** The event the change belongs to. */
    public String getAppEventID() {
        return appEventID;
    }

    /** "1" once the record has been pushed. */
    public String getSynced() {
        return synced;
    }
}
