/*
 * Base for request delegates. Subclasses supply setUrlAndEncode and getUrl, and this class
 * provides defaults for the rest. getWholeUrl falls back to getUrl, getOptionsByKey answers null,
 * and shouldRetryCheck reports a per-instance flag that setRetryCheck can change.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;

/**
 * 扩展请求代理类
 *
 */
public abstract class AbsExtendedRequestDelegate implements IExtendedRequestDelegate{
    /**
     * Starts true, so a delegate asks for failure retry unless setRetryCheck(false) is called.
     */
    private boolean shouldRetryCheck = true;

    public AbsExtendedRequestDelegate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将URL设入Delegate中，然后原始的Url需要转化成带有环境信息的Url。
     */
    @Override
    public abstract void setUrlAndEncode(String url);

    /**
     * 获取原始URL
     */
    @Override
    @Deprecated
    public abstract String getUrl();

    /**
     * 获取转换后的Url
     */
    @Override
    public String getWholeUrl(){
        // Without an override, the converted URL is the same string that getUrl returns.
        return getUrl();
    }

    @Override
    public Object getOptionsByKey(String key) {
        // By default no key maps to an option value.
        return null;
    }

    /**
     * 设置是否需要失败重连
     * @param retryCheck 是否需要失败重连
     */
    public void setRetryCheck(boolean retryCheck){
        shouldRetryCheck = retryCheck;
    }

    /**
     * 是否需要失败重连
     */
    @Override
    public boolean shouldRetryCheck(){
        return shouldRetryCheck;
    }
}
