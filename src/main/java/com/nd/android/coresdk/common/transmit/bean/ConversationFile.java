/*
 * Holds one conversation file record as Jackson reads it from JSON, mapping snake_case keys such
 * as dentry_id and create_time onto private fields that are exposed by read-only getters. Unknown
 * keys are ignored, and equality rests on the id alone.
 */
package com.nd.android.coresdk.common.transmit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 会话文件信息实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationFile {
    @JsonProperty("id")
    private String mId; // 文件id
    @JsonProperty("dentry_id")
    private String mDentryId; // 文件的dentry id
    @JsonProperty("name")
    private String mFileName; // 文件名
    @JsonProperty("uid")
    private String mOwnerId; // 所有者id
    /**
     * Stored as a long, so values beyond the int range are kept intact.
     */
    @JsonProperty("size")
    private long mFileSize; // 文件大小
    @JsonProperty("create_time")
    private String mCreateTime; // 创建时间
    @JsonProperty("update_time")
    private String mUpdateTime; // 修改时间

    public ConversationFile() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getId() {
        return mId;
    }

    public String getDentryId() {
        return mDentryId;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConversationFile)) {
            return false;
        }

        ConversationFile that = (ConversationFile) o;

        // Only mId is compared: two records with id "a" but different names are equal, and two
        // records whose ids are both null are also equal.
        return mId != null ? mId.equals(that.mId) : that.mId == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal records always share a hash
        // code; a null id hashes to 0.
        return mId != null ? mId.hashCode() : 0;
    }
}
