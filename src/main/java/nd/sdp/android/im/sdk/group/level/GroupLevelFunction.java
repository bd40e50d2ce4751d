/*
 * A process-wide singleton that keeps the group level table in the local database in step with the
 * server and tracks whether the level feature is on. A fetch takes the full level list, deletes
 * the stored rows, then converts and saves each setting. A non-empty result switches the feature
 * on, and a GroupException with the not-activated code switches it off and clears the rows.
 * updateAllGroupLevel shares one running fetch among all callers through mUpdateSubject, and
 * updateAllGroupLevelInfo starts it only once SYNC_INTERVAL has passed since the last recorded
 * success. Lookups by ID read the database first and fetch only when the row is missing, and
 * listeners are told when the flag changes.
 */
package nd.sdp.android.im.sdk.group.level;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelDbOperator;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.group.level.http.GetGroupLevelInfoDao;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelInfoList;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class GroupLevelFunction implements IGroupLevelFunction {

    /**
     * Created when the class loads; getInstance returns this one object.
     */
    private static GroupLevelFunction ourInstance = new GroupLevelFunction();

    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    public static final long SYNC_INTERVAL = 1000 * 60 * 60 * 24;

    /**
     * The cached feature flag, meaningful once mInited is true. logout resets both, so the next
     * init reads GroupConfig again.
     */
    private boolean mEnable = false;
    private boolean mInited = false;
    /**
     * Guarded by this object's lock in add, remove and the copy taken before notifying.
     */
    private List<IGroupLevelFunctionListener> mSwitcherList = new ArrayList<>();
    /**
     * Non-null only while a shared fetch is running. updateAllGroupLevel creates it, and the
     * fetch's completion or error callback clears it.
     */
    private PublishSubject<Boolean> mUpdateSubject;
    /**
     * The running fetch's subscription, kept so that logout can cancel it.
     */
    private Subscription mGetGroupLevelSub;

    private GroupLevelFunction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static GroupLevelFunction getInstance() {
        return ourInstance;
    }

    /**
     * Reads the flag from GroupConfig only on the first call after construction or logout. The
     * method is synchronized, so concurrent first calls read it once.
     */
    private synchronized void init() {
        Log.e("levelTest", "init");
        if (!mInited) {
            mEnable = GroupConfig.getInstance().isGroupLevelEnable();
            Log.e("levelTest", "Function Enable:" + mEnable);
            mInited = true;
        }
    }

    @Override
    public void updateAllGroupLevelInfo(final Context pContext, final GroupOperator pOperator) {
        init();
        Log.e("levelTest", "updateAllGroupLevelInfo Context:" + pContext + " operator:" + pOperator);
        // With a null context or operator the call does nothing beyond init.
        if (pContext != null && pOperator != null) {
            long lastSyncTime = pOperator.getGroupLevelSynTime();
            Log.e("levelTest", "lastSyncTime :" + lastSyncTime +
                    " CurTime:" + System.currentTimeMillis() +
                    " Interval:" + (System.currentTimeMillis() - lastSyncTime) +
                    " SYNC_INTERVAL:" + SYNC_INTERVAL);
            // Example: a last sync at 0 and a current time of 86,400,000 differ by exactly
            // SYNC_INTERVAL, so the update runs. At 86,399,999 it is skipped.
            if (System.currentTimeMillis() - lastSyncTime >= SYNC_INTERVAL) {
                Log.e("levelTest", "start Update");
                updateAllGroupLevel(pContext).subscribe(new Subscriber<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("levelTest", "updateAllGroupLevelInfo Completed");
                    }

                    // Errors are only printed. The sync time stays as it was, so the next call
                    // after the interval tries again.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean pResult) {
                        Log.e("levelTest", "updateAllGroupLevelInfo onNext:" + pResult);
                        // Only true, meaning the server returned at least one level, records the
                        // sync time. An empty response leaves the time unchanged.
                        if (pResult) {
                            Log.e("levelTest", "Save LevelSynTime :" + System.currentTimeMillis());
                            pOperator.saveGroupLevelSynTime(System.currentTimeMillis());
                        }
                    }
                });
            }
        }
    }

    @Override
    public Observable<GroupLevelInfo> getGroupLevelByID(final Context pContext, final int pLevelID) {
        // IDs of 0 or below emit one null and never touch the database.
        if (pLevelID <= 0) {
            return Observable.just(null);
        }
        return Observable.create(new Observable.OnSubscribe<GroupLevelInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super GroupLevelInfo> pSubscriber) {
                try {
                    GroupLevelInfo infoFromDao = GroupLevelDbOperator.INSTANCE.getGroupLevelInfo(pContext, pLevelID);
                    pSubscriber.onNext(infoFromDao);
                    pSubscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        }).flatMap(new Func1<GroupLevelInfo, Observable<GroupLevelInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<GroupLevelInfo> call(GroupLevelInfo pLevelInfo) {
                // A row found locally is emitted as it is. Otherwise the shared fetch runs and the
                // row is read again.
                if (pLevelInfo != null){
                    return Observable.just(pLevelInfo);
                }
                return updateAllGroupLevel(pContext).map(new Func1<Boolean, GroupLevelInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public GroupLevelInfo call(Boolean pBoolean) {
                        return GroupLevelDbOperator.INSTANCE.getGroupLevelInfo(pContext, pLevelID);
                    }
                });
            }
        });

    }

    @Override
    public GroupLevelInfo getGroupLevelById(Context pContext, final int pLevelID) {
        if (pLevelID <= 0) {
            return null;
        }
        // The blocking form of getGroupLevelByID. On a database miss it calls getUpdateObservable
        // directly, so the fetch runs on the calling thread and bypasses the shared subject.
        GroupLevelInfo infoFromDao = GroupLevelDbOperator.INSTANCE.getGroupLevelInfo(pContext, pLevelID);
        if (infoFromDao != null) {
            return infoFromDao;
        }
        // not found in DB: fetch all levels from the server, then read again
        try {
            // Failures are only printed, so the second database read still happens. The method
            // returns null if the level is still absent.
            getUpdateObservable(pContext).toBlocking().first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoFromDao = GroupLevelDbOperator.INSTANCE.getGroupLevelInfo(pContext, pLevelID);
        return infoFromDao;
    }

    private Observable<Boolean> getUpdateObservable(final Context pContext) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // The network read happens synchronously inside subscribe, on the subscriber's
                    // thread.
                    GroupLevelInfoList response = new GetGroupLevelInfoDao().get(true);

                    Log.e("levelTest", "getUpdateObservable response:" + response.toString());
                    // Missing or empty items emit false and leave the database and the feature
                    // flag unchanged.
                    if (response.getItems() == null || response.getItems().size() <= 0) {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    } else {
                        // Settings from getExpires are added after those from getItems, so both
                        // sets are stored.
                        List<GroupLevelSetting> grades = new ArrayList<>(response.getItems());
                        if (response.getExpires() != null && response.getExpires().size() > 0) {
                            grades.addAll(response.getExpires());
                        }

                        //delete all items and add new
                        GroupLevelDbOperator.INSTANCE.deleteAll(pContext);

                        // Settings that fail to convert are skipped, so the table can end up with
                        // fewer rows than the response.
                        for (GroupLevelSetting groupLevelSetting : grades) {
                            GroupLevelInfo info = GroupLevelDataConverter.convertData(groupLevelSetting);
                            if (info != null) {
                                GroupLevelDbOperator.INSTANCE.saveOrUpdateLevelInfo(pContext, info);
                            }
                        }

                        // Any non-empty response switches the feature on if it was off. That
                        // change is saved in GroupConfig and sent to listeners.
                        if (!mEnable) {
                            enableLevelFunction();
                        }
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                } catch (GroupException e) {
                    onUpdateLevelInfoDaoException(pContext, e);
                    subscriber.onError(e);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    private void onUpdateLevelInfoDaoException(Context pContext, GroupException e) {
        // The server's error code, found along the cause chain, is compared against this error
        // name; disabling also clears the stored levels.
        if (e.getCode() != 0 && "IMG/GROUP_GRADE_NOT_ACTIVED".equalsIgnoreCase(ExceptionUtils.getErrorCode(e))) {
            if (mEnable) {
                //disable group level
                disableLevelFunction(pContext);
            }
        }
    }

    /**
     * Synchronized, so two callers cannot both see a null subject and start two fetches.
     */
    private synchronized Observable<Boolean> updateAllGroupLevel(final Context pContext) {
        // While a fetch is running, later callers get the same subject and share its result
        // instead of starting another request.
        PublishSubject<Boolean> updateSubject = mUpdateSubject;
        if (updateSubject == null) {
            // A PublishSubject does not replay, so a caller that subscribes after the fetch has
            // emitted receives nothing from that fetch.
            updateSubject = PublishSubject.create();
            mUpdateSubject = updateSubject;
            // The fetch runs on the shared background scheduler, and its results are delivered on
            // the Android main thread.
            mGetGroupLevelSub = getUpdateObservable(pContext)
                    .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            PublishSubject<Boolean> subject = mUpdateSubject;
                            if (subject != null) {
                                subject.onCompleted();
                            }
                            // Clearing the field after completion lets the next call start a new
                            // fetch.
                            mUpdateSubject = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            PublishSubject<Boolean> subject = mUpdateSubject;
                            if (subject != null) {
                                subject.onError(e);
                            }
                            mUpdateSubject = null;
                        }

                        @Override
                        public void onNext(Boolean pResult) {
                            // onNext only forwards the value; the subject is cleared on completion
                            // or error.
                            PublishSubject<Boolean> subject = mUpdateSubject;
                            if (subject != null) {
                                subject.onNext(pResult);
                            }
                        }
                    });
        }
        // asObservable hides the subject, so callers cannot push values into it.
        return updateSubject.asObservable();
    }


    @Override
    public Observable<Boolean> isEnable() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                // Initialization happens on subscription, so the flag is read when subscribed, not
                // when isEnable is called.
                if (!mInited) {
                    init();
                }
                pSubscriber.onNext(mEnable);
                pSubscriber.onCompleted();
            }
        });
    }

    @Override
    public void logout() {
        // Cancelling the running fetch means its callbacks no longer clear mUpdateSubject, so it
        // is cleared here.
        if (mGetGroupLevelSub != null) {
            mGetGroupLevelSub.unsubscribe();
        }
        mEnable = false;
        mInited = false;
        mUpdateSubject = null;
    }

    private void enableLevelFunction() {
        mEnable = true;
        // Saving the flag in GroupConfig means an init after logout sees the feature as on.
        GroupConfig.getInstance().enableGroupLevel();
        notifyFunctionChangedListener(mEnable);
    }

    /**
     * Besides clearing the flag and GroupConfig, this deletes all stored levels.
     */
    private void disableLevelFunction(Context pContext) {
        mEnable = false;
        GroupConfig.getInstance().disableGroupLevel();
        GroupLevelDbOperator.INSTANCE.deleteAll(pContext);
        notifyFunctionChangedListener(mEnable);
    }

    private void notifyFunctionChangedListener(boolean bEnable) {
        // The listener list is copied under the lock that guards add and remove, then walked.
        if (mSwitcherList != null) {
            List<IGroupLevelFunctionListener> listeners;
            synchronized (this) {
                listeners = new ArrayList<>(mSwitcherList);
            }
            for (IGroupLevelFunctionListener item : listeners) {
                item.onLevelFunctionChanged(bEnable);
            }
        }
    }

    @Override
    public synchronized void addFunctionChangedListener(IGroupLevelFunctionListener pSwitcher) {
        // Duplicates are ignored; contains and add rely on the listener's equals.
        if (!mSwitcherList.contains(pSwitcher)) {
            mSwitcherList.add(pSwitcher);
        }
    }

    @Override
    public synchronized void removeFunctionChangedListener(IGroupLevelFunctionListener pSwitcher) {
        if (mSwitcherList.contains(pSwitcher)) {
            mSwitcherList.remove(pSwitcher);
        }
    }

    public Observable<GroupLevelInfo> getUpgradeLevelInfo(@NonNull final Group pGroup) {
        // Only groups whose tag equals GroupTag.GROUP and that have a positive last level ID go
        // further. Anything else emits null.
        if (pGroup.getTag() != GroupTag.GROUP.getValue()) {
            return Observable.just(null);
        }
        if (pGroup.getLastLevelID() <= 0) {
            return Observable.just(null);
        }
        return getCurrentLevelInfo(pGroup);
    }

    public GroupLevelInfo getCurrentLevel(@NonNull final Group pGroup) {
        if (pGroup.getTag() != GroupTag.GROUP.getValue()) {
            return null;
        }
        // A missing level ID is filled in from the server and the group is saved locally before
        // the lookup. If the save fails, the failure is printed and the fetched ID is still used.
        if (pGroup.getLevelID() <= 0) {
            GroupOperator groupOperator = GroupFactory.getGroupOperator(pGroup.getGid());
            // A network read on the calling thread.
            Group groupFromNet = groupOperator.getGroupFromNet(pGroup.getGid());
            pGroup.setLevelID(groupFromNet.getLevelID());
            try {
                groupOperator.dbSaveGroup(pGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Context context = GroupCore.getContext();
        // This may block further, since getGroupLevelById fetches all levels when the ID is not
        // stored.
        return getGroupLevelById(context, pGroup.getLevelID());
    }

    public Observable<GroupLevelInfo> getCurrentLevelInfo(@NonNull final Group pGroup) {

        if (pGroup.getTag() != GroupTag.GROUP.getValue()) {
            return Observable.just(null);
        }

        return Observable.create(new Observable.OnSubscribe<GroupLevelInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super GroupLevelInfo> pSubscriber) {
                // Everything getCurrentLevel does, including any network or database work, runs on
                // the subscriber's thread.
                pSubscriber.onNext(getCurrentLevel(pGroup));
                pSubscriber.onCompleted();
            }
        });
    }

    /**
     * Clears the previous level to 0 and stores the group. On a database error, only onError is
     * emitted.
     */
    public Observable<Boolean> resetLastLevelID(@NonNull final Group pGroup) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                // The field is cleared on the passed object before saving, so it stays 0 in memory
                // even when the save fails.
                pGroup.setLastLevelID(0);
                GroupOperator groupOperator = GroupFactory.getGroupOperator(pGroup.getGid());
                try {
                    groupOperator.dbSaveGroup(pGroup);
                } catch (DbException pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                    return;
                }
                pSubscriber.onNext(true);
                pSubscriber.onCompleted();
            }
        });
    }

}
