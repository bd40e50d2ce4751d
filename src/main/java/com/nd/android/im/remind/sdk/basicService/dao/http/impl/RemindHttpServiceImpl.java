/*
 * Implements the reminder HTTP service as a stateless layer in which each method builds a new DAO
 * and returns its result. A RemindDao bound to a reminder ID handles single-reminder actions such
 * as get, finish, rollback, pause, restart, delete and modify. A RemindDao built without an ID
 * serves account-level queries for counts, tokens, orders and supported types. RemindListDao
 * handles create, the created and received lists and status history. DaoException from any DAO
 * reaches the caller unchanged.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.DefaultRemindConfigDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.RemindDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.RemindListDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindTokenRequest;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.SupportRemindType;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UnfinishedRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindHistory;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindStatusResult;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.payment.CreateOrderParam;
import com.nd.android.im.remind.sdk.payment.OrderInfo;
import com.nd.android.im.remind.sdk.utils.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class RemindHttpServiceImpl implements IRemindHttpService
{

    public RemindHttpServiceImpl(){

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    /**
     * Single-reminder actions log the ID under REMIND_BUSINESS and then bind a new RemindDao to
     * it. Nothing is cached, so each call makes a fresh DAO request.
     */
    @Override
    public RemindResult finish(String pRemindID) throws DaoException {

        Log.d("REMIND_BUSINESS", "finish:remind:server: " + pRemindID);

        RemindDao dao = new RemindDao(pRemindID);

        return dao.finish();

    }

    @Override
    public RemindResult rollback(String pRemindID) throws DaoException {

        Log.d("REMIND_BUSINESS", "rollback:remind:server: " + pRemindID);

        RemindDao dao = new RemindDao(pRemindID);

        return dao.rollback();

    }

    @Override
    public RemindBean get(String pRemindID) throws DaoException {

        Log.d("REMIND_BUSINESS", "get:remind:server: " + pRemindID);

        RemindDao dao = new RemindDao(pRemindID);

        return dao.get();

    }

    @Override
    public RemindResult delete(String pRemindID) throws DaoException {

        Log.d("REMIND_BUSINESS", "delete:remind:server: " + pRemindID);

        RemindDao dao = new RemindDao(pRemindID);

        return dao.delete();

    }

    @Override
    public RemindResult deleteBatch(@NonNull List<String> pRemindID) throws DaoException {
        // StringUtils merges the ID list into one string, which becomes the DAO key, so one batch
        // call covers every ID. The list is marked NonNull.
        String ids = StringUtils.transferListToString(pRemindID);

        RemindDao dao = new RemindDao(ids);
        return dao.deleteBatch();
    }

    /**
     * The three modify overloads differ only in what they forward. This one sends the title,
     * contents and strategies, the next adds duration and expired, and the third also adds remind
     * types.
     */
    @Override
    public RemindResult modify(String pRemindID, String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies) throws DaoException {

        Log.d("REMIND_BUSINESS", "modify:remind:server: " + pRemindID);

        RemindDao dao = new RemindDao(pRemindID);

        return dao.modify(pTitle, pContents, pStrategies);
    }

    @Override
    public RemindResult modify(String pRemindID, String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies, int duration, int expired)
            throws DaoException {
        Log.d("REMIND_BUSINESS", "modify:remind:server: " + pRemindID);

        RemindDao dao = new RemindDao(pRemindID);

        return dao.modify(pTitle, pContents, pStrategies, duration, expired);
    }

    @Override
    public RemindResult modify(String pRemindID, String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies,
                               List<String>remindTypes, int duration, int expired)
            throws DaoException {

        RemindDao dao = new RemindDao(pRemindID);
        return dao.modify(pTitle, pContents, pStrategies, remindTypes, duration, expired);
    }

    /**
     * Creation uses RemindListDao, which has no ID. pBean must not be null, because getBizCode is
     * called for the log line before the DAO runs.
     */
    @Override
    public RemindResult create(CreateRemindBean pBean) throws DaoException {

        Log.d("REMIND_BUSINESS", "create:remind:server: " + pBean.getBizCode());

        RemindListDao dao = new RemindListDao();

        return dao.create(pBean);

    }

    /**
     * Pause and restart bind the DAO to the reminder ID like the other single-reminder methods,
     * but their log lines leave the ID out.
     */
    @Override
    public RemindResult pause(String pRemindID) throws DaoException {

        Log.d("REMIND_BUSINESS", "pause:remind:server: ");

        RemindDao dao = new RemindDao(pRemindID);

        return dao.pause();

    }

    @Override
    public RemindResult restart(String pRemindID) throws DaoException {

        Log.d("REMIND_BUSINESS", "restart:remind:server: ");

        RemindDao dao = new RemindDao(pRemindID);

        return dao.restart();

    }

    /**
     * Unwraps the DAO's RemindBeanList. A null list object yields null rather than an empty list,
     * so callers must check for null. This method declares Exception, which is wider than
     * DaoException.
     */
    @Override
    public List<RemindBean> getCreated(String pBizID, int pOffset, int pLimit) throws Exception {

        Log.d("REMIND_BUSINESS", "getCreated:remind:server: " + pBizID);

        RemindListDao dao = new RemindListDao();

        RemindBeanList beanList = dao.getCreated(pBizID, pOffset, pLimit);

        return beanList == null ? null : beanList.getItems();

    }

    /**
     * Handles null the same way as getCreated, for reminders received under the given business ID.
     */
    @Override
    public List<RemindBean> getReceived(String pBizID, int pOffset, int pLimit) throws Exception {

        Log.d("REMIND_BUSINESS", "getReceived:remind:server: " + pBizID);

        RemindListDao dao = new RemindListDao();

        RemindBeanList beanList = dao.getReceived(pBizID, pOffset, pLimit);

        return beanList == null ? null : beanList.getItems();

    }

    /**
     * Returns the history list from RemindStatusResult, which is a copy and is empty when the
     * reply had no items.
     */
    @Override
    public List<RemindHistory> getRemindHistory(String pRemindId) throws DaoException {
        RemindListDao dao = new RemindListDao();
        RemindStatusResult result = dao.getStatus(pRemindId);
        return result.getRemindHistories();
    }

    /**
     * Account-level queries use a RemindDao built without a reminder ID and return its result
     * directly.
     */
    @Override
    public FreeRemindCountBean getFreeRemindCount() throws DaoException {
        return new RemindDao().getFreeRemindCount();
    }

    @Override
    public UnfinishedRemindCountBean getUnFinishedRemindCount(String pBiz, int pExpiredTime) throws DaoException {
        return new RemindDao().getUnFinishedRemindCount(pBiz,pExpiredTime);
    }

    /**
     * The reminder ID and the request body go in as method arguments here, not through the DAO
     * constructor.
     */
    @Override
    public TokenInfo getRemindTokenInfo(String remindId, RemindTokenRequest request) throws DaoException {
        return new RemindDao().getRemindTokenInfo(remindId,request);
    }

    /**
     * Order creation also goes through an ID-less RemindDao and returns its OrderInfo unchanged.
     */
    @Override
    public OrderInfo createOrder(CreateOrderParam orderParam) throws DaoException {
        return new RemindDao().createOrder(orderParam);
    }

    @Override
    public SupportRemindType getSupportRemindType() throws DaoException {
        return new RemindDao().getSupportRemindType();
    }

    /**
     * The default configuration comes from a separate DefaultRemindConfigDao rather than from
     * RemindDao.
     */
    @Override
    public RemindConfig getDefaultRemindConfig() throws DaoException {
        DefaultRemindConfigDao configDao = new DefaultRemindConfigDao();
        return configDao.getRemindConfig();
    }
}
