/*
 * Singleton that keeps a local database copy of the join policy templates fetched from the server
 * and serves them through RxJava observables. A refresh pages through the server list, writes
 * every collected row at once, and records the time and accept-language used; the conditional
 * refresh is skipped unless a day has passed or the language has changed. Work runs on the network
 * scheduler, and results arrive on the Android main thread. The shared flag mUpdateSuccess lets
 * getAllTemplateObservable try the conditional refresh only until one succeeds, and
 * updateJoinPolicy reports its outcome to the optional listener.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import android.content.Context;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.group_joinpolicy.GroupJoinDaoManager;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.reconstruct.GroupDbUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 入群策略模板管理类
 */
public enum JoinPolicyTempUpdateManager {
    INSTANCE;
    /**
     * Config keys for the time of the last refresh and the accept-language used for it.
     */
    private static final String SAVE_JOINPOLICY_TIME = "SAVE_JOINPOLICY_TEMP_TIME2";
    private static final String SAVE_JOINPOLICY_LANGUAGE = "SAVE_JOINPOLICY_TEMP_LANGUAGE2";
    /**
     * Optional listener for updateJoinPolicy outcomes; only one is held, and setting a new one
     * replaces the old.
     */
    private IUpdateListener mListener;
    /**
     * Subscription of the running updateJoinPolicy call; it is cleared when the call ends, so a
     * later call has nothing to cancel.
     */
    private Subscription mUpdateSub;
    /**
     * True after update or updateForce returns normally, false while one runs or after one throws;
     * getAllTemplateObservable reads it to decide whether to call update.
     */
    private boolean mUpdateSuccess;

    JoinPolicyTempUpdateManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setListener(IUpdateListener listener) {
        mListener = listener;
    }

    //在网络线程执行
    private void update(Context context) throws Exception {
        // Set to false first, so an exception from the refresh leaves it false and the next
        // getAllTemplateObservable call tries again.
        mUpdateSuccess = false;
        long lastTime = GroupConfig.getInstance().get(SAVE_JOINPOLICY_TIME);
        String language = GroupConfig.getInstance().getString(SAVE_JOINPOLICY_LANGUAGE);
        // Refreshes when more than 24 hours (86,400,000 ms) have passed or the app's
        // accept-language differs from the saved one; for example, saved at 1,000 and now
        // 86,401,001 gives 86,400,001, just over the limit, so templates are fetched.
        if (System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000 || !GroupCoreUtils.getAppMafAcceptLanguage().equals(language)) {
            updateKeyWord(context);
        }
        // Reached whether or not a fetch was needed, so a cache that is still current also counts
        // as success.
        mUpdateSuccess = true;
    }

    /**
     * Fetches pages of 20 templates from offset 0 and turns each model into an entity by
     * serialising it back to JSON; nothing is written until the last page is read, so a failing
     * page fetch leaves the old cache as it was.
     */
    private void updateKeyWord(Context context) throws Exception {
        int offset = 0;
        int pageSize = 20;
        List<JoinPolicyTempEntity> joinPolicyTempEntities = new ArrayList<>();
        while (true) {
            JoinPolicyTempList list = GroupJoinDaoManager.getJoinPolicyTemplist(offset, pageSize);
            for (ModelGroupJoinPolicy temp : list.getModelGroupJoinPolicies()) {
                String raw = GroupCoreUtils.turnObjectToJsonParams(temp);
                JoinPolicyTempEntity joinPolicyEntity = new JoinPolicyTempEntity();
                joinPolicyEntity.setId(temp.getId());
                joinPolicyEntity.setPolicyRaw(raw);
                joinPolicyTempEntities.add(joinPolicyEntity);
            }
            // A page shorter than pageSize ends the loop: 45 templates come as 20, 20 and 5, and
            // the page of 5 triggers the write; if the total is a multiple of 20, an extra empty
            // page ends it.
            if (list.getTempList().size() < pageSize) {
                //更新结束
                GroupDbUtils.getInstance().createDbUtil(context).deleteAndInsert(JoinPolicyTempEntity.class, joinPolicyTempEntities);
                // The time and language are saved only after the write, so a failed write keeps
                // the old stamp and the next update fetches again.
                GroupConfig.getInstance().save(SAVE_JOINPOLICY_TIME, System.currentTimeMillis());
                GroupConfig.getInstance().saveString(SAVE_JOINPOLICY_LANGUAGE, GroupCoreUtils.getAppMafAcceptLanguage());
                return;
            }
            // Advances by the number of items actually returned.
            offset += list.getTempList().size();
        }
    }

    /**
     * Fetches whatever the saved time and language are, with the same success-flag handling as
     * update.
     */
    private void updateForce(Context context) throws Exception {
        mUpdateSuccess = false;
        updateKeyWord(context);
        mUpdateSuccess = true;
    }

    /**
     * Emits one template by id from the cached row; getPolicy never returns null, so the server is
     * asked only when no row exists for tempId.
     */
    public Observable<GroupJoinPolicy> getTemplateObservable(final Context context, final String tempId) {
        return Observable.create(new Observable.OnSubscribe<GroupJoinPolicy>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super GroupJoinPolicy> subscriber) {
                GroupJoinPolicy joinPolicy = null;
                try {
                    JoinPolicyTempEntity entity = getTempLocal(context, tempId);
                    if (entity != null) {
                        joinPolicy = entity.getPolicy();
                    }
                    if (joinPolicy == null) {
                        // The fetched template is not written to the local table, and a null model
                        // gives an empty GroupJoinPolicy.
                        ModelGroupJoinPolicy policy = GroupJoinDaoManager.getJoinPolicyTemp(tempId);
                        joinPolicy = new GroupJoinPolicy();
                        joinPolicy.setfromJoinPolicy(policy);
                    }

                    subscriber.onNext(joinPolicy);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Database and server errors reach the subscriber's onError on the main
                    // thread.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Emits every cached template. With forceNet, a full fetch runs first and a failure goes to
     * onError; a success sets mUpdateSuccess, so the conditional update below is skipped.
     */
    public Observable<List<GroupJoinPolicy>> getAllTemplateObservable(final Context context, final boolean forceNet) {
        return Observable.create(new Observable.OnSubscribe<List<GroupJoinPolicy>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<GroupJoinPolicy>> subscriber) {
                try {
                    if (forceNet) {
                        updateForce(context);
                    }
                    // A failure of this conditional update is only printed, so the local cache,
                    // stale or empty, is still emitted.
                    if (!mUpdateSuccess) {
                        try {
                            update(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    subscriber.onNext(getAllTempLocal(context));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread());
    }


    private JoinPolicyTempEntity getTempLocal(Context context, String tempId) throws Exception {
        return GroupDbUtils.getInstance().createDbUtil(context).findById(JoinPolicyTempEntity.class, tempId);
    }

    /**
     * Converts each row with getPolicy, so a row with unreadable JSON appears as an empty template
     * instead of being dropped; a null result from findAll gives an empty list.
     */
    private List<GroupJoinPolicy> getAllTempLocal(Context context) throws Exception {
        List<JoinPolicyTempEntity> entities = GroupDbUtils.getInstance().createDbUtil(context).findAll(JoinPolicyTempEntity.class);
        List<GroupJoinPolicy> groupJoinPolicies = new ArrayList<>();
        if (entities != null) {
            for (JoinPolicyTempEntity e : entities) {
                groupJoinPolicies.add(e.getPolicy());
            }
        }
        return groupJoinPolicies;
    }


    /**
     * Runs the conditional update in the background and reports to the listener on the main
     * thread; a call still running is unsubscribed first, so only the latest call reports.
     */
    public void updateJoinPolicy(final Context context) {
        if (mUpdateSub != null) {
            mUpdateSub.unsubscribe();
        }

        mUpdateSub = Observable.create(new Observable.OnSubscribe<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    update(context);
                    // onNext(null) signals the end with no value, and the subscriber below turns
                    // it into onSuccess.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Each way the call can end clears the stored subscription, so clear and
                        // the next updateJoinPolicy call do not act on a finished one.
                        mUpdateSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mUpdateSub = null;
                        if (mListener != null) {
                            mListener.onFaild(e);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mUpdateSub = null;
                        if (mListener != null) {
                            mListener.onSuccess();
                        }
                    }
                });

    }

    /**
     * Passes the pending updateJoinPolicy subscription to doUnsubscribe; mUpdateSub itself is not
     * reset here.
     */
    public void clear() {
        RxJavaUtils.doUnsubscribe(mUpdateSub);
    }

    /**
     * Callback for updateJoinPolicy, called on the main thread: onSuccess after update returns and
     * onFaild with the exception it threw.
     */
    public interface IUpdateListener {
        void onSuccess();

        void onFaild(Throwable e);
    }

}
