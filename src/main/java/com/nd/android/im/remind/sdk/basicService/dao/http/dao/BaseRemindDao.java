/*
 * Base for the reminder DAOs here. It supplies the resource URI that they prefix to each request
 * path.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;

/**
 * 定义基本Client Service
 *
 */
public class BaseRemindDao<T> extends RestDao<T> {
    public BaseRemindDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Read from the BusinessConfig singleton on every call rather than cached, so the next request
     * uses the current base URL.
     */
    @Override
    protected String getResourceUri() {
        return BusinessConfig.getInstance().getBaseUrl();
    }
}
