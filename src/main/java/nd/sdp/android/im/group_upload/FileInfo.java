/*
 * Describes a group file for JSON: the type is written as biz, along with dentry_id, name and id.
 * Callers set the type, dentry id and name. The id has no setter here, so it only arrives through
 * deserialised data.
 */
package nd.sdp.android.im.group_upload;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 群文件信息
 */

public class FileInfo {

    @JsonProperty("biz")
    private int mType;
    @JsonProperty("dentry_id")
    private String mDentryId;
    @JsonProperty("name")
    private String mName;
    @JsonProperty("id")
    private String mId;

    public FileInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setDentryId(String dentryId) {
        this.mDentryId = dentryId;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getId() {
        return mId;
    }

    /**
     * Prints all four fields for logging.
     */
    @Override
    public String toString() {
        return "FileInfo{" +
                "mType=" + mType +
                ", mDentryId='" + mDentryId + '\'' +
                ", mName='" + mName + '\'' +
                ", mId='" + mId + '\'' +
                '}';
    }
}
