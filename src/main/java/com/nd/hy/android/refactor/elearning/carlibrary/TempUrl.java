/*
 * Enum singleton holding the template configuration URL and whether it has been resolved.
 * checkHasInit calls SdpConfigUtil.initUrl on first need, which sets both.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum TempUrl {

    INSTANCE;
    //模板配置URL，未初始化时通过SdpConfigUtil.initUrl()读取
    private boolean hasInit = false;
    private String ResourceConfigUrl;

    TempUrl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    public String getResourceConfigUrl() {
        return ResourceConfigUrl;
    }

    public void setResourceConfigUrl(String resourceConfigUrl) {
        ResourceConfigUrl = resourceConfigUrl;
    }

    /**
     * Until this or initUrl runs, getResourceConfigUrl returns null.
     */
    public void checkHasInit() {
        if (!this.hasInit) {
            SdpConfigUtil.initUrl();
        }
    }
}
