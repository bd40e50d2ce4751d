/*
 * Fetches the default reminder settings. It appends /reminders/settings to the BaseRemindDao
 * resource URI and returns the inherited get's response as a RemindConfig, passing any
 * DaoException through.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class DefaultRemindConfigDao extends BaseRemindDao<RemindConfig> {

    public DefaultRemindConfigDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RemindConfig getRemindConfig() throws DaoException {
        StringBuilder uri = new StringBuilder(getResourceUri());
        uri.append("/reminders/settings");

        return get(uri.toString(), null, RemindConfig.class);
    }
}
