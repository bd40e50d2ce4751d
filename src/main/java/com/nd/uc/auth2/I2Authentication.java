package com.nd.uc.auth2;

import android.app.Activity;

/**
 * 一种二次验证方式（1 密码，2 设备），由 {@link Auth2Manager} 按类型调用。
 */
public interface I2Authentication {

    /** 对 sessionId/ticket 对应的登录做二次验证 */
    void auth(Activity activity, String sessionId, String ticket, IAuthCallback callback);

    /** 更新（重新设置）这种验证方式 */
    void updateAuth(Activity activity, String sessionId, String ticket, IUpdateAuthCallback callback);
}
