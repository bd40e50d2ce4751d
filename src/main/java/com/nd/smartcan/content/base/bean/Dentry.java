package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.content.s3.model.S3INode;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * A directory entry of the content service: a file or folder (type 1 folder, 2 file), its path,
 * ids and the file's inode (size, md5, mime). valid is -1 for an entry being uploaded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dentry implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("dentry_id")
    private UUID dentryId;
    @JsonProperty("parent_id")
    private UUID parentId;
    @JsonProperty("path")
    private String path;
    @JsonProperty("name")
    private String name;
    @JsonProperty("other_name")
    private String otherName;
    @JsonProperty("type")
    private int type;
    @JsonProperty("inode_id")
    private UUID inodeId;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("info")
    private Map<String, Object> info;
    @JsonProperty("flag")
    private int flag;
    @JsonProperty("valid")
    private int valid;
    @JsonProperty("expire_at")
    private long expireAt;
    @JsonProperty("hits")
    private long hits;
    @JsonProperty("create_at")
    private Long createAt;
    @JsonProperty("update_at")
    private Long updateAt;
    @JsonProperty("scope")
    private int scope;
    @JsonProperty("inode")
    private S3INode inode;

    public UUID getDentryId() {
        return dentryId;
    }

    public void setDentryId(UUID dentryId) {
        this.dentryId = dentryId;
    }

    public UUID getParentId() {
        return parentId;
    }

    public void setParentId(UUID parentId) {
        this.parentId = parentId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UUID getInodeId() {
        return inodeId;
    }

    public void setInodeId(UUID inodeId) {
        this.inodeId = inodeId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Map<String, Object> getInfo() {
        return info;
    }

    public void setInfo(Map<String, Object> info) {
        this.info = info;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public long getHits() {
        return hits;
    }

    public void setHits(long hits) {
        this.hits = hits;
    }

    public Long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public S3INode getINode() {
        return inode;
    }

    public void setINode(S3INode inode) {
        this.inode = inode;
    }
}
