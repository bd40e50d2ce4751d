/*
 * Singleton enum that lazily loads report-SDK settings from the "com.nd.sdp.component.reportsdk"
 * component config. Only getsServerUrl and getsDatabaseExecuteLimitMillis trigger loading. Because
 * initConfig sets all four fields together, issDebug and isReportImmediately return false until
 * one of those two getters has run.
 */
package com.quaviro.maf.sdp;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public enum QcMafComConfig {
    instance;

    private static final String PROPERTY_SERVER_URL = "qc_default_server_url";
    private final String PROPERTY_DEBUG = "qc_android_debug";
    private String sServerUrl;
    private boolean sDebug = false;
    private final String PROPERTY_REPORT_IMMEDIATELY = "qc_report_immediately";
    private boolean sReportImmediately = false;//是否立即上报

    private final String PROPERTY_DB_EXECUTE_LIMIT_MILLIS = "databaseExecuteLimitMillis";
    /**
     * -1 means not yet loaded. Once loaded, the value falls back to 500 when the property is
     * absent.
     */
    private int sDatabaseExecuteLimitMillis = -1;

    QcMafComConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initConfig() {
        // Fills all four settings at once, using the given defaults for any absent property.
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.reportsdk");
        sDebug = bean.getPropertyBool(PROPERTY_DEBUG, false);
        sServerUrl = bean.getProperty(PROPERTY_SERVER_URL, "https://report-collection.example/v1");
        sDatabaseExecuteLimitMillis = bean.getPropertyInt(PROPERTY_DB_EXECUTE_LIMIT_MILLIS, 500);
        sReportImmediately = bean.getPropertyBool(PROPERTY_REPORT_IMMEDIATELY, false);
    }


    public String getsServerUrl() {
        // An empty URL triggers a load. After that, the configured URL, or the default, is
        // returned.
        if (TextUtils.isEmpty(sServerUrl)) {
            initConfig();
        }
        return sServerUrl;
    }

    public boolean issDebug() {
        return sDebug;
    }

    public boolean isReportImmediately() {
        return sReportImmediately;
    }

    public int getsDatabaseExecuteLimitMillis() {
        if (sDatabaseExecuteLimitMillis < 0) {
            initConfig();
        }
        return sDatabaseExecuteLimitMillis;
    }
}
