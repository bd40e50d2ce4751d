package com.nd.edu.router.sdk.mac;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Turns URLs into MAC authorization values. The replaceUrl methods strip a query parameter before
 * the calculateMac methods sign the URL.
 */
public abstract class AbsMacStrategy {

    public AbsMacStrategy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将传入的targetUrl 除去 __mac 部分后的url
     * @param targetUrl URL
     * @return {@code String}
     */
    public abstract String replaceUrl(String targetUrl);

    /**
     * 根据targetUrl 计算base64 的 auth
     * @param targetUrl URL
     * @return {@code String }auth
     */
    public abstract String calculateMac(String targetUrl);

    /**
     * 能替换任意key value
     *
     * @param targetUrl URL
     * @return {@code String}
     */
    public abstract String replaceUrl(String targetUrl,String key, String value);

    /**
     * 能替换任意key value
     *
     * @param targetUrl URL
     * @return {@code String }auth
     */
    public abstract String calculateMac(String targetUrl, String key, String value);

    /**
     * In H5MacStrategy this returns the same header as calculateMac(targetUrl, key, value), but
     * without the Base64 encoding.
     */
    public abstract String getAuth(String targetUrl, String key, String value);


    /**
     * 根据targetUrl 计算成 Auth
     * @param url 请求
     * @param method  method
     * @return {@code String }auth
     */
    public abstract String getAuthHeader(String url, int method);

    /**
     * 根据targetUrl 获取access_token
     * @param url 请求
     * @param method  method
     * @return {@code String }auth
     */
    public abstract String getAccessToken(String url, int method);
}
