/*
 * Fetches, accepts or refuses one request task whose id is fixed at construction and reused in
 * every URL. get reads the task under /tasks/{id}. accept and refuse each build their own
 * operation object and hand it to operate, which posts it to the task's authorize action, so only
 * the body object tells the two decisions apart.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindRequestOperation;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindRequestOperationAccept;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindRequestOperationRefuse;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindRequestResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class RemindRequestDao extends BaseRemindDao<RemindRequestResult> {
    private String mRequestID = "";

    public RemindRequestDao(String pRequestID) {
        super();
        mRequestID = pRequestID;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RemindRequestBean get() throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/tasks/");
        builder.append(mRequestID);
        return get(builder.toString(), null, RemindRequestBean.class);
    }

    public RemindRequestResult accept() throws DaoException {
        RemindRequestOperationAccept request = new RemindRequestOperationAccept();
        return operate(request);
    }

    public RemindRequestResult refuse() throws DaoException {
        RemindRequestOperationRefuse request = new RemindRequestOperationRefuse();
        return operate(request);
    }

    /**
     * accept and refuse both post to the same /tasks/{id}/actions/authorize URL, so the operation
     * subclass passed in is what carries the decision.
     */
    private RemindRequestResult operate(RemindRequestOperation pOperation) throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/tasks/" + mRequestID + "/actions/authorize");
        return post(builder.toString(), pOperation, null, RemindRequestResult.class);
    }
}
