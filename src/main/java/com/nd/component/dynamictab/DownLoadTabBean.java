package com.nd.component.dynamictab;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's answer about the dynamic tab package: for which app build it is, when it was
 * updated and where the zip is.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DownLoadTabBean {

    @JsonProperty("package_name")
    private String packageName;

    @JsonProperty("version_name")
    private String versionName;

    @JsonProperty("version_code")
    private String versionCode;

    @JsonProperty("update_time")
    private long updateTime;

    @JsonProperty("download_url")
    private String downloadUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
