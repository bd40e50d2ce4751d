/*
 * Minimal RestDao whose get takes the full service address and returns the response body as a
 * String. getResourceUri returns null, and callers supply the whole address to get.
 */
package com.nd.sdp.im.important_remind.common.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Dao
 *
 */
public class SimpleDao extends RestDao<String> {

    public SimpleDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    public String get(String service) throws DaoException {
        return this.get(service, null, String.class);
    }
}
