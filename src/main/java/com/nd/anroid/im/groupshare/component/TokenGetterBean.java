/*
 * JSON-mapped request that the token provider deserialises from its key string. Each field is
 * bound to the snake-case property named in its annotation. Missing properties keep their
 * defaults: gid 0, type UPLOAD_NORMAL, empty dentry ID, and null path and params.
 */
package com.nd.anroid.im.groupshare.component;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用于从Provider获取GroupTokenGetter参数的Bean
 */

public class TokenGetterBean{

    /**
     * 群ID
     */
    @JsonProperty ("gid")
    public long mGid = 0;
    /**
     * path
     */
    @JsonProperty ("path")
    public String mPath;
    /**
     * token获取类型 UPLOAD_NORMAL 上传; UPLOAD_OVERRIDE 覆盖上传; DOWNLOAD 下载; OPERATION 操作类型
     */
    @JsonProperty ("type")
    public String mTokenType = "UPLOAD_NORMAL";
    /**
     * 目录ID
     */
    @JsonProperty ("dentry_id")
    public String mDentryID = "";
    /**
     * 额外参数
     */
    @JsonProperty ("params")
    public String mParams;

    public TokenGetterBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
