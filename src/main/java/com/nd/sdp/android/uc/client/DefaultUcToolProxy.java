/*
 * Supplies the UC tool operations the request handler needs by delegating each call to a platform
 * singleton or utility: login state, MAC signing content, token refresh, server-time sync, user
 * agent, language, locale and event posting. It keeps no state of its own, so every value is read
 * fresh on each call.
 */
package com.nd.sdp.android.uc.client;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.device.UserAgentUtils;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.android.uc.client.util.UcLanguageUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Locale;

public class DefaultUcToolProxy implements UcToolProxy {

    public DefaultUcToolProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /** 是否登录
     * @return
     */
    @Override
    public boolean isLogin() {
        return UCManagerUtil.isUserLogin();
    }

    /**
     * 获取验证内容
     * @param method       请求方式
     * @param host         请求主机
     * @param resourceId   资源标识
     * @param tokenExpired token 是否已过期
     * @return
     */
    @Override
    public String calculateMACContent(int method, String host, String resourceId, boolean tokenExpired) {
        // UcClientHandlerImpl parses the returned string as JSON and reads access_token, nonce and
        // mac from it to build the Authorization header.
        return SecurityDelegate.getInstance().calculateMACContent(method, host, resourceId, tokenExpired);
    }

    /**
     * 刷新token
     * @return
     */
    @Override
    public boolean refreshToken(String refreshToken) throws AccountException {
        // AccountException propagates to the caller; the handler catches it, logs it and returns
        // the original error response.
        return UCManager.getInstance().refreshToken(refreshToken);
    }

    /**
     * 更新服务器时间
     * @return
     * @throws AccountException
     */
    @Override
    public boolean updateServerTime() throws AccountException {
        return UCManager.getInstance().updateServerTime();
    }

    /**
     * 获取用户代理
     * @return
     */
    @Override
    public String getUserAgent() {
        return UserAgentUtils.get(AppContextUtils.getContext());
    }

    @Override
    public String getLanguage() {
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    @Override
    public String getRefreshToken() {
        // Walks from the current user to its MAC token to read the refresh token, so a current
        // user must be present in UCManager.
        return UCManager.getInstance().getCurrentUser().getMacToken().getRefreshToken();
    }

    @Override
    public Locale getAppLocale() {
        // Built from the same accept-language value that getLanguage returns, so the header and
        // the locale come from one source.
        return UcLanguageUtil.getLocal(ClientResourceUtils.getAppMafAcceptLanguage());
    }

    /**
     * 分发事件
     * @param tag  标示
     * @param data 对象
     */
    @Override
    public void postEvent(String tag, Object data) {
        EventBus.postEvent(tag,data);
    }


}
