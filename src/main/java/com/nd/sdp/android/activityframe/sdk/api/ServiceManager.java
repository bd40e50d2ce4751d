/*
 * Lazily builds and caches one Retrofit client for each of the three activity-frame services. Each
 * getter calls checkInit before reading the matching base URL from ActivityFrameUrl.
 */
package com.nd.sdp.android.activityframe.sdk.api;

import com.nd.hy.ele.common.widget.api.ApiBuilder;

public class ServiceManager {
    private static ActivityFrameApi activityFrameApi;
    private static ActivityResApi activityResApi;
    private static ResGateWayApi resGateWayApi;

    public static ActivityFrameApi getActivityFrameApi() {
        if (activityFrameApi == null) {
            ActivityFrameUrl.INSTANCE.checkInit();
            // The URL is read once at build time, so a later change in ActivityFrameUrl does not
            // reach a client already created here.
            activityFrameApi = ApiBuilder.build(ActivityFrameUrl.INSTANCE.getActivityFrameUrl(), ActivityFrameApi.class);
        }
        return activityFrameApi;
    }

    public static ActivityResApi getActivityResApi() {
        if (activityResApi == null) {
            ActivityFrameUrl.INSTANCE.checkInit();
            activityResApi = ApiBuilder.build(ActivityFrameUrl.INSTANCE.getActivityResUrl(), ActivityResApi.class);
        }
        return activityResApi;
    }

    public static ResGateWayApi getResGateWayApi() {
        if (resGateWayApi == null) {
            ActivityFrameUrl.INSTANCE.checkInit();
            resGateWayApi = ApiBuilder.build(ActivityFrameUrl.INSTANCE.getResGateWayUrl(), ResGateWayApi.class);
        }
        return resGateWayApi;
    }
}
