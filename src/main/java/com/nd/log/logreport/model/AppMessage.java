/*
 * Describes the reporting app (name, version, version code, client id, package name) for log
 * reports. Jackson serializes each field under the short key in its @JsonProperty. The class
 * extends ActiveAndroid's Model and implements Serializable, and its accessors only read and write
 * the public fields.
 */
package com.nd.log.logreport.model;

import com.activeandroid.Model;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class AppMessage extends Model implements Serializable {
    public AppMessage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * These keys are what appear in JSON, so renaming one changes the produced and parsed format
     * even though the Java field name stays.
     */
    @JsonProperty("n")
    public String appName;          // app名称
    @JsonProperty("v")
    public String version;          // app版本
    @JsonProperty("vc")
    public String versionCode;      // app版本号
    @JsonProperty("c")
    public String clientId;         // 客户端Id
    @JsonProperty("p")
    public String packageName;      // android的包名

    public String getAppName() {
        return appName;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPackageName() {
        return packageName;
    }

}
