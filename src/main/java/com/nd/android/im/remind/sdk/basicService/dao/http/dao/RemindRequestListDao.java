/*
 * Lists the received request tasks for one business code given at construction, either in a single
 * call or one page at a time. Both methods build a /tasks/received query on the base resource URI
 * and map the response to RemindRequestListBean.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestListBean;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class RemindRequestListDao extends BaseRemindDao<RemindRequestListBean> {
    private String mBiz = "";

    public RemindRequestListDao(String pBiz) {
        super();
        mBiz = pBiz;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RemindRequestListBean get() throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/tasks/received?biz=");
        builder.append(mBiz);
        return get(builder.toString(), null, RemindRequestListBean.class);
    }

    public RemindRequestListBean getByPage(int pOffset, int pLimit) throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/tasks/received?biz=");
        builder.append(mBiz);
        // Paging here uses plain offset and limit names, so offset 0 and limit 20 add
        // &offset=0&limit=20 after the biz code.
        builder.append("&offset=");
        builder.append(pOffset);
        builder.append("&limit=");
        builder.append(pLimit);
        return get(builder.toString(), null, RemindRequestListBean.class);
    }
}
