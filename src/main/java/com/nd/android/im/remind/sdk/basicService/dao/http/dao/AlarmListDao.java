/*
 * Loads pages of alarm events, either those the user created or those received after a given
 * update time. Each method builds a query string on the base resource URI. The created lists are
 * parsed by the inherited get directly. The received list is fetched as raw text and parsed by a
 * lenient Jackson mapper held by this instance, so one DAO can serve repeated calls with the same
 * mapper.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlarmListDao extends BaseRemindDao<AlarmBeanList> {


    private ObjectMapper mMapper = null;

    public AlarmListDao() {
        mMapper = new ObjectMapper();
        // Unknown JSON keys are ignored instead of failing the parse, so extra fields in a
        // response do not break reading an AlarmBeanList.
        mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * All parameters go into the query as given, without URL encoding. For example, biz x, status
     * y, offset 0 and limit 20 give B/events/created?biz=x&status=y&$offset=0&$limit=20.
     */
    public AlarmBeanList getCreatedList(String pBizCode, String pStatus, int pOffset, int pLimit) throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/events/created?");
        sb.append("biz=");
        sb.append(pBizCode);

        sb.append("&status=");
        sb.append(pStatus);

        sb.append("&$offset=");
        sb.append(pOffset);

        sb.append("&$limit=");
        sb.append(pLimit);

        return get(sb.toString(), null, AlarmBeanList.class);
    }

    /**
     * 获取成员自己创建的闹钟列表
     *
     * @param pBizCode 所属业务码
     * @param pOffset  获取列表的偏移量
     * @param limit    查询的返回数量
     * @return AlarmBeanList 列表
     * @throws DaoException 异常
     */
    public AlarmBeanList getCreatedList(String pBizCode, int pOffset, int limit) throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/events/created?biz=");
        sb.append(pBizCode);
        sb.append("&$offset=");
        sb.append(pOffset);
        sb.append("&$limit=");
        sb.append(limit);

        return get(sb.toString(), null, AlarmBeanList.class);
    }

    /**
     * 获取成员收到的闹钟列表
     *
     * @param pOffset     偏移量
     * @param pLimit      条数
     * @param pUpdateTime 上次更新列表的时间
     * @return 返回构造好的AlarmBeanList
     * @throws DaoException 抛出异常
     */
    public AlarmBeanList getReceivedList(int pOffset, int pLimit, String pUpdateTime) throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/events/received?");

        sb.append("$offset=");
        sb.append(pOffset);

        sb.append("&$limit=");
        sb.append(pLimit);

        sb.append("&update_time=");
        String updateTime = "";
        try {
            // Encodes the time as UTF-8 form data, so a space becomes + and a + becomes %2B. A
            // null time makes encode throw NullPointerException, which is not caught here. If the
            // charset were unsupported, the parameter would be sent empty.
            updateTime = URLEncoder.encode(pUpdateTime, "utf-8");
        } catch (UnsupportedEncodingException pE) {
            pE.printStackTrace();
        }
        sb.append(updateTime);

        //注意此hack是为了返回的数据可以自适应(Bean中没有定义的key和属性将会被忽略,防止因网络数据更改造成的错误)
        String json = get(sb.toString(), null, String.class);
        try {
            // Parse failures from the mapper are rethrown as DaoException with code 1001, carrying
            // the parser's message.
            return mMapper.readValue(json, AlarmBeanList.class);
        } catch (IOException pE) {
            throw new DaoException(1001, "unpack msg failed:" + pE.getMessage());
        }
    }

}
