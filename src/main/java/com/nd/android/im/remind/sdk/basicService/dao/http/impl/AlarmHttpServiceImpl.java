/*
 * Implements the alarm HTTP service by logging each call under the REMIND_BUSINESS tag and passing
 * it to a newly built DAO. AlarmListDao handles the list queries, and AlarmDao, bound to one event
 * ID, handles detail, finish, rollback and delete. No state is kept between calls, so methods can
 * run in any order. A DaoException thrown by a DAO reaches the caller unchanged.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.AlarmDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.AlarmListDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class AlarmHttpServiceImpl implements IAlarmHttpService
{

    public AlarmHttpServiceImpl(){

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    /**
     * Passes the business code, status filter, offset and limit to the DAO unchanged and returns
     * its list as is.
     */
    @Override
    public AlarmBeanList getCreatedList(String pBiz, String pStatus, int pOffset, int pLimit) throws DaoException {

        Log.d("REMIND_BUSINESS", "getCreatedList:alarm:server: " + pBiz);

        AlarmListDao dao = new AlarmListDao();

        return dao.getCreatedList(pBiz, pStatus, pOffset, pLimit);

    }

    /**
     * Same as the overload above but without the status argument, so the DAO's status-free query
     * is used.
     */
    @Override
    public AlarmBeanList getCreatedList(String pBiz, int pOffset, int pLimit) throws DaoException {

        Log.d("REMIND_BUSINESS", "getCreatedList:alarm:server: " + pBiz);

        AlarmListDao dao = new AlarmListDao();

        return dao.getCreatedList(pBiz, pOffset, pLimit);

    }

    /**
     * The last-update time comes in as a long. TimeUtils turns it into a string before the DAO
     * call, because the DAO takes the time as text.
     */
    @Override
    public AlarmBeanList getReceivedList(int pOffset, int pLimit, long pLastUpdateTime) throws DaoException {

        Log.d("REMIND_BUSINESS", "getReceivedList:alarm:server: ");

        AlarmListDao dao = new AlarmListDao();

        return dao.getReceivedList(pOffset, pLimit, TimeUtils.getTimeString(pLastUpdateTime));

    }

    /**
     * Each per-alarm method builds a new AlarmDao bound to the event ID and makes one call on it.
     * Nothing is cached, so repeated calls each go through the DAO again.
     */
    @Override
    public AlarmBean getDetail(String pEventID) throws DaoException {

        Log.d("REMIND_BUSINESS", "getDetail:alarm:server: " + pEventID);

        AlarmDao dao = new AlarmDao(pEventID);

        return dao.get();

    }

    /**
     * Returns the DAO's AlarmResult directly, with no null check or change.
     */
    @Override
    public AlarmResult finish(String pEventID) throws DaoException {

        Log.d("REMIND_BUSINESS", "finish:alarm:server: " + pEventID);

        AlarmDao dao = new AlarmDao(pEventID);

        return dao.finish();

    }

    @Override
    public AlarmResult rollback(String pEventID) throws DaoException {

        Log.d("REMIND_BUSINESS", "rollback:alarm:server: " + pEventID);

        AlarmDao dao = new AlarmDao(pEventID);

        return dao.rollback();

    }

    /**
     * Like finish and rollback, this uses a new AlarmDao for this single event ID.
     */
    @Override
    public AlarmResult delete(String pEventID) throws DaoException {

        Log.d("REMIND_BUSINESS", "delete:alarm:server: " + pEventID);

        AlarmDao dao = new AlarmDao(pEventID);

        return dao.delete();

    }

}
