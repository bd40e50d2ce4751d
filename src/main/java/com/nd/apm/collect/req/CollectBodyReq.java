/*
 * Common request body for collect calls. The constructor fills device, app and time fields from
 * the Context, Build and the config. Jackson writes each field under the JSON name in its
 * @JsonProperty and ignores unknown properties when reading. Because the constructor is protected,
 * instances come only from subclasses or this package.
 */
package com.nd.apm.collect.req;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class CollectBodyReq extends MarsNetEntity {
    @JsonProperty("client_id")
    private String client_id;
    @JsonProperty("platform")
    private String platform;
    @JsonProperty("model")
    private String model;
    @JsonProperty("brand")
    private String brand;
    @JsonProperty("timestamp")
    private long timestamp;
    @JsonProperty("app_id")
    private String app_id;
    @JsonProperty("app_name")
    private String app_name;
    @JsonProperty("bundle_id")
    private String bundle_id;

    protected CollectBodyReq(Context context, PlutoApmConfig plutoApmConfig) {
        this.client_id = AppUtils.getDeviceID(context);
        this.platform = "android";
        this.model = Build.MODEL;
        this.brand = Build.BRAND;
        // The timestamp is taken once, when the body is built, not when it is sent.
        this.timestamp = System.currentTimeMillis();
        this.app_id = plutoApmConfig.getAppID();
        // If the name lookup throws NameNotFoundException, app_name stays null and the rest of the
        // body is still filled.
        try {
            this.app_name = AppUtils.getAppName(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.bundle_id = AppUtils.getAppPackageName(context);
        if (Boolean.FALSE) {
            //保留对ImAppFix的类引用
            System.out.println(ImAppFix.class);
        }
    }

}
