/*
 * Acts on one alarm event whose id is fixed at construction. get and delete target the event URI,
 * while finish and rollback post an operation body to that event's react action URI. Both URIs are
 * rebuilt on each call from the BaseRemindDao resource URI, so they follow the base URL configured
 * at the time of the call.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.AlarmOperationFinish;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.AlarmOperationRollback;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class AlarmDao extends BaseRemindDao<AlarmBean> {

    /**
     * Appended to every path without URL encoding. With base URL B and id 7, the event URI is
     * B/events/7 and the action URI is B/events/7/actions/react.
     */
    private String mAlarmID = "";

    public AlarmDao(String pAlarmID) {
        this.mAlarmID = pAlarmID;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AlarmBean get() throws DaoException {
        String url = getEventUri().toString();
        return get(url, null, AlarmBean.class);
    }

    public AlarmResult finish() throws DaoException {
        AlarmOperationFinish request = new AlarmOperationFinish();
        StringBuilder uri = getOperationUri();
        return post(uri.toString(), request, null, AlarmResult.class);
    }

    /**
     * Differs from finish only in the type of the request body; both post to the same react URI
     * and read an AlarmResult.
     */
    public AlarmResult rollback() throws DaoException {
        AlarmOperationRollback request = new AlarmOperationRollback();
        StringBuilder uri = getOperationUri();
        return post(uri.toString(), request, null, AlarmResult.class);
    }

    public AlarmResult delete() throws DaoException {
        StringBuilder uri = getEventUri();
        return delete(uri.toString(), null, AlarmResult.class);
    }

    private StringBuilder getOperationUri() {
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/events/");
        sb.append(mAlarmID);
        sb.append("/actions/react");

        return sb;
    }

    private StringBuilder getEventUri() {
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/events/");
        sb.append(mAlarmID);

        return sb;
    }


}
