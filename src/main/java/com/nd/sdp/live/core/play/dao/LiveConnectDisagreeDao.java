/*
 * Declines a broadcast's connect invitation with a PATCH whose body holds a reason code fixed at
 * construction. patch() blocks the caller and reports success as a boolean instead of throwing.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.dao.request.LiveConnectDisagreeRequest;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 *
 * 拒绝连麦邀请
 */
public class LiveConnectDisagreeDao extends BaseDao<String> {

    /**
     * Kinds of refusal, which the constructor maps to request codes.
     */
    public enum REASON {
        TIMEOUT,
        REFUSE
    }

    private String bid;

    private LiveConnectDisagreeRequest request = new LiveConnectDisagreeRequest();

    public LiveConnectDisagreeDao(String bid, REASON reason) {
        this.bid = bid;
        // TIMEOUT sends "2"; REFUSE, or a null reason, sends "1".
        if (reason == REASON.TIMEOUT) {
            request.reason = "2";
        } else {
            request.reason = "1";
        }
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/audience/actions/connects/disagree", bid);
    }

    /**
     * Synchronous; a DaoException prints its trace and returns false, and the response is ignored.
     */
    public boolean patch(){
        boolean result = false;
        try {
            super.patch(request);
            result = true;
        } catch (DaoException e) {
            e.printStackTrace();
        }

        return result;
    }
}
