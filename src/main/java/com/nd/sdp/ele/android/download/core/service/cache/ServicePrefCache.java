package com.nd.sdp.ele.android.download.core.service.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.ele.android.download.core.service.ServiceType;

import java.io.File;

/**
 * The download service's settings kept across starts: the download folder, the service type,
 * cut-in-line mode and whether the last run finished cleanly.
 */
public class ServicePrefCache {

    private static final String NAME = "ele_download_service";
    private final SharedPreferences mPreferences;
    private final Context mContext;

    public ServicePrefCache(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPreferences = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The folder downloads go to; by default "download" in the app's files. */
    public String getRootDir() {
        String dir = mPreferences.getString("rootDir", null);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "download").getAbsolutePath();
        }
        return dir;
    }

    public void setRootDir(String rootDir) {
        mPreferences.edit().putString("rootDir", rootDir).apply();
    }

    public ServiceType getServiceType() {
        return ServiceType.valueOf(mPreferences.getString("serviceType", ServiceType.LOCAL.name()));
    }

    public void setServiceType(ServiceType serviceType) {
        mPreferences.edit().putString("serviceType", serviceType.name()).apply();
    }

    public boolean isCutInLineMode() {
        return mPreferences.getBoolean("cutInLine", false);
    }

    public void setCutInLineMode(boolean cutInLineMode) {
        mPreferences.edit().putBoolean("cutInLine", cutInLineMode).apply();
    }

    public boolean isFinished() {
        return mPreferences.getBoolean("finished", true);
    }

    public void setFinished(boolean finished) {
        mPreferences.edit().putBoolean("finished", finished).apply();
    }
}
