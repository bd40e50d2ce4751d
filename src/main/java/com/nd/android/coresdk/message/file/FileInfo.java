/*
 * JSON-mapped description of a stored file: business type as "biz", dentry id, name and id. Type,
 * dentry id and name have setters only, while id has a getter only, so id gets a value only when
 * Jackson fills the annotated field from JSON.
 */
package com.nd.android.coresdk.message.file;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FileInfo {
    @JsonProperty("biz")
    private int type;
    @JsonProperty("dentry_id")
    private String dentryId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("id")
    private String id;

    public FileInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "mType=" + type +
                ", mDentryId='" + dentryId + '\'' +
                ", mName='" + name + '\'' +
                ", mId='" + id + '\'' +
                '}';
    }
}
