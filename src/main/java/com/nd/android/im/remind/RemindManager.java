/*
 * Runs the remind feature for the current user through one shared instance. init starts a server
 * sync, and whether the sync succeeds or fails, each registered business then registers its
 * running alarms and local reminds with the system, or pops them up at once if their remind time
 * has passed. logout reverses this: it unregisters each business's running alarms and local
 * reminds, and only after every business's stream has ended does it clear the caches, the pending
 * subscriptions and the init flag, so a later init syncs again. The class also caches the default
 * remind config, the free remind count and the supported remind types fetched from the server.
 * Background work runs on executor schedulers and usually reports back on the main thread, and
 * every subscription goes into one composite so clearData can cancel it.
 */
package com.nd.android.im.remind;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.appFactory.event.AlarmDispatchFactory;
import com.nd.android.im.remind.sdk.basicService.AlarmExpireCheck;
import com.nd.android.im.remind.sdk.basicService.AlarmSynchronizer;
import com.nd.android.im.remind.sdk.basicService.RemindBusinessLazyLoader;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.basicService.config.AlarmSpConfig;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.SupportRemindType;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.ICheckShowViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.CreateAlarmCacheManager;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalBusiness;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalRemind;
import com.nd.android.im.remind.sdk.domainModel.user.IRemindBussiness;
import com.nd.android.im.remind.sdk.domainModel.user.UserCache;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class RemindManager {

    /**
     * getAlarmBusiness(String) treats a returned business carrying this code as a sign that the
     * requested code had no business injected, and logs an error for it.
     */
    public static final String DEFAULT_REMIND_BIZ_CODE = "DEFAULT_REMIND";
    private static final String TAG = "REMIND_BUSINESS";

    /**
     * Guards init so that syncData runs only once until clearData sets this back to false.
     */
    private AtomicBoolean mIsInited = new AtomicBoolean(false);

    /**
     * 注销计数器
     */
    private int unRegisterCount = 0;

    /**
     * Filled lazily by getDefaultRemindConfig. It stays null after a failed fetch, so the next
     * call tries again. clearData does not reset it.
     */
    private RemindConfig mRemindConfig;
    /**
     * Set to true by logout before unregistering starts, and back to false by init after the sync
     * has been started. It is volatile so isLogout sees the latest value from any thread.
     */
    private volatile boolean mIsLogout = false;
    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static RemindManager ourInstance = new RemindManager();

    /**
     * Last free remind count received from the server. The offline path of getFreeRemindCount
     * returns it as it is, so it is null before the first successful fetch and after clearData.
     */
    private volatile FreeRemindCountBean mBean;
    /**
     * Collects every subscription started here, so clearData can cancel all pending work in one
     * call. clear() unsubscribes the current members but leaves the composite usable for later
     * adds.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Preference key, scoped per user, under which the comma-separated supported-types string is
     * saved.
     */
    private static final String KEY_TYPE = "REMIND_TYPES";
    /**
     * In-memory comma-separated type list. It is loaded from preferences first and then replaced
     * by the server result. clearData does not reset it.
     */
    private String mRemindTypes;

    public static RemindManager getInstance() {
        return ourInstance;
    }

    public RemindManager() {
    }

    /**
     * The method is synchronized and uses compareAndSet, so repeated calls are no-ops until
     * clearData resets mIsInited. Only the first call starts syncData.
     */
    public synchronized void init() {
        if (mIsInited.compareAndSet(false, true)) {
            syncData();
            // Cleared only after the async sync has been scheduled. The sync itself may still be
            // running when this flag turns false.
            mIsLogout = false;
        }
    }

    /**
     * 获取当前用户的Uid
     * @return
     */
    public long getCurrentUid() {
        // Reads the id from BusinessConfig. getRemindTypesFromServer uses UCManager's current user
        // id instead.
        return BusinessConfig.getInstance().getUserID();
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Takes the same monitor as init, so logout and init do not interleave. The unregistering
        // itself is async, so clearData usually runs after this lock has been released.
        synchronized (this) {
            Log.d(TAG, "logout: ");
            mIsLogout = true;
            // Unregistering ends in clearData once every business's stream has reported back
            // through clearBusinessData.
            unRegisterAlarm();
        }
    }

    /**
     * 注册业务方。
     *
     * @param pBusiness 业务方。
     */
    public void registerBussiness(IAlarmBusiness pBusiness) {
        // Registration and lookup are both delegated to RemindBusinessLazyLoader. The lookup side
        // is reached by the hash of the biz code.
        RemindBusinessLazyLoader.registerBusiness(pBusiness);
    }

    /**
     * 获取注册的业务方。
     *
     * @param bizCode 业务代码。
     * @return
     */
    @Nullable
    public IAlarmBusiness getAlarmBusiness(String bizCode) {
        IAlarmBusiness alarmBusiness = null;
        // TextUtils.isEmpty covers both null and "", so either returns null without a lookup.
        if (!TextUtils.isEmpty(bizCode)) {//防止传入bizCode为""
            // The lookup only receives String.hashCode, so two codes with the same hash resolve to
            // the same entry.
            alarmBusiness = getAlarmBusiness(bizCode.hashCode());
            // A result whose own code is the default one means the lookup fell back. It is logged,
            // but the fallback is still returned to the caller.
            if (alarmBusiness != null && alarmBusiness.getBizCode().equals(DEFAULT_REMIND_BIZ_CODE)) {
                Logger.e("RemindManager", "bizCode "+ bizCode +" has no inject");
            }
        }
        return alarmBusiness;
    }

    @Nullable
    public IAlarmBusiness getAlarmBusiness(int bizCodeHashCode) {
        // Overload for callers that already hold the hash, such as the String overload above.
        return RemindBusinessLazyLoader.getAlarmBusiness(bizCodeHashCode);
    }

    @NonNull
    private List<IAlarmBusiness> getAllBusiness() {
        // Declared @NonNull. registerAndPopUpAlarm and unRegisterAlarm still check for null and
        // empty.
        return RemindBusinessLazyLoader.getAllBusiness();
    }

    @NonNull
    public Observable<List<IAlarmBusiness>> getAllBusinessObservable() {
        // Observable.just takes the list at the moment this method is called, not when someone
        // subscribes, so businesses registered later are not included.
        return Observable.just(RemindBusinessLazyLoader.getAllBusiness());
    }

    public IReceiveAlarm getReceiveAlarm(String pAlarmID) {
        // Reads straight from the storage service by alarm id, with no network call.
        return getStorageService().getByAlarmID(pAlarmID);
    }

    public IAlarmHttpService getHttpService() {
        return RemindServiceFactory.getInstance().getAlarmHttpService();
    }

    public IAlarmStoreService getStorageService() {
        return RemindServiceFactory.getInstance().getAlarmStorageService();
    }

    public IRemindDbService getRemindDbService() {
        return RemindServiceFactory.getInstance().getRemindDbService();
    }


    /**
     * 将数据和服务端同步
     */
    public void syncData() {
        Log.e(TAG, "syncData");

        // The sync runs on the net scheduler, and without observeOn its callbacks run on that
        // thread too. onNext and onError both call registerAndPopUpAlarm, so locally stored alarms
        // are still registered when the server sync fails. The emitted list is ignored because
        // registration reads each business's own lists, and each emission repeats the
        // registration.
        mCompositeSubscription.add(AlarmSynchronizer.getInstance().syncData()
                                                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                                    .subscribe(new Observer<List<IReceiveAlarm>>() {
                                                        @Override
                                                        public void onCompleted() {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            registerAndPopUpAlarm();
                                                        }

                                                        @Override
                                                        public void onNext(List<IReceiveAlarm> pEvents) {
                                                            registerAndPopUpAlarm();
                                                        }
                                                    }));

        //获取支持的提醒类型
        getRemindTypesFromServer();
    }

    /**
     * 获取支持的提醒业务。
     *
     * @return
     */

    public RemindConfig getDefaultRemindConfig() {
        // Returns the cached config without touching the network. The check is not synchronized,
        // so concurrent first calls may each fetch.
        if (mRemindConfig != null) {
            return mRemindConfig;
        }
        try {
            // The HTTP service is called directly on the caller's thread, and its result becomes
            // the cache.
            mRemindConfig = RemindServiceFactory.getInstance().getRemindHttpService().getDefaultRemindConfig();
        } catch (DaoException e) {
            // On failure mRemindConfig stays null, so this call returns null and the next call
            // retries.
            e.printStackTrace();
            Logger.e("remindConfig", e.getMessage());
        }
        return mRemindConfig;
    }
    /**
     * 从服务器获取免费提醒个数
     */
    public Observable<FreeRemindCountBean> getFreeRemindCount(@Deprecated boolean pRefresh) {
        // When offline, the cached mBean is emitted immediately, and it may be null. The pRefresh
        // flag is ignored in both branches.
        if (!NetworkUtils.isNetworkAvaiable(AppFactory.instance().getIApfApplication().getApplicationContext())) {
            return Observable.just(mBean);
        }
        // Observable.create defers the fetch, so each subscription makes its own server call on
        // the net scheduler and receives the result on the main thread.
        return Observable.create(new Observable.OnSubscribe<FreeRemindCountBean>() {
            @Override
            public void call(Subscriber<? super FreeRemindCountBean> pSubscriber) {
                try {
                    FreeRemindCountBean count = getBeanFromServer();
                    // A null response is turned into a DaoException, so subscribers get onError
                    // instead of a null item.
                    if (count == null) {
                        throw new DaoException(0, "get a null remind count bean from sever");
                    }
                    // The successful result is kept so that a later offline call to
                    // getFreeRemindCount can return it.
                    mBean = count;
                    // Here this is the anonymous OnSubscribe, not the manager.
                    Log.d(TAG, this + "getBeanFromServer: " + count);
                    pSubscriber.onNext(count);
                    pSubscriber.onCompleted();
                } catch (DaoException pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取支持的类型
     */
    private void getRemindTypesFromServer() {
        // A uid of zero or less means no logged-in user. In that case neither the cache nor the
        // server is consulted, and mRemindTypes keeps its previous value.
        long uid = UCManager.getInstance().getCurrentUserId();

        if (uid <= 0) {
            return;
        }

        // Preferences are per uid, so each user has their own saved type list.
        final AlarmSpConfig config = AlarmSpConfig.getInstance(BusinessConfig.getInstance().getContext(), uid);
        // Loads the saved value synchronously before any network work, so getRemindTypes has data
        // offline or before the server answers. It falls back to "" when nothing is saved.
        mRemindTypes = config.getString(KEY_TYPE, "");
        // When offline, the method stops after loading the cache.
        if (!NetworkUtils.isNetworkAvaiable(AppFactory.instance().getIApfApplication().getApplicationContext())) {
            return;
        }
        // The fetch runs on the net scheduler. Its only effect is the field and preference update,
        // and SimpleSubscriber just terminates the stream. Adding it to the composite lets
        // clearData cancel it.
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Void>() {


            @Override
            public void call(Subscriber<? super Void> pSubscriber) {
                try {
                    SupportRemindType remindType = RemindServiceFactory.getInstance().getRemindHttpService().getSupportRemindType();
                    // A null response becomes an error, so both the previous in-memory value and
                    // the saved value are kept.
                    if (remindType == null) {
                        throw new DaoException(0, "get a null remind count bean from sever");
                    }
                    // Stores SupportRemindType.toString(). getRemindTypes splits this on commas,
                    // so that text format is what the type list depends on.
                    mRemindTypes = remindType.toString();
                    // Persisted under the current uid, so the next session can start from it
                    // offline.
                    config.saveString(KEY_TYPE, mRemindTypes);
                    pSubscriber.onNext(null);
                    pSubscriber.onCompleted();
                } catch (DaoException pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).subscribe(new SimpleSubscriber()));
    }

    public List<String> getRemindTypes() {
        // When the field is empty, the fetch call reloads the saved value synchronously. The
        // server result arrives later, so this call never sees it.
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(mRemindTypes)) {
            getRemindTypesFromServer();
        }

        if (!TextUtils.isEmpty(mRemindTypes)) {
            // For example, "A,B" becomes [A, B], and the clock value is then appended. Whitespace
            // around items is kept, and duplicates are not removed.
            String[] split = mRemindTypes.split(",");
            list.addAll(Arrays.asList(split));
        }

        // The clock type is always appended, so the returned list is never empty, even with no
        // user or no network.
        list.add(RemindType.CLOCK.getValue());
        return list;
    }

    private FreeRemindCountBean getBeanFromServer() throws DaoException {
        return RemindServiceFactory.getInstance().getRemindHttpService().getFreeRemindCount();
    }

    public boolean isLogout() {
        // True from logout until the next init that actually starts a sync.
        return mIsLogout;
    }

    /**
     * 注册待处理提醒
     */
    private void registerAndPopUpRemind(ILocalBusiness pBusiness) {
        // Loads every remind of a local business on the net scheduler and handles them on the main
        // thread. Only reminds reporting isRunning are registered; the rest are ignored here.
        // Errors are only printed.
        mCompositeSubscription.add(pBusiness.getRemindList()
                                            .getAllRemindsAsync()
                                            .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<List<ILocalRemind>>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    e.printStackTrace();
                                                }

                                                @Override
                                                public void onNext(List<ILocalRemind> pReminds) {
                                                    // Null and empty lists are handled the same way,
                                                    // with a warning and no work.
                                                    if (pReminds == null || pReminds.isEmpty()) {
                                                        Log.w(TAG, "onNext: List<ILocalRemind> is null");
                                                        return;
                                                    }
                                                    for (ILocalRemind remind : pReminds) {
                                                        if (remind.isRunning()) {
                                                            AlarmEventFactory.INSTANCE
                                                                    .registerLocalRemind(BusinessConfig.getInstance()
                                                                                                       .getContext(),
                                                                                         remind);

                                                        }
                                                    }

                                                }
                                            }));
    }

    /**
     * 获取正处于时间段的提醒列表，并注册到系统
     */
    private void registerAndPopUpAlarm(IAlarmBusiness pBusiness) {
        // Gets the business's running alarms and filters them through checkNeedShowFunc. The map
        // sits before observeOn, so the filter does not run on the main thread. The main-thread
        // subscriber then splits each alarm into either showing it now or registering it.
        mCompositeSubscription.add(pBusiness.getReceivedAlarmList()
                                            .getRunning()
                                            .map(checkNeedShowFunc(pBusiness))
                                            .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<List<IRecvRunningAlarm>>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onNext(List<IRecvRunningAlarm> pIRecvRunningAlarms) {
                                                    // checkNeedShowFunc returns null for empty input and
                                                    // may return an empty list after filtering, so both
                                                    // cases end here.
                                                    if (pIRecvRunningAlarms == null
                                                            || pIRecvRunningAlarms.size() <= 0) {
                                                        Log.w(TAG, "onNext: List<IRecvRunningAlarm> is null");
                                                        return;
                                                    }

                                                    for (IRecvRunningAlarm alarm : pIRecvRunningAlarms) {
                                                        if (alarm == null) {
                                                            Log.w(TAG, "alarm is null");
                                                            continue;
                                                        }
                                                        //若提醒开始时间在当前时间之前，则弹框显示，否则，注册进系统，等待提醒时显示
                                                        if (System.currentTimeMillis() >= alarm.getRemindTime()
                                                                                               .getTime()) {
                                                            Log.e(TAG,
                                                                  "show alarm:"
                                                                          + alarm.getStatus());
                                                            // If the remind time is 10:00 and the time is now
                                                            // 10:05, the dialog shows immediately; at 09:55 the
                                                            // alarm is registered instead. Each alarm must be a
                                                            // BaseReceiveAlarm, because both branches cast to
                                                            // it.
                                                            AlarmDialogManager.INSTANCE
                                                                    .show(BusinessConfig.getInstance().getContext(),
                                                                          (BaseReceiveAlarm) alarm);
                                                        } else {
                                                            Log.e(TAG,
                                                                  "register system alarm:"
                                                                          + alarm.getStatus());
                                                            // Hands the alarm to the system so it fires at its
                                                            // remind time.
                                                            AlarmEventFactory.INSTANCE
                                                                    .registerAlarm(BusinessConfig.getInstance()
                                                                                                 .getContext(),
                                                                                   (BaseReceiveAlarm) alarm);
                                                        }
                                                    }
                                                }
                                            }));
    }

    /**
     * 注册各业务方的提醒报警
     */
    private void registerAndPopUpAlarm() {
        // Dispatches by business type. Local businesses go straight to remind registration, while
        // remind businesses are first checked for being enabled. A business of neither type is
        // skipped.
        List<IAlarmBusiness> businesses = getAllBusiness();

        // With no businesses, nothing is registered and no clearing happens.
        if (businesses == null || businesses.size() <= 0) {
            Log.e(TAG, "registerAndPopUpAlarm: business is empty");
            return;
        }

        for (IAlarmBusiness business : businesses) {
            // ILocalBusiness is checked first, so a business implementing both interfaces only
            // takes the local path.
            if (business instanceof ILocalBusiness) {
                registerAndPopUpRemind((ILocalBusiness) business);
            } else if (business instanceof IRemindBussiness) {
                checkBusinessEnableInBackgroundAndRegisterAlarm(business);
            }
        }
    }

    /**
     * Calls isEnable on the IO scheduler and delivers the result on the main thread. Only true
     * leads to registerAndPopUpAlarm(pBusiness); false is logged, and an error is swallowed with
     * no registration.
     */
    private void checkBusinessEnableInBackgroundAndRegisterAlarm(final IAlarmBusiness pBusiness) {
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>(){

                                                 @Override
                                                 public void call(Subscriber<? super Boolean> pSubscriber) {
                                                     try {
                                                         // The cast matches the instanceof IRemindBussiness
                                                         // check done by the only caller.
                                                         Boolean bEnable = ((IRemindBussiness) pBusiness).isEnable();

                                                         pSubscriber.onNext(bEnable);

                                                         pSubscriber.onCompleted();
                                                     } catch (Exception e) {
                                                         e.printStackTrace();

                                                         pSubscriber.onError(e);
                                                     }
                                                 }
                                         }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                                             .observeOn(AndroidSchedulers.mainThread())
                                             .subscribe(new Observer<Boolean>() {

                                                 @Override
                                                 public void onCompleted() {

                                                 }

                                                 @Override
                                                 public void onError(Throwable e) {

                                                 }

                                                 @Override
                                                 public void onNext(Boolean pEnable) {
                                                     if (pEnable) {
                                                         registerAndPopUpAlarm(pBusiness);
                                                     } else {
                                                         Log.e(TAG, "Business Name:" + pBusiness.getBizName()+" disabled");
                                                     }
                                                 }
                                             }));
    }

    /**
     * 检查是否需要显示，如果不需要不用加入保留提醒集合
     *
     * @param pBussiness
     *
     * @return
     */
    private Func1<List<IRecvRunningAlarm>, List<IRecvRunningAlarm>> checkNeedShowFunc(final IAlarmBusiness pBussiness) {
        // Returns null for null or empty input. If the view provider is an ICheckShowViewProvider,
        // expired alarms and alarms it rejects are dropped. Otherwise the list passes through
        // unchanged, without any expiry check.
        return new Func1<List<IRecvRunningAlarm>, List<IRecvRunningAlarm>>() {
            @Override
            public List<IRecvRunningAlarm> call(List<IRecvRunningAlarm> pAlarms) {
                if (pAlarms == null || pAlarms.isEmpty()) {
                    Log.w(TAG, "checkNeedShowFunc: List<IRecvRunningAlarm> is empty");
                    return null;
                }

                if (pBussiness.getViewProvider() instanceof ICheckShowViewProvider) {
                    ICheckShowViewProvider provider = (ICheckShowViewProvider) pBussiness.getViewProvider();

                    pAlarms = collectNeedShow(provider, pAlarms);
                }

                return pAlarms;
            }
        };
    }

    /**
     * Builds a new list and leaves the input list untouched. For [a expired, b wanted, c not
     * wanted] it returns [b]. An exception from the expiry check or from the provider drops only
     * that alarm, and the loop goes on. The result may be empty.
     */
    private List<IRecvRunningAlarm> collectNeedShow(ICheckShowViewProvider pProvider,
                                                    List<IRecvRunningAlarm> pAlarms) {
        List<IRecvRunningAlarm> needShows = new ArrayList<>();
        for (IRecvRunningAlarm alarm : pAlarms) {
            try {
                if (AlarmExpireCheck.isExpire(alarm)) {
                    Log.w(TAG,
                          "collectNeedShow: alarm is expired:"
                                  + alarm.getAlarmID()
                                  + ","
                                  + alarm.getRemindID());

                    continue;
                }

                // Called synchronously on the thread running the map step, so the provider must
                // answer without switching threads.
                boolean bNeed = pProvider.isNeedShowSync(alarm);

                if (bNeed) {
                    needShows.add(alarm);
                } else {
                    Log.w(TAG,
                          "collectNeedShow: alarm is no need show:"
                                  + alarm.getAlarmID()
                                  + ","
                                  + alarm.getRemindID());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return needShows;
    }

    /**
     * Counts finished unregister streams. When the count equals pSize, clearData runs and the
     * counter resets; for three businesses, the third callback triggers it. Each stream ends once,
     * through either onCompleted or onError, and all callbacks arrive on the main thread. A stream
     * that never ends keeps clearData from running.
     */
    private void clearBusinessData(int pSize) {
        unRegisterCount++;

        Log.e(TAG, "clearBusinessData count:" + unRegisterCount + " size:" + pSize);

        if (unRegisterCount == pSize) {

            clearData();

            unRegisterCount = 0;
        }
    }

    /**
     * 取消注册系统定义提醒
     */
    private void unRegisterAlarm() {
        // Unregisters running alarms of every non-local business and all reminds of every local
        // business. Each business's stream calls clearBusinessData once at its end, and the final
        // clearing waits for all of them.
        Log.e(TAG, "unRegisterAlarm");
        final List<IAlarmBusiness> businesses = getAllBusiness();

        // With nothing to unregister, caches are cleared at once, because no callback would ever
        // reach the counter.
        if(businesses == null || businesses.size() <= 0 ) {
            clearData();
            return;
        }

        for(final IAlarmBusiness business : businesses) {
            // Local businesses get their own stream, which also reports to clearBusinessData, so
            // each business counts exactly once.
            if (business instanceof ILocalBusiness) {
                unregisterLocalRemind((ILocalBusiness) business,businesses);
                continue;
            }

            // onCompleted and onError both report to the counter, so a failed fetch still lets the
            // clearing go ahead.
            mCompositeSubscription.add(business.getReceivedAlarmList()
                                               .getRunning()
                                               .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .subscribe(new Subscriber<List<IRecvRunningAlarm>>() {
                                                   @Override
                                                   public void onCompleted() {
                                                       Log.e(TAG, "clearBusinessData completed name:" + business.getBizName());

                                                       // Uses the size of the list captured when
                                                       // unregistering started, so businesses registered in
                                                       // the meantime do not change the target.
                                                       clearBusinessData(businesses.size());
                                                   }

                                                   @Override
                                                   public void onError(Throwable e) {
                                                       Log.e(TAG, "clearBusinessData error name:" + business.getBizName());
                                                       clearBusinessData(businesses.size());
                                                   }

                                                   @Override
                                                   public void onNext(List<IRecvRunningAlarm> pIRecvRunningAlarms) {
                                                       if (pIRecvRunningAlarms == null || pIRecvRunningAlarms.size() <= 0) {
                                                           return;
                                                       }

                                                       for (IRecvRunningAlarm alarm : pIRecvRunningAlarms) {
                                                           if (alarm == null) {
                                                               continue;
                                                           }

                                                           // Assumes every running alarm is a BaseReceiveAlarm,
                                                           // as the registration path does; null entries are
                                                           // skipped.
                                                           AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig
                                                                                                              .getInstance()
                                                                                                              .getContext(),
                                                                                                      (BaseReceiveAlarm) alarm);
                                                       }
                                                   }
                                               }));

        }
    }

    //注销本地提醒
    private void unregisterLocalRemind(final ILocalBusiness pBusiness, final List<IAlarmBusiness> pBusinesses) {
        // Unregisters every remind, running or not, while the registration path only registers
        // running ones. Both ways of ending the stream report to clearBusinessData.
        mCompositeSubscription.add(pBusiness.getRemindList()
                                        .getAllRemindsAsync()
                                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<List<ILocalRemind>>() {
                                            @Override
                                            public void onCompleted() {
                                                Log.e(TAG, "clearBusinessData completed name:" + pBusiness.getBizName());
                                                clearBusinessData(pBusinesses.size());
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Log.e(TAG, "clearBusinessData completed name:" + pBusiness.getBizName());
                                                clearBusinessData(pBusinesses.size());
                                            }

                                            @Override
                                            public void onNext(List<ILocalRemind> pReminds) {
                                                // A null list still lets the stream end normally, so
                                                // the counter is still updated.
                                                if (pReminds == null) {
                                                    return;
                                                }
                                                for (ILocalRemind remind : pReminds) {
                                                    AlarmEventFactory.INSTANCE
                                                            .unRegisterLocalRemind(BusinessConfig.getInstance()
                                                                                                 .getContext(),
                                                                                   remind);
                                                }
                                            }
                                        }));
    }

    /**
     * 清除缓存和数据
     */
    private void clearData() {
        Log.e(TAG, "clearData");
        // Resetting the flag lets the next init run syncData again.
        mIsInited.set(false);
        // Clears the service factory, the synchronizer, the dispatch factory, the user cache and
        // the created-alarm cache.
        RemindServiceFactory.getInstance().clear();
        AlarmSynchronizer.getInstance().clear();

        AlarmDispatchFactory.getInstance().clear();

        UserCache.getInstance().clear();
        CreateAlarmCacheManager.getInstance().clear();
        // Cancels everything still pending, including a sync or type fetch started by an earlier
        // init. The composite can still accept new subscriptions after this.
        mCompositeSubscription.clear();
        // Only the free count is reset here; mRemindConfig, mRemindTypes and mIsLogout keep their
        // values.
        mBean = null;
    }

}
