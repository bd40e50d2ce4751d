/*
 * Runs one request through a fresh SimpleDao on the calling thread, returns the body and lets
 * DaoException propagate. RequestPresenter calls it on a network scheduler.
 */
package com.nd.sdp.im.important_remind.common.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class SimpleRequestHelper {
    public SimpleRequestHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String doRequest(String request) throws DaoException {
        SimpleDao dao = new SimpleDao();
        return dao.get(request);
    }
}
