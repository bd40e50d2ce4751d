/*
 * Loads received alarms from the server into the local alarm store and shares one running fetch
 * among callers. After a successful sync, syncData returns the stored alarms directly. Otherwise
 * it starts a network fetch whose result a ReplaySubject replays to every subscriber. The fetch is
 * incremental from the saved update time, or full when none is saved, and pages until a short page
 * arrives. Missing ring duration and expiry are filled from local config or constants before
 * storing, and logout turns results into NormalTerminateException.
 */
package com.nd.android.im.remind.sdk.basicService;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.RemindConst;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.exception.NormalTerminateException;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.ReplaySubject;

public class AlarmSynchronizer {
    private static AlarmSynchronizer ourInstance = new AlarmSynchronizer();

    private static final String TAG = "REMIND_BUSINESS";

    /**
     * Set only after a server fetch has filled the store; only clear resets it.
     */
    private boolean mSyncSuccess = false;

    public static AlarmSynchronizer getInstance() {
        return ourInstance;
    }

    public AlarmSynchronizer() {

    }

    private IAlarmStoreService getStorageService(){
        return RemindServiceFactory.getInstance().getAlarmStorageService();
    }

    private IAlarmHttpService getHttpService(){
        return RemindServiceFactory.getInstance().getAlarmHttpService();
    }

    /**
     * Empties the store and resets sync state, so the next syncData fetches again; the saved
     * update time in BusinessConfig is kept, so that fetch is incremental.
     */
    public synchronized void clear(){
        mSyncSuccess = false;
        getStorageService().clear();
        mPublishSubject = null;
    }

    public boolean isSyncSuccess(){
        return mSyncSuccess;
    }

    /**
     * Shared by all callers while a fetch runs and replays the emitted list to late subscribers;
     * null or completed means a new fetch must start.
     */
    private ReplaySubject<List<IReceiveAlarm>> mPublishSubject = null;

    /**
     * After a success it returns the stored list at once. While a fetch runs, every call gets the
     * same subject. After a fetch completes without success, the next call starts a new one. Being
     * synchronized, two callers cannot start two fetches.
     */
    public synchronized Observable<List<IReceiveAlarm>> syncData(){
        if(isSyncSuccess()){
            return Observable.just(getStorageService().getAll());
        }else{
            if(mPublishSubject == null ||
                    mPublishSubject.hasCompleted()){
                // Kept in a final local so this fetch's callbacks feed this subject even if the
                // field is replaced later.
                final ReplaySubject<List<IReceiveAlarm>> subject = ReplaySubject.create();
                mPublishSubject = subject;

                // The fetch runs on the IM network scheduler, so the callbacks below run there and
                // not on the caller's thread.
                getAllAlarmFromServer()
                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .subscribe(new Subscriber<SyncData>() {
                    @Override
                    public void onCompleted() {
                        subject.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After logout, subscribers end with NormalTerminateException. Otherwise
                        // the store is initialized with null and whatever it then holds is
                        // emitted. mSyncSuccess stays false, so a later call retries.
                        if(RemindManager.getInstance().isLogout()){
                            subject.onError(new NormalTerminateException());
                        }else {
                            e.printStackTrace();

                            getStorageService().init(null);
                            subject.onNext(getStorageService().getAll());
                            subject.onCompleted();
                        }
                    }

                    @Override
                    public void onNext(SyncData pSyncData) {
                        if(RemindManager.getInstance().isLogout()) {
                            subject.onError(new NormalTerminateException());
                        }else {
                            List<AlarmBean> beanList = pSyncData.mBeanList;

                            for (AlarmBean bean : beanList) {
                                RemindExtBean extBean = bean.getRemindExtBean();
                                // Beans without a valid extension get duration and expiry from the
                                // local config, or 15 and 900 seconds when no config is loaded.
                                // This also covers the case where fixValues did not run for lack
                                // of config.
                                if (extBean == null || !extBean.isValid()) {
                                    //服务器未下发扩展信息，使用用户配置
                                    RemindConfig localConfig = RemindManager.getInstance().getDefaultRemindConfig();
                                    RemindExtBean useBean;
                                    if (localConfig != null) {
                                        useBean = new RemindExtBean(localConfig.getDefaultReminderDuration(),
                                                localConfig.getDefaultReminderExpired());
                                    } else {
                                        //不存在配置，使用默认值
                                        useBean = new RemindExtBean(RemindConst.DEFAULT_REMINDER_DURATION,
                                                RemindConst.DEFAULT_REMINDER_EXPIRED);
                                    }

                                    bean.setRemindExtBean(useBean);
                                }
                            }

                            List<IReceiveAlarm> alarmList = DataConverter.genRecvAlarmListFromBean(beanList);
                            // The store, success flag and update time are all set before the list
                            // is emitted, so a subscriber calling syncData again gets the stored
                            // list.
                            getStorageService().init(alarmList);
                            mSyncSuccess = true;

                            // Saves the newest update time seen, so the next sync after clear asks
                            // only for later changes.
                            BusinessConfig.getInstance().setLastAlarmUpdateTime(pSyncData.mUpdateTime);
                            subject.onNext(getStorageService().getAll());
                        }
                    }
                });
            }

            return mPublishSubject.asObservable();
        }
    }


    //------------------------------服务器上游交互：beanList———————————————————————————//

    private Observable<SyncData> getAllAlarmFromServer() {
        return Observable.create(new Observable.OnSubscribe<SyncData>() {
            @Override
            public void call(Subscriber<? super SyncData> pSubscriber) {
                try{
                    long lastUpdateTime = BusinessConfig.getInstance().getLastAlarmUpdateTime();

                    Log.e("remind_sync", "getAllAlarmFromServer last updatetime:" + TimeUtils.getTimeString(lastUpdateTime));
                    // A time of zero or less means a full fetch; both branches use the same pager
                    // and differ only in the time passed.
                    if(lastUpdateTime <= 0){
                        //全量更新
                        SyncData syncData = fullUpdateAlarm();
                        pSubscriber.onNext(syncData);
                        pSubscriber.onCompleted();
                    }else{
                        SyncData syncData = incrementUpdateAlarm(lastUpdateTime);
                        pSubscriber.onNext(syncData);
                        pSubscriber.onCompleted();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }

            }
        });
    }

    private SyncData incrementUpdateAlarm(long pLastUpdateTime) throws Exception{
        return getAllAlarmBeanFromServer(pLastUpdateTime);
    }

    private SyncData fullUpdateAlarm() throws Exception{
        return getAllAlarmBeanFromServer(0);
    }

    /**
     * Result of one fetch: the beans from every page, plus the largest update time among them or
     * the starting time if none is newer.
     */
    private class SyncData{
        List<AlarmBean> mBeanList;
        long mUpdateTime;

        SyncData(){
            mBeanList = new ArrayList<>();
            mUpdateTime = 0;
        }
    }
    /**
     * Pages by BusinessConfig.PageSize until a page is empty or shorter than full. With a page
     * size of 20, pages of 20, 20 and 7 take three requests and yield 47 beans; if the last page
     * holds exactly 20, one more request returns empty and breaks. The returned time is the
     * largest of pUpdateTime and every bean's update time.
     */
    private SyncData getAllAlarmBeanFromServer(long pUpdateTime) throws Exception{
        SyncData syncResult = new SyncData();
        long lastUpdateTime = pUpdateTime;

        AlarmBeanList responseData = null;
        int offset = 0;
        RemindConfig config = RemindManager.getInstance().getDefaultRemindConfig();

        do {
            // The query time stays fixed across pages while only the offset moves.
            responseData = getHttpService().getReceivedList(offset, BusinessConfig.PageSize, pUpdateTime);
            offset += BusinessConfig.PageSize;

            // A null or empty page ends paging before the config fix and logging.
            if(responseData.getAlarms() == null || responseData.getAlarms().size() <= 0){
                break;
            }

            if (config != null) {
                fixValues(responseData, config);
            }

            Log.e("BaseRemind", "size:" + responseData.getAlarms().size());
            for (AlarmBean bean : responseData.getAlarms()) {
                Log.e("BaseRemind", bean.getBizCode() + " " + bean.getAlarmID() + " " + bean.getStatus() + " " + bean.getUpdateTime());
                if (bean.getUpdateTime() > lastUpdateTime) {
                    lastUpdateTime = bean.getUpdateTime();
                }

                syncResult.mBeanList.add(bean);
            }
        } while (responseData.getAlarms().size() >= BusinessConfig.PageSize);


        syncResult.mUpdateTime = lastUpdateTime;

        return syncResult;
    }


    /**
     * Beans with no extension get config values. When either value is zero or negative, both are
     * overwritten together, so a positive one is replaced too.
     */
    private void fixValues(@NonNull AlarmBeanList pAlarmBeanList, @NonNull RemindConfig pConfig){
        for (AlarmBean bean : pAlarmBeanList.getAlarms()) {
            RemindExtBean extBean = bean.getRemindExtBean();
            if (extBean == null) {
                extBean = new RemindExtBean(pConfig.getDefaultReminderDuration(),
                        pConfig.getDefaultReminderExpired());
                bean.setRemindExtBean(extBean);
            } else {
                if(extBean.getReminderDuration() <= 0 || extBean.getReminderExpired() <= 0) {
                    extBean.setReminderDuration(pConfig.getDefaultReminderDuration());
                    extBean.setReminderExpired(pConfig.getDefaultReminderExpired());
                }
            }
        }
    }

    /**
     * Puts in a fresh subject that no fetch feeds, so until clear sets the field to null, syncData
     * returns this idle subject instead of starting a fetch. A fetch already running keeps
     * emitting into the old subject it captured.
     */
    public synchronized void onLogout(){
        mPublishSubject = ReplaySubject.create();
    }
}
