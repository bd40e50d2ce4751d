/*
 * Drives the offline exam preparation page: start loads the access rules, exam detail and AI
 * plugin config together, then hands the detail to refreshOfflineExamDetail, which stores it,
 * checks for a pass tip and redraws the view. Favourite taps change the view at once and push the
 * prior state into a bounded queue, which one long-lived consumer on an io thread drains, calling
 * the collection service only when the queued state matches mLeastIsFav, the last state the server
 * confirmed. Results come back on the ui thread to handleCollectionResult, which keeps or reverts
 * the optimistic change. unSubscribe tears down the held subscriptions, the consumer and the
 * pending taps.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.content.Context;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.utils.ActionRuleUtil;
import com.nd.ele.android.exp.core.utils.CmpLaunchUtil;
import com.nd.ele.android.exp.core.utils.CollectionUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.PluginConfig;
import com.nd.ele.android.exp.data.model.ResultEntry;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamUser;
import com.nd.ele.android.exp.data.model.zip.Zip3Container;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.ServiceManager;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.subscriptions.CompositeSubscription;

public class OfflineExamPreparePresenter implements OfflineExamPrepareContract.Presenter {
    public static final String TAG = OfflineExamPreparePresenter.class.getSimpleName();
    /**
     * Fixed capacity of the collection queue; shouldPutQueue refuses a new tap with a toast once
     * this many values are waiting.
     */
    private static final int CAPACITY = 20;

    private final OfflineExamPrepareContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final DataLayer.AiDbService mAiDbService;
    private final String mOfflineExamId;
    private final DataLayer.OfflineExamService mOfflineExamService;
    private final DataLayer.OfflineExamGatewayService mOfflineExamGatewayService;
    /**
     * Null until refreshOfflineExamDetail runs; collectExam checks it, but saveExamPassedInfo
     * dereferences it directly, so a detail must have been loaded before that call.
     */
    private OfflineExamDetail mOfflineExamDetail;
    private final Context mContext;
    /**
     * Holds every Rx subscription made here except the save in saveExamPassedInfo, so clearing it
     * stops loads, joins, pass-tip lookups and the collection consumer.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * 最后成功调用被收藏服务，即OfflineExamDetail中是否被收藏
     */
    private volatile boolean mLeastIsFav = false;
    /**
     * 收藏(取消)试卷操作队列
     */
    private ArrayBlockingQueue<Boolean> mCollectionQueue;
    /**
     * 是否开启使能的消费者收藏(取消收藏)
     */
    private boolean mIsStart = false;

    public OfflineExamPreparePresenter(Context context, DataLayer.OfflineExamGatewayService offlineExamGatewayService,
                                       DataLayer.OfflineExamService offlineExamService, DataLayer.AiDbService aiDbService,
                                       OfflineExamPrepareContract.View view, BaseSchedulerProvider schedulerProvider, String offlineExamId) {
        mContext = context;
        mOfflineExamGatewayService = offlineExamGatewayService;
        mOfflineExamService = offlineExamService;
        mAiDbService = aiDbService;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mOfflineExamId = offlineExamId;

        mSubscriptions = new CompositeSubscription();

        //初始化容量
        mCollectionQueue = new ArrayBlockingQueue<>(CAPACITY);
    }

    @Override
    public void start() {
        // Both the success and the error callback of getData turn this indicator off again.
        mView.setLoadingIndicator(true);
        //拉取首页数据
        getData();
    }

    private void getData() {
        Observable<ActionRules> actionRulesObservable = mOfflineExamGatewayService.getActionRule(mOfflineExamId, "offline_exam_access");
        Observable<OfflineExamDetail> offlineExamDetailObservable = mOfflineExamGatewayService.getOfflineExamDetail(mOfflineExamId);
        Observable<PluginConfig> aiConfigObservable = ServiceManager.getOnlineExamApi().getPluginConfig(mOfflineExamId, 0);

        // zip pairs the first value of each of the three requests, so the page renders only after
        // all three answer; if any one fails, the error callback runs and nothing is shown.
        Subscription subscription = Observable.zip(actionRulesObservable, offlineExamDetailObservable, aiConfigObservable,
                new Func3<ActionRules, OfflineExamDetail, PluginConfig, Zip3Container<ActionRules, OfflineExamDetail, PluginConfig>>() {
                    @Override
                    public Zip3Container<ActionRules, OfflineExamDetail, PluginConfig> call(ActionRules actionRules,
                                                                                            OfflineExamDetail offlineExamDetail,
                                                                                            PluginConfig pluginConfig) {
                        return new Zip3Container<>(actionRules, offlineExamDetail, pluginConfig);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Zip3Container<ActionRules, OfflineExamDetail, PluginConfig>>() {
                    @Override
                    public void call(Zip3Container<ActionRules, OfflineExamDetail, PluginConfig> zip3Container) {
                        mView.setLoadingIndicator(false);
                        if (zip3Container == null) {
                            mView.showErrorIndicator(new ExpBizException());
                        } else {
                            ActionRules actionRules = zip3Container.getF();
                            OfflineExamDetail offlineExamDetail = zip3Container.getS();
                            //处理权限
                            if (!ActionRuleUtil.handleAction(mView.getActivity(), actionRules)) {
                                // The third zipped value, the plugin config, configures the AI
                                // manager before the character is shown.
                                AIManager.getInstance().init(zip3Container.getT());
                                AIManager.getInstance().setBizNeed(true);
                                AIManager.getInstance().show3dCharacter();
                                //更新页面数据
                                refreshOfflineExamDetail(offlineExamDetail);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void joinExam() {
        // Disabled first so repeated taps cannot send a second join while one is in flight; only
        // the error path re-enables it, while success posts a sticky refresh event instead.
        mView.setStatusBtnEnabled(false);

        List<Long> userIds = new ArrayList<>();
        // Only the signed-in user is added; getCurrentUser is used without a null check, so a
        // logged-in session is assumed.
        userIds.add(UCManager.getInstance().getCurrentUser().getUser().getUid());

        Subscription subscription = mOfflineExamService.addExamUser(mOfflineExamId, userIds)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.postEventSticky("ele_exp_ped_refresh_offline_exam_detail");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setStatusBtnEnabled(true);
                        ErrorHandlerUtil.showErrorToast(throwable);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void collectExam() {
        // Nothing happens until a detail is loaded, the collection component is present and the
        // view's login check passes.
        if (mOfflineExamDetail != null && ComponentHelper.isCollectionComponentExist() && mView.loginValidate()) {
            // This is the displayed state, which may already be an optimistic value from an
            // earlier tap the server has not confirmed.
            boolean isFav = mOfflineExamDetail.getIsFav();
            if (isFav) { //被收藏，则取消收藏
                try {
                    if (shouldPutQueue()) {
                        // Clearing before put leaves only the newest tap waiting, and the value
                        // queued is the state before this tap. Example: detail and mLeastIsFav
                        // both false; two fast taps first queue false, then clear and queue true
                        // while the view returns to not-favourite. The consumer takes true, finds
                        // it differs from mLeastIsFav false and skips the call, so the server
                        // stays as it was.
                        mCollectionQueue.clear();
                        mCollectionQueue.put(isFav);
                        // The view changes before the server answers; handleCollectionResult
                        // undoes it if the call fails.
                        mOfflineExamDetail.setFav(false);
                        mView.changeCollectionStatus(false);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else { //没被收藏,则收藏
                try {
                    if (shouldPutQueue()) {
                        mCollectionQueue.clear();
                        mCollectionQueue.put(isFav);
                        mOfflineExamDetail.setFav(true);
                        mView.changeCollectionStatus(true);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Called on every tap, but a consumer is only started when none is running.
            startCollectionConsumer();
        }
    }

    /**
     * 开启消费者，逐条处理收藏(取消收藏)操作队列
     */
    private void startCollectionConsumer() {
        // mIsStart goes back to false when the stream errors or completes, or in unSubscribe. The
        // loop below never completes, so normally one consumer lives until unSubscribe.
        if (!mIsStart) {
            // Set before subscribing so a second tap on the ui thread cannot start a second
            // consumer.
            mIsStart = true;
            //开启消费者
            Subscription subscription = Observable.create(new Observable.OnSubscribe<CollectionResult>() {
                @Override
                public void call(Subscriber<? super CollectionResult> subscriber) {
                    // These values are read once, when the consumer subscribes, and reused for
                    // every later collect call this consumer makes.
                    String examId = mOfflineExamId;
                    String title = mOfflineExamDetail.getName();
                    String imgUrl = mOfflineExamDetail.getCoverUrl();
                    String summary = mOfflineExamDetail.getDescription();
                    ShareLink shareLink = mOfflineExamDetail.getShareLink();
                    String shareWeblink = "",shareCmpLink="";
                    if (shareLink != null) {
                        shareWeblink = shareLink.getWebLink();
                        shareCmpLink = shareLink.getCmpLink();
                    }
                    // Blocks an io thread on take() until unsubscribed. If it is interrupted,
                    // isFav stays null and the loop ends once the subscriber is unsubscribed.
                    while (!subscriber.isUnsubscribed()) {
                        Boolean isFav = null;
                        try {
                            isFav = mCollectionQueue.take();
                        } catch (InterruptedException e) {
                            Log.d(TAG, e.toString());
                        }
                        // A queued value is acted on only if it equals mLeastIsFav, the confirmed
                        // server state; a mismatch means the taps cancelled each other out, and it
                        // is dropped without a call.
                        if (isFav != null && mLeastIsFav == isFav) {
                            // With no network a failed result is emitted at once so the view
                            // reverts, and the loop goes back to waiting for the next tap.
                            if (!NetUtil.isNetworkAvailable(mView.getActivity())) {
                                ResultEntry resultEntry = new ResultEntry();
                                resultEntry.setSuccess(false);
                                // The flag is true for a collect and false for a remove, since the
                                // queued value is the state before the tap.
                                subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                                continue;
                            }

                            try {
                                ResultEntry resultEntry;
                                if (isFav) { //该试卷被收藏,则取消收藏
                                    resultEntry = CollectionUtil.deleteCollection(mOfflineExamDetail.getFavId());
                                    if (resultEntry != null && resultEntry.isSuccess()) {
                                        // Updated on the io thread before the result is posted, so
                                        // the next queued tap is compared with the new server
                                        // state even before the ui callback runs.
                                        mLeastIsFav = false;
                                    }
                                    subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                                } else {  //该试卷没被收藏
                                    resultEntry = CollectionUtil.collect(title, UCManagerUtil.getUserAvatar(), imgUrl,
                                            null, "eLearning-e-exam-" + examId, summary, "LINK", shareCmpLink, shareWeblink);
                                    if (resultEntry != null && resultEntry.isSuccess()) {
                                        mLeastIsFav = true;
                                        // The new collection id is kept so a later remove can pass
                                        // it to deleteCollection.
                                        mOfflineExamDetail.setFavId((int) resultEntry.getCollectionId());
                                    }
                                    subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                                }
                            } catch (Exception e) {
                                // Any exception from the collection calls becomes a failed result
                                // instead of ending the stream, so the consumer keeps running.
                                ResultEntry resultEntry = new ResultEntry();
                                resultEntry.setSuccess(false);
                                subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                            }
                        }
                    }
                }
            }).subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<CollectionResult>() {
                        @Override
                        public void call(CollectionResult collectionResult) {
                            handleCollectionResult(collectionResult);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Clearing the flag lets the next collectExam start a fresh consumer.
                            mIsStart = false;
                            Log.w(TAG, "collect error",throwable);
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            mIsStart = false;
                        }
                    });

            mSubscriptions.add(subscription);
        }
    }

    /**
     * check the size of queue if reach the max capacity
     *
     * @return return true if there are rooms for element,otherwise return false
     */
    private boolean shouldPutQueue() {
        // The queue's capacity is CAPACITY, so at this size a put on the ui thread would block;
        // the toast is shown instead and the tap is ignored.
        if (mCollectionQueue.size() >= CAPACITY) {
            mView.showToast(R.string.ele_exp_ped_operate_too_frequent);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 处理收藏结果
     */
    private void handleCollectionResult(CollectionResult collectionResult) {
        if (collectionResult != null) {
            // isCollectionOperation false means a remove was attempted on the server.
            if (!collectionResult.isCollectionOperation) { //在服务器上执行了取消收藏的操作
                if (collectionResult.resultEntry != null && collectionResult.resultEntry.isSuccess()) {//取消收藏成功
                    mLeastIsFav = false;
                    // Repeats what the consumer already set so the ui-side detail matches the
                    // confirmed state.
                    mOfflineExamDetail.setFav(false);
                    mView.showToast(R.string.ele_exp_ped_deletec_ollection_success);
                } else { //取消收藏失败
                    mView.showToast(R.string.ele_exp_ped_deletec_ollection_fail);
                    // On failure the optimistic change from collectExam is undone in both the
                    // detail and the view.
                    mOfflineExamDetail.setFav(true);
                    mView.changeCollectionStatus(true);
                    if (collectionResult.resultEntry != null) {
                        Log.w(TAG, collectionResult.resultEntry.getMessage());
                    }
                }
            } else { //在服务器执行了收藏试卷的操作

                if (collectionResult.resultEntry != null && collectionResult.resultEntry.isSuccess()) {//收藏成功
                    mLeastIsFav = true;
                    mOfflineExamDetail.setFav(true);
                    // Stores the new id again on the ui thread, matching what the consumer already
                    // wrote.
                    mOfflineExamDetail.setFavId((int) collectionResult.resultEntry.getCollectionId());
                    mView.showToast(R.string.ele_exp_ped_collect_success);
                } else {
                    mView.showToast(R.string.ele_exp_ped_collect_fail);
                    mOfflineExamDetail.setFav(false);
                    mView.changeCollectionStatus(false);
                    if (collectionResult.resultEntry != null) {
                        Log.w(TAG, collectionResult.resultEntry.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 扫描二维码进入考场
     */

    @Override
    public void scan() {
        CmpLaunchUtil.scanningQr(mContext, mOfflineExamId);
    }

    @Override
    public void voucher() {
        CmpLaunchUtil.viewVoucher(mContext, mOfflineExamId);
    }

    @Override
    public void refreshOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        // Called from getData and through the contract; a null detail is stored and passed to the
        // view as is, and mLeastIsFav then keeps its previous value.
        mOfflineExamDetail = offlineExamDetail;

        passedTip(offlineExamDetail);

        if (mOfflineExamDetail != null) {
            // Resets the confirmed state to what the server just sent, which the consumer compares
            // queued taps against.
            mLeastIsFav = mOfflineExamDetail.getIsFav();
        }
        mView.refreshView(mOfflineExamDetail);
    }

    @Override
    public void saveExamPassedInfo(ExamPassedTipInfo examPassedTipInfo) {
        // Saves only when the tip belongs to the exam now shown. This save is not added to
        // mSubscriptions, so unSubscribe does not cancel it.
        if (examPassedTipInfo != null && mOfflineExamDetail.getId().equals(examPassedTipInfo.getId())) {
            // Marked as showed before saving so passedTip will not post the tip again for this
            // exam and user.
            examPassedTipInfo.setShowed(true);
            mAiDbService
                    .savePassedTipInfo(examPassedTipInfo)
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ExpLog.e(TAG, "save passed tip : " + throwable);
                        }
                    });
        }
    }

    /**
     * 试卷pass提示
     *
     * @param offlineExamDetail offlineExamDetail
     */
    private void passedTip(OfflineExamDetail offlineExamDetail) {
        if (offlineExamDetail != null) {
            OfflineExamUser offlineExamUser = offlineExamDetail.getExamUser();
            // The tip is considered only when scores are shown and the passed flag is true; a null
            // flag counts as not passed.
            if (offlineExamUser != null && offlineExamDetail.isShowScore() && offlineExamUser.getPassed() != null && offlineExamUser.getPassed()) {
                Subscription subscription = mAiDbService
                        .getPassedTipInfo(offlineExamDetail.getId(), UcManagerUtil.getUserId())
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe(new Action1<ExamPassedTipInfo>() {
                            @Override
                            public void call(ExamPassedTipInfo passedTipInfo) {
                                // With no record, or one not yet marked showed, the tip is posted
                                // to the AI manager for this exam and user; saveExamPassedInfo is
                                // what marks it showed.
                                if (passedTipInfo == null || !passedTipInfo.isShowed()) {
                                    ExamPassedTipInfo examPassedTipInfo = new ExamPassedTipInfo();
                                    examPassedTipInfo.setId(offlineExamDetail.getId());
                                    examPassedTipInfo.setUserId(UcManagerUtil.getUserId());
                                    AIManager.getInstance().postEvent(15, examPassedTipInfo);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ExpLog.e(TAG, "show passed tip : " + throwable);
                            }
                        });
                mSubscriptions.add(subscription);
            }
        }
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes every held subscription but leaves the composite usable, so start
            // can run again later; unsubscribing the consumer lets its loop end.
            mSubscriptions.clear();
        }
        // Reset here because unsubscribing runs neither the consumer's error nor its completion
        // callback, the other places that clear the flag.
        mIsStart = false;
        if (mCollectionQueue != null) {
            // Taps still waiting are dropped and never sent once the page is torn down.
            mCollectionQueue.clear();
        }
    }

    /**
     * Carries a server result to the ui thread together with which operation produced it.
     */
    private class CollectionResult {
        private ResultEntry resultEntry;
        /**
         * true: 对收藏试卷的操作
         * false: 对取消收藏试卷的操作
         */
        private boolean isCollectionOperation;

        public CollectionResult(ResultEntry resultEntry, boolean isCollectionOperation) {
            this.resultEntry = resultEntry;
            this.isCollectionOperation = isCollectionOperation;
        }
    }
}
