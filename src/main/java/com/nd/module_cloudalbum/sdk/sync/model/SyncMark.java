package com.nd.module_cloudalbum.sdk.sync.model;

/**
 * A row of t_sync_mark: an album (or catalog) that has a local copy, its parent and version.
 */
public class SyncMark {
    private String id;
    private SyncType syncType;
    private String parentId;
    private SyncType parentType;
    private String ver;
    private SyncState syncState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSyncType(SyncType syncType) {
        this.syncType = syncType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentType(SyncType parentType) {
        this.parentType = parentType;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setSyncState(SyncState syncState) {
        this.syncState = syncState;
    }
}
