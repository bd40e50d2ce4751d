package com.nd.android.im.remind.sdk.basicService.dao.http;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The remind server's alarm calls: the alarms the user created and received, one alarm's detail,
 * and finishing, rolling back or deleting an alarm.
 */
public interface IAlarmHttpService {

    AlarmBeanList getCreatedList(String pBiz, String pStatus, int pOffset, int pLimit) throws DaoException;

    AlarmBeanList getCreatedList(String pBiz, int pOffset, int pLimit) throws DaoException;

    AlarmBeanList getReceivedList(int pOffset, int pLimit, long pLastUpdateTime) throws DaoException;

    AlarmBean getDetail(String pEventID) throws DaoException;

    AlarmResult finish(String pEventID) throws DaoException;

    AlarmResult rollback(String pEventID) throws DaoException;

    AlarmResult delete(String pEventID) throws DaoException;

}
