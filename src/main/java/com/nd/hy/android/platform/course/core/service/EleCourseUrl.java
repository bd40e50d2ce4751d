/*
 * Process-wide enum singleton that holds the base URL for each course service, plus a hasInit
 * flag. ServiceManager calls initUrl() before it reads a URL. initUrl forwards to SdpConfigUtil
 * only while hasInit is false, then sets the flag. The setters store values as given, with no
 * checks.
 */
package com.nd.hy.android.platform.course.core.service;

import com.nd.hy.android.platform.course.core.utils.SdpConfigUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public enum EleCourseUrl {
    INSTANCE;

    private String baseUrl;
    private String noteUrl;
    private String playErrorUrl;
    private String auxoApiUrl;
    private String timerUrl;
    private String userDataUrl;
    private String resourceGatewayUrl;
    /**
     * Shared by both initUrl overloads, so whichever runs first wins; later calls to either
     * overload do nothing until setHasInit(false).
     */
    private boolean hasInit = false;

    EleCourseUrl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public String getPlayErrorUrl() {
        return playErrorUrl;
    }

    public void setPlayErrorUrl(String playErrorUrl) {
        this.playErrorUrl = playErrorUrl;
    }

    public String getAuxoApiUrl() {
        return auxoApiUrl;
    }

    public void setAuxoApiUrl(String auxoApiUrl) {
        this.auxoApiUrl = auxoApiUrl;
    }

    public String getTimerUrl() {
        return timerUrl;
    }

    public void setTimerUrl(String timerUrl) {
        this.timerUrl = timerUrl;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public String getUserDataUrl() {
        return userDataUrl;
    }

    public void setUserDataUrl(String userDataUrl) {
        this.userDataUrl = userDataUrl;
    }

    /**
     * Setting false lets the next initUrl call run SdpConfigUtil again. Clients already cached in
     * ServiceManager keep the URL they were built with.
     */
    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    public String getResourceGatewayUrl() {
        return resourceGatewayUrl;
    }

    public void setResourceGatewayUrl(String resourceGatewayUrl) {
        this.resourceGatewayUrl = resourceGatewayUrl;
    }

    public void initUrl(String adapterId) {
        if (!hasInit) {
            SdpConfigUtil.initUrl(adapterId);
            // The flag is set only after the call returns, so if SdpConfigUtil.initUrl throws, the
            // next call tries again.
            hasInit = true;
        }
    }

    public void initUrl() {
        if (!hasInit) {
            SdpConfigUtil.initUrl();
            hasInit = true;
        }
    }
}
