/*
 * Binds the user to the device synchronously through BindByUcTokenDao and returns the server
 * response, so callers such as SdpPushCompatSDK.bindUserIDByToken get the result directly. Both
 * bind entry points share one path that validates with checkConfig first.
 */
package com.nd.sdp.android.im.push.binder;

import android.text.TextUtils;

import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.android.im.push.dao.BindByUcTokenDao;
import com.nd.sdp.android.im.push.dao.BindByUcTokenReq;
import com.nd.sdp.android.im.push.dao.BindByUcTokenResp;
import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UcTokenBinder extends BaseBinder<BindByUcTokenResp, Object> {
    public UcTokenBinder(String deviceID) {
        super(deviceID);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public BindByUcTokenResp bindByDeviceID(String device) throws Throwable {
        return bindUserIDByToken(device);
    }

    @Override
    public BindByUcTokenResp bind(String... args) throws Throwable {
        return bindUserIDByToken(getCurrentDeviceID());
    }

    @Override
    public Object unbind() throws Throwable {
        return new Object();
    }

    @Override
    public String name() {
        return "uc-token-binder";
    }

    private BindByUcTokenResp bindUserIDByToken(String device) throws Throwable {
        // Unlike SdpBinder, a checkConfig error is thrown as an Exception carrying the message.
        // For example, an empty device throws "currentDeviceID token is not ready".
        String errMsg = checkConfig(device);
        if(TextUtils.isEmpty(errMsg)){
            BindByUcTokenDao dao = new BindByUcTokenDao(
                    SdpPushCompatSDK.getConfig().getPushServer(),
                    SdpPushCompatSDK.getConfig().getAppid(),
                    getCurrentDeviceID());

            BindByUcTokenResp resp = dao.request(new BindByUcTokenReq());

            // Logs true only for a non-null response reporting success. The response, possibly
            // null, is returned either way.
            Logger.v("bindUserIDByToken resp = " + (resp != null && resp.isSuccess()));
            return resp;
        } else {
            throw new Exception(errMsg);
        }
    }
}
