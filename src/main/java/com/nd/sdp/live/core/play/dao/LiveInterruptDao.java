/*
 * Sends a PATCH with no body to the interrupt action of one broadcast, whose id is fixed in the
 * constructor. The outcome comes back as a boolean instead of an exception.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 打断或者恢复上堂
 *
 */
public class LiveInterruptDao extends BaseDao<String> {
    private String bid;

    public LiveInterruptDao(String id) {
        bid = id;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() +
                "/api/broadcasts/%s/audience/actions/interrupt", bid);
    }

    public boolean patch() {
        boolean result = true;// 是否请求成功
        try {
            // Only a DaoException turns the result into false; other exceptions are not caught
            // here.
            super.patch(null);
        } catch (DaoException e) {
            // 网络请求失败
            result = false;
            e.printStackTrace();
        }
        return result;
    }
}
