package com.nd.uc.auth2.impl.device;

import android.app.Activity;

import com.nd.uc.auth2.I2Authentication;
import com.nd.uc.auth2.IAuthCallback;
import com.nd.uc.auth2.IUpdateAuthCallback;

/**
 * 设备二次验证：本机已是登录所用的设备（设备 id 随登录请求提交），直接通过。
 */
public class DeviceAuthentication implements I2Authentication {

    @Override
    public void auth(Activity activity, String sessionId, String ticket, IAuthCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void updateAuth(Activity activity, String sessionId, String ticket, IUpdateAuthCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
