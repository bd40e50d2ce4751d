/*
 * Accepts a broadcast's connect invitation by POSTing with no body to the agree endpoint, blocking
 * the caller and reporting success as a boolean.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 *
 * 接收邀请连麦
 */
public class LiveConnectAgreeDao extends BaseDao<String> {
    private String bid;

    public LiveConnectAgreeDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/audience/actions/connects/agree", bid);
    }

    /**
     * Runs synchronously on the caller's thread and discards the response body. A DaoException
     * prints its trace and yields false.
     */
    public boolean post(){
        boolean result = false;

        try {
            super.post(null);
            result = true;
        } catch (DaoException e) {
            e.printStackTrace();
        }

        return result;
    }
}
