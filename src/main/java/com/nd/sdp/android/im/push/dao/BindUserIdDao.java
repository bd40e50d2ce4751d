/*
 * Binds a user through SimpleDao, with BindResult as the response type, against the same admin
 * user path that BindByUcTokenDao builds from base URL, app id and device id.
 */
package com.nd.sdp.android.im.push.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BindUserIdDao extends SimpleDao<BindResult> {
    String url;
    private String appId;
    private String deviceId;

    public BindUserIdDao(String url, String appId, String deviceId) {
        this.url = url;
        this.appId = appId;
        this.deviceId = deviceId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return String.format(url.trim() + "/v1/admin/%s/%s/user", appId, deviceId);
    }

}
