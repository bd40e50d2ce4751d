/*
 * Carries the client details sent with the collect-status query. Build and Version values (OS
 * level, release, model, brand, SDK code and name) are captured when an instance is created. App
 * version, client ID and root flag start unset and are filled by the caller, as
 * QueryStateDao.getByNetwork does. Every field has a plain getter and setter.
 */
package com.nd.pluto.apm.net.req;

import android.os.Build;
import android.support.annotation.Keep;

import com.nd.pluto.apm.Version;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class QueryStateReq{

    /**
     * The SDK level is sent as a string, e.g. level 28 becomes "28".
     */
    private String system_version = String.valueOf(Build.VERSION.SDK_INT);
    private String release_version = Build.VERSION.RELEASE;
    private String client_model = Build.MODEL;
    private String client_brand = Build.BRAND;

    /**
     * Null until setApp_version is called.
     */
    private String app_version;
    /**
     * Null until setClient_id is called.
     */
    private String client_id;

    /**
     * Defaults to false, so a request built without setIs_root reports a device that is not
     * rooted.
     */
    private boolean is_root;

    /**
     * Captured per instance at construction, alongside the version name below.
     */
    private long apm_sdk_version = Version.getVersionCode();
    private String apm_sdk_version_name = Version.getVersionName();

    public QueryStateReq() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getClient_model() {
        return client_model;
    }

    public void setClient_model(String client_model) {
        this.client_model = client_model;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getClient_brand() {
        return client_brand;
    }

    public void setClient_brand(String client_brand) {
        this.client_brand = client_brand;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public boolean isIs_root() {
        return is_root;
    }

    public void setIs_root(boolean is_root) {
        this.is_root = is_root;
    }

    public long getApm_sdk_version() {
        return apm_sdk_version;
    }

    public void setApm_sdk_version(long apm_sdk_version) {
        this.apm_sdk_version = apm_sdk_version;
    }

    public String getApm_sdk_version_name() {
        return apm_sdk_version_name;
    }

    public void setApm_sdk_version_name(String apm_sdk_version_name) {
        this.apm_sdk_version_name = apm_sdk_version_name;
    }

}
