/*
 * Reads the upload settings for the courseware exercise service once, in the constructor, and
 * hands them out through the IUploadConfig getters. getSession builds the session URL from the
 * configured host and version and fetches a session through SessionDao. The session string and the
 * time it was fetched are static, so every instance shares one cache and reuses a non-empty
 * session for up to INTERVAL_TIME milliseconds. getTag falls back to a fixed tag when none is set.
 */
package com.nd.sdp.courseware.exercisemaster;

import android.text.TextUtils;

import com.nd.sdp.courseware.exercisemaster.http.SessionDao;
import com.nd.sdp.courseware.exercisemaster.inf.IUploadConfig;
import com.nd.sdp.courseware.exercisemaster.model.Session;
import com.nd.sdp.courseware.exercisemaster.utils.LogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;

public class UploadConfigImpl implements IUploadConfig {

    private static final String TAG = "UploadConfigImpl";
    private String mSessionHost;
    private String mSessionVersion;
    private String mServiceName;
    private String mRemoteDstPath;
    private String mTag;
    private int mScope;
    private final String SESSION_HOST = "SESSION_HOST";
    private final String SESSION_VERSION = "SESSION_VERSION";
    private final String SERVICE_NAME = "SERVICE_NAME";
    private final String REMOTE_PATH = "REMOTE_PATH";
    private final String SCOPE = "SCOPE";
    private final String URL_GET_SESSION = "/cs/session";
    private final long INTERVAL_TIME = 500;
    private final String CS_UPLOAD_TAG = "exercise_upload_attachment";
    private static final int DEF_SCOPE = 1;
    /**
     * Static session cache shared by all instances, paired with lastTime; both start empty or
     * zero, so the first call always fetches.
     */
    private static String SSession;
    private static long lastTime;

    public UploadConfigImpl() {
        initUploadConfig();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getSession() {
        long intervalTime = System.currentTimeMillis() - lastTime;
        // Cache hit only if a session exists and is at most 500 ms old: fetched at t=1000, a call
        // at t=1400 (interval 400) reuses it, while one at t=1600 (interval 600) fetches again.
        if (!TextUtils.isEmpty(SSession) && intervalTime <= INTERVAL_TIME) {
            return SSession;
        }

        String urlPath = getSessionUrl();
        if (TextUtils.isEmpty(urlPath)) {
            return null;
        }
        LogUtils.d(TAG, "getSession, Url: " + urlPath);
        try {
            Session csSessionBean = new SessionDao(urlPath).get(null);
            SSession = csSessionBean.getSession();
            // lastTime advances only when the fetched session is non-empty, so an empty reply
            // never looks fresh and the next call fetches again.
            lastTime = !TextUtils.isEmpty(SSession) ? System.currentTimeMillis() : lastTime;
            return SSession;
        } catch (DaoException e) {
            LogUtils.e(TAG, "getSession, DaoException: " + e.getMessage());
        }
        return null;
    }

    @Override
    public String getRemoteDstPath() {
        return mRemoteDstPath;
    }

    @Override
    public String getServiceName() {
        return mServiceName;
    }

    @Override
    public String getTag() {
        // Caches the fallback into mTag, so later calls return it directly.
        if (TextUtils.isEmpty(mTag)) {
            mTag = CS_UPLOAD_TAG;
        }
        return mTag;
    }

    @Override
    public int getScope() {
        return mScope;
    }

    private void initUploadConfig(){

        // Without a config manager, every field stays null and mScope stays 0; getSessionUrl then
        // returns null, so getSession returns null.
        if (AppFactory.instance().getConfigManager() != null){
            IConfigBean serviceBean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.courseware.courseware-exercise-master");
            mSessionHost = serviceBean.getProperty(SESSION_HOST,"");
            mSessionVersion = serviceBean.getProperty(SESSION_VERSION,"");
            mServiceName = serviceBean.getProperty(SERVICE_NAME,"");
            mRemoteDstPath = serviceBean.getProperty(REMOTE_PATH,"");
            mScope = serviceBean.getPropertyInt(SCOPE, DEF_SCOPE);
        }else {
            LogUtils.e("AppFactory IConfigManager is null");
        }
    }

    private String getSessionUrl() {
        if (TextUtils.isEmpty(mSessionHost) || TextUtils.isEmpty(mSessionVersion)) {
            LogUtils.e("mSessionHost OR mSessionVersion is null");
            return null;
        }
        StringBuffer sessionUrlSB = new StringBuffer(mSessionHost);
        // With host "H" and version "v1" the result is "H/v1/cs/session"; File.separator supplies
        // the slash.
        sessionUrlSB.append(File.separator).append(mSessionVersion).append(URL_GET_SESSION);
        return sessionUrlSB.toString();
    }
}
