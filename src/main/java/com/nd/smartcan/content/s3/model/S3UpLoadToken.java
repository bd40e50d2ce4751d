/*
 * Maps the JSON record returned for an upload request onto public fields, one per snake_case key.
 * The key strings are compile-time constants so they can be used inside the @JsonProperty
 * annotations. Jackson fills the nested inode and upload_params objects using the mappings of
 * S3INode and S3UpLoadParams, so the upload settings a client needs are read from mUpLoadParams.
 */
package com.nd.smartcan.content.s3.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.UUID;

/**
 * S3UpLoadToken
 */
public class S3UpLoadToken {
    private static final String KEY_DENTRY_ID   = "dentry_id";
    private static final String KEY_PARENT_ID   = "parent_id";
    private static final String KEY_TYPE        = "type";
    private static final String KEY_INODE_ID    = "inode_id";
    private static final String KEY_NAME        = "name";
    private static final String KEY_OTHER_NAME  = "other_name";
    private static final String KEY_PATH        = "path";
    private static final String KEY_FLAG        = "flag";
    private static final String KEY_INFO        = "info";
    private static final String KEY_CREATE_AT   = "create_at";
    private static final String KEY_EXPIRE_AT   = "expire_at";
    private static final String KEY_UPDATE_AT   = "update_at";
    private static final String KEY_HITS        = "hits";
    private static final String KEY_SERVICE_ID  = "service_id";
    private static final String KEY_SCOPE       = "scope";
    private static final String KEY_UID         = "uid";
    private static final String KEY_INODE       = "inode";
    private static final String KEY_UPLOAD_PARAMS = "upload_params";
    /** constructor **/
    public S3UpLoadToken () {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonProperty(KEY_DENTRY_ID)
    public UUID mDentryId;
    @JsonProperty(KEY_PARENT_ID)
    public UUID mParentId;
    @JsonProperty(KEY_TYPE)
    public int mType;
    @JsonProperty(KEY_INODE_ID)
    public UUID mINodeId;
    @JsonProperty(KEY_NAME)
    public String mName;
    @JsonProperty(KEY_OTHER_NAME)
    public String mOtherName;
    @JsonProperty(KEY_PATH)
    public String mPath;
    @JsonProperty(KEY_FLAG)
    public int mFlag;
    /**
     * A raw Map, so its content types are whatever Jackson produces for the JSON value, such as
     * nested maps, lists, strings or numbers.
     */
    @JsonProperty(KEY_INFO)
    public Map mInfo;
    /**
     * Timestamps are Long objects and stay null when their key is absent, unlike the int fields
     * such as type, flag and hits, which default to 0.
     */
    @JsonProperty(KEY_CREATE_AT)
    public Long mCreateAt;
    @JsonProperty(KEY_EXPIRE_AT)
    public Long mExpireAt;
    @JsonProperty(KEY_UPDATE_AT)
    public Long mUpdateAt;
    @JsonProperty(KEY_HITS)
    public int mHits;
    @JsonProperty(KEY_SERVICE_ID)
    public UUID mServiceId;
    @JsonProperty(KEY_SCOPE)
    public int mScope;
    @JsonProperty(KEY_UID)
    public Long mUid;
    @JsonProperty(KEY_INODE)
    public S3INode mINode;
    @JsonProperty(KEY_UPLOAD_PARAMS)
    public S3UpLoadParams mUpLoadParams;
}
