/*
 * Base business object that gives a business code access to its alarm lists, its remind lists and
 * single alarms fetched from the server. Each list is built on first request from the business
 * code and then cached in a field, so later calls return the same instance. Services come from the
 * shared RemindServiceFactory at the moment a list is built. Subclasses supply the
 * business-specific parts of the interfaces and may replace the protected service getters or the
 * list getters.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.MyCreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.MyReceivedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.remindList.ICreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRecvRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.MyCreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.MyRecvRemindList;
import com.nd.android.im.remind.sdk.domainModel.user.IRemindBussiness;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * The no-argument constructor keeps the field defaults, so lists built afterwards receive whatever
 * mBizCode holds at that time.
 */
public abstract class AlarmBusiness implements IAlarmBusiness, IRemindBussiness {
    protected String mBizCode = "";
    protected String mBizName = "";
    protected int mBizResID = 0;

    protected ICreatedAlarmList mCreatedEventList = null;
    protected IReceivedAlarmList mReceivedEventList = null;

    protected ICreatedRemindList mCreatedRemindList = null;
    protected IRecvRemindList mRecvRemindList = null;

    public AlarmBusiness() {

    }

    public AlarmBusiness(String pBizCode, String pBizName, int pBizResID) {
        mBizCode = pBizCode;
        mBizName = pBizName;
        mBizResID = pBizResID;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getBizCode() {
        return mBizCode;
    }

    @Override
    public String getBizName() {
        return mBizName;
    }

    @Override
    public int getBizResID() {
        return mBizResID;
    }

    /**
     * Returns true for every business unless a subclass overrides it.
     */
    @Override
    public boolean isEnable() {
        return true;
    }

    /**
     * The list is tied to the business code held when it is first built; changing mBizCode later
     * does not rebuild it.
     */
    @Override
    public ICreatedAlarmList getCreatedAlarmList() {
        if (mCreatedEventList == null) {
            mCreatedEventList = new MyCreatedAlarmList(mBizCode);
        }

        return mCreatedEventList;
    }

    @Override
    public IReceivedAlarmList getReceivedAlarmList() {
        if (mReceivedEventList == null) {
            mReceivedEventList = new MyReceivedAlarmList(mBizCode);
        }

        return mReceivedEventList;
    }

    /**
     * Looked up on each call rather than cached, so it always reflects the factory's current
     * service.
     */
    public IAlarmHttpService getHttpService() {
        return RemindServiceFactory.getInstance().getAlarmHttpService();
    }

    /**
     * Nothing is fetched when this method returns; the detail request runs each time the
     * Observable is subscribed, on the subscriber's thread unless a scheduler is applied.
     */
    @Override
    public Observable<BaseAlarm> getAlarmFromServer(final String pAlarmID) {
        return Observable.create(new Observable.OnSubscribe<BaseAlarm>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            // On success emits exactly one BaseAlarm built from the fetched bean and then
            // completes.
            @Override
            public void call(Subscriber<? super BaseAlarm> pSubscriber) {
                BaseAlarm result;
                try {
                    AlarmBean alarmBean = getHttpService().getDetail(pAlarmID);
                    result = new BaseAlarm(alarmBean);
                    pSubscriber.onNext(result);
                    pSubscriber.onCompleted();
                } catch (DaoException pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        });
    }

    /**
     * The HTTP and database services are taken through the overridable getters below, and only
     * once, when the list is first built.
     */
    @Override
    public ICreatedRemindList getCreatedRemindList() {
        if (mCreatedRemindList == null) {
            mCreatedRemindList = new MyCreatedRemindList(mBizCode,
                    getRemindHttpService(),
                    getRemindDbService());
        }

        return mCreatedRemindList;
    }

    @Override
    public IRecvRemindList getReceivedRemindList() {
        if (mRecvRemindList == null) {
            mRecvRemindList = new MyRecvRemindList(mBizCode,
                    getRemindHttpService(),
                    getRemindDbService());
        }
        return mRecvRemindList;
    }

    /**
     * Protected so a subclass can supply a different service to the remind lists it builds.
     */
    protected IRemindHttpService getRemindHttpService() {
        return RemindServiceFactory.getInstance().getRemindHttpService();
    }

    protected IRemindDbService getRemindDbService() {
        return RemindServiceFactory.getInstance().getRemindDbService();
    }
}
