/*
 * Builds reminder endpoint URLs on the base resource URI and sends them through the inherited get
 * and post helpers, each call mapping the response to its own result class. create posts a
 * CreateRemindBean body. getCreated and getReceived page through reminder lists filtered by a
 * business code. getStatus reads one reminder's status. Calls are independent and need no
 * particular order.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindStatusResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class RemindListDao extends BaseRemindDao<AlarmBeanList> {
    private ObjectMapper mMapper;

    public RemindListDao() {
        super();
        mMapper = new ObjectMapper();
        // Lets deserialization skip JSON properties that have no matching field instead of failing
        // on them.
        mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RemindResult create(CreateRemindBean pData) throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/reminders");
        return post(builder.toString(), pData, null, RemindResult.class);
    }

    public RemindBeanList getCreated(String pBizCode, int pOffset, int pLimit) throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/reminders/created?biz=");
        builder.append(pBizCode);
        // Paging here uses the dollar-prefixed offset and limit names; biz x, offset 20 and limit
        // 10 give /reminders/created?biz=x&$offset=20&$limit=10.
        builder.append("&$offset=");
        builder.append(pOffset);
        builder.append("&$limit=");
        builder.append(pLimit);
        return get(builder.toString(), null, RemindBeanList.class);
    }

    public RemindBeanList getReceived(String pBizCode, int pOffset, int pLimit) throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/reminders/received?biz=");
        builder.append(pBizCode);
        builder.append("&$offset=");
        builder.append(pOffset);
        builder.append("&$limit=");
        builder.append(pLimit);
        return get(builder.toString(), null, RemindBeanList.class);
    }

    public RemindStatusResult getStatus(String pRemindId) throws DaoException {
        String url = getResourceUri() + "/reminders/%s/status";
        // The %s is replaced by the id as given, so id r1 yields /reminders/r1/status, and a null
        // id is formatted as the text null.
        url = String.format(url, pRemindId);
        return get(url, null, RemindStatusResult.class);
    }
}
