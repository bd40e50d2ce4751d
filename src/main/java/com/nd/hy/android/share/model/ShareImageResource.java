/*
 * Serializable holder for an image resource, described by a type number, a dentry id and a file
 * MD5. Jackson's JsonProperty annotations fix the JSON keys as type, dentry_id and file_md5,
 * whatever the Java field names.
 */
package com.nd.hy.android.share.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ShareImageResource implements Serializable {

    @JsonProperty("type")
    int type;
    @JsonProperty("dentry_id")
    private String dentry_id;
    @JsonProperty("file_md5")
    private String file_md5;

    public ShareImageResource() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDentry_id() {
        return dentry_id;
    }

    public void setDentry_id(String dentry_id) {
        this.dentry_id = dentry_id;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }
}
