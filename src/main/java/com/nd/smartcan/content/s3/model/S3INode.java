/*
 * Holds the metadata of a stored file node as a plain data object that Jackson maps to and from
 * JSON with snake_case keys. Each field and its getter and setter carry the same @JsonProperty
 * name, so all three bind to one JSON key such as "inode_id" or "create_at". Jackson builds
 * instances through the no-argument constructor and the setters. The second constructor fills
 * every field at once for code that assembles a node by hand. No field is checked or derived, so
 * values pass through exactly as given.
 */
package com.nd.smartcan.content.s3.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.UUID;

/**
 * S3INode
 */
public class S3INode {
    /**
     * constructor of class S3INode
     */
    public S3INode(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * constructor of class S3INode
     * @param iNodeId inode id
     * @param mMd5 md5
     * @param mSize size
     * @param mIME type of file
     * @param mExt ext
     * @param mMeta meta
     * @param mLinks links
     * @param IP IP
     * @param createAt date of create
     */
    public S3INode(UUID   iNodeId,
            String mMd5,
            long   mSize,
            String mIME,
            String mExt,
            Map<String, Object> mMeta,
            int   mLinks,
            String IP,
            Long   createAt) {
        // Values are stored as given with no checks; the meta map is kept by reference, so later
        // changes to the caller's map show through getMeta().
        super();
        this.mINodeId  = iNodeId;
        this.mMd5     = mMd5;
        this.mSize    = mSize;
        this.mMIME    = mIME;
        this.mExt     = mExt;
        this.mMeta    = mMeta;
        this.mLinks   = mLinks;
        this.mIP      = IP;
        this.mCreateAt = createAt;
    }

    @JsonProperty("inode_id")
    public final UUID getINodeId() {
        return mINodeId;
    }

    @JsonProperty("inode_id")
    public final void setINodeId(UUID inodeId) {
        this.mINodeId = inodeId;
    }

    @JsonProperty("md5")
    public final String getMd5() {
        return mMd5;
    }

    @JsonProperty("md5")
    public final void setMd5(String md5) {
        this.mMd5= md5;
    }

    @JsonProperty("size")
    public final long getSize() {
        return mSize;
    }

    @JsonProperty("size")
    public final void setSize(long size) {
        this.mSize= size;
    }

    @JsonProperty("mime")
    public final String getMIME() {
        return mMIME;
    }

    @JsonProperty("mime")
    public final void setMIME(String mIME) {
        this.mMIME = mIME;
    }

    @JsonProperty("ext")
    public final String getExt() {
        return mExt;
    }

    @JsonProperty("ext")
    public final void setExt(String ext) {
        this.mExt = ext;
    }

    @JsonProperty("meta")
    public final Map<String, Object> getMeta() {
        return mMeta;
    }

    @JsonProperty("meta")
    public final void setMeta(Map<String, Object> meta) {
        this.mMeta = meta;
    }

    @JsonProperty("links")
    public final int getLinks() {
        return mLinks;
    }

    @JsonProperty("links")
    public final void setLinks(int links) {
        this.mLinks = links;
    }

    @JsonProperty("ip")
    public final String getIP() {
        return mIP;
    }

    @JsonProperty("ip")
    public final void setIP(String IP) {
        this.mIP= IP;
    }

    @JsonProperty("create_at")
    public final Long getCreateAt() {
        return mCreateAt;
    }

    @JsonProperty("create_at")
    public final void setCreateAt(Long createAt) {
        this.mCreateAt= createAt;
    }

    @JsonProperty("inode_id")
    private UUID   mINodeId;
    @JsonProperty("md5")
    private String mMd5;
    /**
     * A primitive long, so a JSON object without "size" leaves it at 0, while create_at is a Long
     * and stays null when its key is absent.
     */
    @JsonProperty("size")
    private long   mSize;
    @JsonProperty("mime")
    private String mMIME;
    @JsonProperty("ext")
    private String mExt;
    /**
     * Free-form metadata whose values are whatever Jackson produces for each JSON value, such as
     * nested maps, lists, strings or numbers.
     */
    @JsonProperty("meta")
    private Map<String, Object> mMeta;
    @JsonProperty("links")
    private int mLinks;
    @JsonProperty("ip")
    private String mIP;
    @JsonProperty("create_at")
    private Long   mCreateAt;
}
