/*
 * Base request body that records device, app and time fields once, taken from the context and
 * config when it is built. The constructor is protected, so only subclasses or classes in this
 * package create it.
 */
package com.nd.apm.collect0.req;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Keep;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.net.bean.MarsNetEntity;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * pluto 【采集】
 */

@Keep
public class CollectBodyReq extends MarsNetEntity{

    private String client_id;
    private String platform;
    private String model;
    private String brand;

    private long timestamp;

    private String app_id;
    private String app_name;

    private String bundle_id;

    protected CollectBodyReq(Context context, PlutoApmConfig config) {
        client_id = AppUtils.getDeviceID(context);
        platform = "android";
        model = Build.MODEL;
        brand = Build.BRAND;

        // The timestamp is fixed when the object is built, not when it is sent.
        timestamp = System.currentTimeMillis();
        app_id = config.getAppID();
        // If the package lookup fails, the stack trace is printed, app_name stays null and
        // construction still completes.
        try {
            app_name = AppUtils.getAppName(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        bundle_id = AppUtils.getAppPackageName(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }





}
