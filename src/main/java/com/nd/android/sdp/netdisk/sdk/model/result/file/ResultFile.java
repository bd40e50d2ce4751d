package com.nd.android.sdp.netdisk.sdk.model.result.file;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A file or folder (dentry) as the net disk service answers it; {@link #buildNetDiskDentry()} makes
 * the app's model of it, its times kept both as the service's text and as milliseconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultFile {

    @JsonProperty("id")
    private long id;
    @JsonProperty("parent_id")
    private long parentId;
    @JsonProperty("dentry_id")
    private String dentryId;
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("path")
    private String path;
    @JsonProperty("is_dir")
    private int isDir;
    @JsonProperty("is_top")
    private int isTop;
    @JsonProperty("name")
    private String name;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("mime")
    private String mime;
    @JsonProperty("md5")
    private String md5;
    @JsonProperty("size")
    private long size;
    @JsonProperty("ext")
    private String ext;
    @JsonProperty("file_type")
    private String fileType;
    @JsonProperty("secret")
    private int secret;

    public String getName() {
        return name;
    }

    public NetDiskDentry buildNetDiskDentry() {
        NetDiskDentry dentry = new NetDiskDentry();
        dentry.setId(id);
        dentry.setParentId(parentId);
        dentry.setDentryId(dentryId);
        dentry.setUid(uid);
        dentry.setPath(path);
        dentry.setIsDir(isDir);
        dentry.setIsTop(isTop);
        dentry.setName(name);
        dentry.setCreateTimeStamp(createTime);
        dentry.setCreateTime(toMillis(createTime));
        dentry.setUpdateTimeStamp(updateTime);
        dentry.setUpdateTime(toMillis(updateTime));
        dentry.setMime(mime);
        dentry.setMd5(md5);
        dentry.setSize(size);
        dentry.setExt(ext);
        dentry.setFileType(fileType);
        dentry.setSecret(secret);
        return dentry;
    }

    public String getUpdate_time() {
        return updateTime;
    }

    /** Milliseconds of a time the service gives (yyyy-MM-dd'T'HH:mm:ss.SSSZ); 0 when it has none. */
    private static long toMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
