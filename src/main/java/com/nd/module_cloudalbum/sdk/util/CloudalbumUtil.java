package com.nd.module_cloudalbum.sdk.util;

import android.content.Context;
import android.os.Build;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The album's small settings.
 */
public final class CloudalbumUtil {

    private CloudalbumUtil() {
    }

    /**
     * Whether photos are asked for in webp: only where the system decodes webp fully (above
     * Android 4.2.1, the version the other components take as the webp threshold).
     */
    public static boolean isWebpEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** The current month ("yyyy-MM"): monthly records (the month's report, the pilot banners) are kept under it. */
    public static String getCurrentMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date());
    }

    /**
     * Whether the selfie (ERP) task's prompts are on: the album component's "erp_task_enable" property
     * (this app's configuration does not set it, so they are off).
     */
    public static boolean isErpTaskEnabled() {
        return isPropertyOn("erp_task_enable");
    }

    /** Whether the selfie task's claim-points prompt is on: with the selfie task's prompts. */
    public static boolean isErpClaimPointsEnabled() {
        return isErpTaskEnabled();
    }

    /**
     * Whether a user may make a photo their portrait from the photo view: the album component's
     * "set_portrait_enable" property (this app's configuration does not set it, so it is off).
     */
    public static boolean isSetPortraitEnabled() {
        return isPropertyOn("set_portrait_enable");
    }

    /** The app's id: the local copy's rows are kept under it. */
    public static String getOrgAppId() {
        return AppFactory.instance().getEnvironment("appid", "");
    }

    public static Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }

    private static boolean isPropertyOn(String name) {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        IConfigBean bean = manager == null ? null : manager.getServiceBean("com.nd.social.cloudalbum");
        return bean != null && Boolean.parseBoolean(bean.getProperty(name, "false"));
    }
}
