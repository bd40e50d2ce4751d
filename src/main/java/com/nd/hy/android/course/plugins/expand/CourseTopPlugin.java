/*
 * Builds and drives the overflow menu in a course page header, offering voucher, quit, scan,
 * share, favourite and download actions depending on flags in the course's extended data. onLoad
 * creates the collection queue and the subscription container. onCreated binds the header views
 * and the listener that routes each menu type code to an action. Each onCourseUpdate rebuilds the
 * item list on a new thread and rebinds the popup on the main thread. Favourite clicks update the
 * menu at once, while one background loop at a time drains a queue, calls the collection component
 * synchronously and reverts the menu when a call fails; onLoad must run before course updates,
 * since the container is used without a null check.
 */
package com.nd.hy.android.course.plugins.expand;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.android.course.model.HeaderMenuItem;
import com.nd.hy.android.course.plugins.ECourseDownloadPolicy;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CmpUtils;
import com.nd.hy.android.course.utils.ComponentUtil;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseDependencyUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.CourseViewUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.course.widget.EleCourseHeaderMenuPopupWindow;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.elearning.course.data.model.ResultEntry;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.service.store.CourseQuitLearningStore;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.views.common.ComponentConstant;
import com.nd.hy.android.platform.course.core.views.download.CourseDownloadActivity;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Menu type codes used throughout are 0 share, 1 download, 2 favourite toggle, 3 quit learning, 4
 * view voucher, 5 scan and 6 feedback. The listener in onCreated dispatches on these codes, and
 * changeCollectMenuState finds the favourite entry by code 2.
 */
public class CourseTopPlugin extends AbsCsPlugin implements ComponentConstant {

    private PlatformCourseInfo platformCourseInfo;

    private PlatformCatalog platformCatalog;

    /**
     * Holds the menu-building and collection-consumer subscriptions so that onUnLoad can clear
     * them together.
     */
    private CompositeSubscription mCompositeSubscription;

    private ImageView mTvMenu;

    private EleCourseHeaderMenuPopupWindow mHeaderMenuPopupWindow;

    /**
     * Items currently bound to the popup. changeCollectMenuState edits the favourite entry in
     * place, which works because this is the same list that was passed to initPop.
     */
    private List<HeaderMenuItem> items;

    private LinearLayout mLlHeader;

    /**
     * True while the collection consumer loop is running. The consumer's error and completion
     * callbacks reset it, so the next favourite click can start a new loop.
     */
    private boolean mIsStart = false;

    private EleCourseHeaderMenuPopupWindow.PopMenuListener mOnItemClickListener;
    
    private ExtendData mCourseInfoExtend;

    /**
     * Favourite state the collection service last confirmed. It is seeded from the has-collected
     * query in initHeaderItems and is otherwise changed only by successful save or delete calls in
     * the consumer.
     */
    private boolean mLastIsFav = false;
    
    /**
     * Favourite state the menu currently shows. It flips on each accepted click before any request
     * is made, and the result handler puts it back when a request fails.
     */
    private boolean mShowIsFav = false;
    
    /**
     * Collection id of this course's favourite, which the delete call needs. It is read from the
     * has-collected query and replaced after each successful save.
     */
    private long mFavId;

    public CourseTopPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }
    /**
     * Hands the pre-click favourite state from the main thread to the consumer thread. Each click
     * clears the queue before putting, so only the latest click not yet taken is left waiting.
     */
    private ArrayBlockingQueue<Boolean> mCollectionQueue;
    
    /**
     * Bound checked by shouldPutQueue before a click is queued.
     */
    private static final int CAPACITY = 20;
    
    /**
     * Web link of the course, filled in as a side effect of isShowShare while the menu is built.
     * Share and save requests read it, so it stays null until a menu build has seen a share link.
     */
    private String shareWeblink;
    
    @Override
    public void onLoad() {
        super.onLoad();
        // Both are created here rather than in the constructor. initHeaderMenuPopWindow and
        // collectionCourse dereference them, so onLoad must come before course updates and menu
        // clicks.
        mCollectionQueue = new ArrayBlockingQueue<>(CAPACITY);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        // clear unsubscribes the menu build and the consumer and, unlike unsubscribe, still lets
        // new subscriptions be added later.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        // Drops any favourite click that the consumer has not yet taken.
        if (mCollectionQueue != null) {
            mCollectionQueue.clear();
        }
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);

        // Stored before the menu build because initHeaderItems reads this field on another thread.
        this.platformCourseInfo = platformCourseInfo;

        // Rebuilt on every update, so the menu entries follow changes in the access, voucher and
        // download flags.
        initHeaderMenuPopWindow();

        mCourseInfoExtend = platformCourseInfo.getExData();
        // The status code is unboxed from an Object, so the key must be present. When it equals
        // 20, the course info is also posted under the course_on_course_update event.
        if ((int) mCourseInfoExtend.get("course_status_code") == 20) {
            EventBus.postEventSticky("course_on_course_update", platformCourseInfo);
        }
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog platformCatalog) {
        super.onCatalogUpdate(platformCatalog);

        // Kept only for the download screen, which needs both the course and the catalog before it
        // opens.
        this.platformCatalog = platformCatalog;
    }

    @Override
    public void onCreated() {
        // Views must be bound here before the first menu result reaches the main thread, because
        // that callback uses mTvMenu directly.
        findView();

        // Each code maps to one action. After any code, including unknown ones, the popup is
        // dismissed.
        mOnItemClickListener = new EleCourseHeaderMenuPopupWindow.PopMenuListener() {
            @Override
            public void onClick(int type) {
                switch (type) {
                    case 0:
                        shareCourse();
                        break;

                    case 1:
                        checkDownloadActivity();
                        break;

                    case 2:
                        collectionCourse();
                        break;

                    case 3:
                        quitLearning();
                        break;

                    case 4:
                        viewVoucher();
                        break;

                    case 5:
                        scanningQr();
                        break;
                    case 6:
                        CmpLaunchUtil.toFeedback(getContext(), "business_course2", "courseOld", platformCourseInfo.getCourseId(), platformCourseInfo.getTitle());
                        break;
                    default:
                        break;
                }
                mHeaderMenuPopupWindow.dismiss();
            }
        };
    }

    /**
     * Opens the enrolment voucher page through a component URL that carries the course id as
     * unit_id and the user id. When the user is logged out, the click does nothing.
     */
    private void viewVoucher() {
        if (UCManagerUtil.isUserLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("unit_id", platformCourseInfo.getCourseId());
            map.put("user_id", UCManagerUtil.getUserId());
            String voucher = "cmp://com.nd.sdp.component.elearn-enroll/voucher";
            String param = CmpUtils.montageCmpParam(voucher, map);
            CourseGoPageUtil.goPage(getContext(), param);
        }
    }

    /**
     * Opens the enrolment scanning page for this course through a component URL with unit_id set.
     * The click is ignored when the user is logged out.
     */
    private void scanningQr() {
        if (UCManagerUtil.isUserLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("unit_id", platformCourseInfo.getCourseId());
            String scanning = "cmp://com.nd.sdp.component.elearn-enroll/scanning";
            String param = CmpUtils.montageCmpParam(scanning, map);
            CourseGoPageUtil.goPage(getContext(), param);
        }
    }

    /**
     * Asks for confirmation first. Only the right-hand button sends the quit request, and the left
     * one just closes the dialog.
     */
    private void quitLearning() {
        if (UCManagerUtil.isUserLogin()) {
          
            final CommonConfirmDlg confirmDlg = new CommonConfirmDlg();
            confirmDlg.setTitle(R.string.ele_cs_alert);
            confirmDlg.setContent(R.string.ele_course_quit_study_tip);
            confirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
                @Override
                public void OnSingleClickListener() {
                }

                @Override
                public void OnLeftClickListener() {
                    confirmDlg.dismiss();
                }

                @Override
                public void OnRightClickListener() {
                    confirmDlg.dismiss();

                    // The quit request runs on the io scheduler and its result is handled on the
                    // main thread. The user id string is turned into a Long for the store.
                    CourseQuitLearningStore.get(platformCourseInfo.getCourseId(),
                            Long.valueOf(UCManagerUtil.getUserId())).network().subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                                                @Override
                                                public void call(Void aVoid) {
                                                    if (platformCourseInfo != null) {                
                                                        CourseCoreAnalyticsUtil.ele2CourseGiveupeleClick(platformCourseInfo.getCourseId()); //课程退出埋点
                                                    }
                                                    showMessage(R.string.ele_course_quit_success);
                                                    // Inside an Activity, the page closes after
                                                    // quitting. Otherwise the enrolment state is
                                                    // refreshed through the method bridge instead.
                                                    if (getContext() instanceof Activity) {
                                                        ((Activity) getContext()).finish();
                                                    } else {
                                                        MethodBridgeUtil.refreshEnroll();
                                                    }
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    // Business errors whose code contains QUIT_LEARNING
                                                    // get a dedicated failure text. Any other error
                                                    // shows its own message.
                                                    if (throwable instanceof CommonBizException) {
                                                        CommonBizException bizException = (CommonBizException) throwable;
                                                        String code = bizException.getCode();
                                                        if (!TextUtils.isEmpty(code) && code.contains("QUIT_LEARNING")) {
                                                            showMessage(R.string.ele_course_quit_train_failure);
                                                            return;
                                                        }
                                                    }
                                                    showMessage(throwable.getMessage());
                                                }
                                            });
                }
            });
            // Without a fragment manager the confirmation is never shown and no quit request can
            // be sent.
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                CourseViewUtil.safeShowDialogFragment(fragmentManager, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                    @Override
                    public CommonConfirmDlg build() {
                        return confirmDlg;
                    }
                }, CommonConfirmDlg.TAG);
            }
        }
    }

    private void findView() {
        mTvMenu = (ImageView) findViewById(R.id.course_tv_menu);
        mLlHeader = (LinearLayout) findViewById(R.id.ll_course_header);
    }

    /**
     * Opens the download screen only after login validation passes, both course and catalog
     * updates have arrived, and isOpenDownload finds the course learnable. Each failing check just
     * returns.
     */
    private void checkDownloadActivity() {
        if (loginValidate()) {
            if (platformCourseInfo != null && platformCatalog != null) {
                if (isOpenDownload(platformCourseInfo)) {
                    startDownloadActivity(platformCourseInfo, platformCatalog);
                }
            }
        }
    }

    /**
     * Gathers the enrolment and unlock fields from the extended data and asks CourseEnrollUtil for
     * a reason the course cannot be learned. A non-null tip is shown through showMessage and
     * blocks the download. The int casts unbox, so those keys must be present.
     */
    private boolean isOpenDownload(PlatformCourseInfo platformCourseInfo) {
        ExtendData courseInfoExtend = platformCourseInfo.getExData();
        int statusCode = (int) courseInfoExtend.get("course_status_code");
        int registType = (int) courseInfoExtend.get("course_regist_type");
        Boolean isAccessed = (Boolean) courseInfoExtend.get("is_accessed");
        int unLockType = (int) courseInfoExtend.get("courseinfo_unlocktype");
        Object isPassAllObj = courseInfoExtend.get("courseinfo_pass_all_prior_course");
        String periorTitle = (String) courseInfoExtend.get("courseinfo_perior_course_title");

        String courseId = platformCourseInfo.getCourseId();

        String unLearnTip = CourseEnrollUtil
                .getUnLearnTip(courseId, isAccessed, registType, statusCode, periorTitle, unLockType, isPassAllObj, false);
        if (unLearnTip != null) {
            showMessage(unLearnTip);
            return false;
        }
        return true;
    }

    /**
     * 收藏课程
     */
    private void collectionCourse() {

        // Menu clicks can arrive before the first course update, in which case there is nothing to
        // favourite.
        if (platformCourseInfo == null) {
            return;
        }

        // Without the collection component the click does nothing, not even analytics.
        if (ComponentUtil.isCollectionComponentExist()) { // 收藏组件是否存在

            if (loginValidate()) {
                CourseAnalyticsUtil.ele2CourseCollect();  //点击 收藏/取消 气泡菜单 
                // The analytics event records the target state, which is the opposite of what the
                // menu shows now.
                CourseCoreAnalyticsUtil.ele2CourseFavouritechangeClick(platformCourseInfo.getCourseId(), mShowIsFav ? false : true);
                // Both branches queue the currently shown state, not the target. The consumer
                // therefore reads true as a request to remove the favourite and false as a request
                // to add it. Both branches also flip the menu and mShowIsFav right away, before
                // any request.
                if (mShowIsFav) {       // 取消
                    try {
                        if (shouldPutQueue()) {
                            mCollectionQueue.clear(); // 只保留最后一次操作
                            mCollectionQueue.put(mShowIsFav);
                            changeCollectMenuState(false);
                            mShowIsFav = !mShowIsFav;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 收藏
                    try {
                        if (shouldPutQueue()) {
                            mCollectionQueue.clear();
                            mCollectionQueue.put(mShowIsFav);
                            changeCollectMenuState(true);
                            mShowIsFav = !mShowIsFav;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The consumer is started after every click, and the call returns at once if a
                // loop is already running. Example: the course is not favourited and two quick
                // clicks queue false, then replace it with true. The consumer takes true, sees
                // mLastIsFav false and skips the request, so the menu ends up showing not
                // favourited, which matches the server.
                startCollectionConsumer();
            }
        }
    }

    /**
     * 最多容纳 CAPACITY 次点击操作. 超出 CAPACITY 次不再加入 Queue.
     */
    private boolean shouldPutQueue() {
        boolean should;
        // When the queue is full, the click is refused with a too-frequent message and the menu is
        // not flipped.
        if (mCollectionQueue.size() < CAPACITY) {
            should = true;
        } else {
            showMessage(R.string.ele_course_operate_too_frequent);
            should = false;
        }
        return should;
    }

    /**
     * 消费队列操作
     */
    private void startCollectionConsumer() {
        // mIsStart is read and written on the main thread, both here and in the subscriber
        // callbacks, so only one consumer loop runs at a time.
        if (!mIsStart) {
            mIsStart = true;

            Subscription subscription = Observable.create(new Observable.OnSubscribe<CollectionResult>() {
                @Override
                public void call(Subscriber<? super CollectionResult> subscriber) {
                    // Course fields are captured once when the loop starts. A later course update
                    // therefore does not change the title, image or summary sent by this loop.
                    String courseId = platformCourseInfo.getCourseId();
                    String title = platformCourseInfo.getTitle();
                    String imgUrl = platformCourseInfo.getImageUrl();
                    String summary = getCourseSummary(mCourseInfoExtend);
                    // The loop blocks on take() while idle. It ends only on interruption or when
                    // the collection component returns no reply, after which onCompleted resets
                    // mIsStart.
                    while (true) {
                        Boolean isFav = null;
                        try {
                            isFav = mCollectionQueue.take();
                        } catch (InterruptedException e) {
                            Log.d("CourseTopPlugin", e.toString());
                            break;
                        }

                        Log.d("CourseTopPlugin", "isFav: " + isFav);
                        // An interrupted take() ends the loop above, so a null isFav is only skipped here.
                        if (isFav == null) {
                            continue;
                        }

                        // A queued state that no longer matches the confirmed state is dropped
                        // with no request and no message. This is how an even number of quick
                        // clicks cancels out.
                        if (mLastIsFav == isFav) {
                            // The network is checked before the request. With no network, the else
                            // branch reports a failure so that the menu reverts.
                            if (getContext() != null && NetUtil.isNetworkAvailable(getContext())) {
                                if (isFav) {
                                    try {
                                        MapScriptable mapScriptable = new MapScriptable();
                                        // Deletion is keyed by the stored collection id rather
                                        // than by the source id.
                                        mapScriptable.put("fav_id", mFavId);
                                        MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(getContext(),
                                            "ele_collection_delete_event_sync", mapScriptable);
                                        // An empty reply from the delete event ends the loop
                                        // without emitting a result. The menu keeps its flipped
                                        // state, and the next click restarts the consumer.
                                        if (mapScriptables == null || mapScriptables.length == 0) {
                                            break;
                                        }
                                        MapScriptable mapScriptable1 = mapScriptables[0];
                                        ResultEntry resultEntry = new ResultEntry();
                                        resultEntry.setCollectionId((Long) mapScriptable1.get("fav_id"));
                                        resultEntry.setMessage((String) mapScriptable1.get("error"));
                                        resultEntry.setSuccess((Boolean) mapScriptable1.get("result"));
                                        // Only a successful reply moves the confirmed state to not
                                        // favourited. A failed reply is still emitted so that the
                                        // menu reverts.
                                        if (resultEntry != null && resultEntry.isSuccess()) {
                                            mLastIsFav = false;
                                        }
                                        subscriber.onNext(new CollectionResult(resultEntry, isFav));
                                    } catch (Exception e) {
                                        ResultEntry resultEntry = new ResultEntry();
                                        resultEntry.setSuccess(false);
                                        subscriber.onNext(new CollectionResult(resultEntry, isFav));
                                    }
                                } else {
                                    try {
                                        MapScriptable mapScriptable = new MapScriptable();
                                        // The save payload describes the course as a link item.
                                        // source_id must match the one queried in initHeaderItems,
                                        // so that the saved favourite is found again on the next
                                        // menu build.
                                        mapScriptable.put("title", title);
                                        mapScriptable.put("link_title", title);
                                        mapScriptable.put("icon", UCManagerUtil.getUserAvatar());
                                        mapScriptable.put("image_url", imgUrl);
                                        mapScriptable.put("source", "");
                                        mapScriptable.put("source_id", "eLearning-e-course-" + courseId);
                                        mapScriptable.put("text", summary);
                                        mapScriptable.put("content_type", "LINK");
                                        mapScriptable.put("link",
                                                CourseLaunchUtil.getCourseComponentUrl(courseId));
                                        // shareWeblink is read at call time and is null if no menu
                                        // build has found a share link.
                                        mapScriptable.put("link_web", shareWeblink); // web 链接
                                        MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(getContext(),
                                            "ele_collection_save_event_sync", mapScriptable);
                                        if (mapScriptables == null || mapScriptables.length == 0) {
                                            break;
                                        }
                                        MapScriptable mapScriptable1 = mapScriptables[0];
                                        ResultEntry resultEntry = new ResultEntry();
                                        resultEntry.setCollectionId((Long) mapScriptable1.get("fav_id"));
                                        resultEntry.setMessage((String) mapScriptable1.get("error"));
                                        resultEntry.setSuccess((Boolean) mapScriptable1.get("result"));
                                        // A successful save confirms the favourite and keeps the
                                        // returned id for a later delete.
                                        if (resultEntry != null && resultEntry.isSuccess()) {
                                            mLastIsFav = true;
                                            mFavId = resultEntry.getCollectionId();
                                        }
                                        subscriber.onNext(new CollectionResult(resultEntry, isFav));
                                    } catch (Exception e) {
                                        ResultEntry resultEntry = new ResultEntry();
                                        resultEntry.setSuccess(false);
                                        subscriber.onNext(new CollectionResult(resultEntry, isFav));
                                    }
                                }
                            } else {
                                // 不论收藏,还是取消收藏,如果没有网络 都要刷新UI(取消收藏,是乐观更新)
                                ResultEntry resultEntry = new ResultEntry();
                                resultEntry.setSuccess(false);
                                subscriber.onNext(new CollectionResult(resultEntry, isFav));
                            }
                        }
                    }
                    // Reached only after a break, since the loop has no other exit.
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CollectionResult>() {
                @Override
                public void call(CollectionResult collectionResult) {
                    // A result with isFav true is the outcome of a removal, and false the outcome
                    // of an add. On success only a message is shown, because the menu was already
                    // flipped when the click was taken.
                    if (collectionResult != null) {
                        if (collectionResult.isFav) {
                            if (collectionResult.resultEntry.isSuccess()) {
                                showMessage(R.string.ele_course_collect_cancel_success);
                            } else {
                                showMessage(R.string.ele_course_collect_cancel_fail);
                                // 取消收藏失败时，收藏状态应该保持为已收藏状态
                                mShowIsFav = true;
                                changeCollectMenuState(true);
                            }
                        } else {
                            if (collectionResult.resultEntry.isSuccess()) {
                                showMessage(R.string.ele_course_collect_success);
                            } else {
                                showMessage(R.string.ele_course_collect_fail);
                                // 收藏失败时，收藏状态应该保持为未收藏状态
                                mShowIsFav = false;
                                changeCollectMenuState(false);
                            }
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Errors and completion both clear mIsStart, so the next click starts a fresh
                    // consumer.
                    mIsStart = false;
                }
            }, new Action0() {
                @Override
                public void call() {
                    mIsStart = false;
                }
            });

            // Added to the container so that onUnLoad unsubscribes the consumer.
            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * 收藏/取消收藏 请求结果
     */
    private class CollectionResult {

        /**
         * Outcome of one save or delete call. Its success flag decides whether the menu reverts.
         */
        private ResultEntry resultEntry;

        /**
         * Favourite state before the click, so true marks a removal attempt.
         */
        private boolean isFav;

        public CollectionResult(ResultEntry resultEntry, boolean isFav) {
            this.resultEntry = resultEntry;
            this.isFav = isFav;
        }
    }

    /**
     * Sends two analytics events. Then, if a context is available, it opens the download screen
     * with the e-course download policy and the catalog visibility flag from the method bridge.
     */
    private void startDownloadActivity(PlatformCourseInfo platformCourseInfo, PlatformCatalog platformCatalog) {
        CourseAnalyticsUtil.ele2CourseLdlist();
        CourseCoreAnalyticsUtil.ele2CourseTryloadClick(platformCourseInfo.getCourseId()); //试用下载
        if (getContext() != null) {
            new CourseDownloadActivity.Builder(getContext(), platformCourseInfo, platformCatalog)
                    .setClazz(CourseDownloadActivity.class)
                    .setCourseDownloadPolicy(new ECourseDownloadPolicy())
                    .setCatalogVisibleFlag(MethodBridgeUtil.getCatalogVisibleFlag()).start();
        }
    }

    /**
     * Shares through the app factory share event, sending a title built from the course title, the
     * course image, the web link and the component URL. Nothing happens if login validation fails
     * or there is no context.
     */
    private void shareCourse() {
        if (loginValidate()) {
            Context context = getContext();
            if (context != null) {
                String courseId = platformCourseInfo.getCourseId();
                CourseCoreAnalyticsUtil.ele2CourseShareClick(courseId);
                MapScriptable map = new MapScriptable();
                map.put("shareTitle", StringUtil.getAppContextString(R.string.course_share_course_content, platformCourseInfo.getTitle()));
                map.put("shareImgURL", platformCourseInfo.getImageUrl());
                // May be null when no share link was found while the menu was built.
                map.put("shareJumpWebURL", shareWeblink);
                map.put("shareJumpCmpURL", CourseLaunchUtil.getCourseComponentUrl(courseId));
                AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", map);
            }
        }
    }

    /**
     * Share is shown only when the business view config enables it, the extended data has a share
     * web link and the share dependency is present. In that case the link is also stored in
     * shareWeblink as a side effect.
     */
    private boolean isShowShare(ExtendData courseInfoExtend) {
        boolean show = false;
        if (isShowShareModule()) {
            Object shareWeblinkObj = courseInfoExtend.get("courseinfo_share_weblink");
            if (shareWeblinkObj != null && CourseDependencyUtil.hasEleShareDependency()) {
                show = true;
                shareWeblink = (String) shareWeblinkObj;
            }
        }
        return show;
    }

    private boolean isShowCollection() {
        if (platformCourseInfo != null) {
            ExtendData extendData = platformCourseInfo.getExData();
            if (extendData != null) {
                // The biz_view_config map decides whether favouriting is enabled. Without course
                // info or extended data, the entry is hidden.
                Map<String, Map> bizView = (Map<String, Map>) extendData.get("biz_view_config");
                return BizViewUtil.collectionEnabled(bizView);
            }
        }
        return false;
    }
    
    /**
     * Same lookup as isShowCollection, but for the share switch.
     */
    private boolean isShowShareModule() {
        if (platformCourseInfo != null) {
            ExtendData extendData = platformCourseInfo.getExData();
            if (extendData != null) {
                Map<String, Map> bizView = (Map<String, Map>) extendData.get("biz_view_config");
                return BizViewUtil.shareEnabled(bizView);
            }
        }
        return false;
    }

    /**
     * Defaults to true when the context is not a FragmentActivity, so actions go ahead without a
     * check there. Otherwise the login validator decides, using the activity's support fragment
     * manager.
     */
    private boolean loginValidate() {
        boolean isLogin = true;
        final Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = ((FragmentActivity) context);
            isLogin = CourseLoginValidateUtil.loginValidate(fragmentActivity.getSupportFragmentManager());
        }
        return isLogin;
    }

    private String getCourseSummary(ExtendData courseInfoExtend) {
        Object object = courseInfoExtend.get("courseinfo_summary");
        // A missing or non-string summary becomes an empty string, so the save payload always has
        // text.
        String summary = object != null && object instanceof String ? (String) object : "";
        return summary;
    }

    private void initHeaderMenuPopWindow() {
        // defer makes initHeaderItems run on the new thread at subscription time rather than on
        // the caller's thread. This matters because it makes a synchronous collection query.
        Subscription subscription = Observable.defer(new Func0<Observable<ArrayList<HeaderMenuItem>>>() {
            @Override
            public Observable<ArrayList<HeaderMenuItem>> call() {
                return Observable.just(initHeaderItems());
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList<HeaderMenuItem>>() {
            @Override
            public void call(ArrayList<HeaderMenuItem> list) {
                // A null list means there is no course info and leaves the menu as it was.
                if (list != null) {
                    items = list;
                    if (items.size() > 0) {
                        mTvMenu.setVisibility(View.VISIBLE);
                        // The popup is created once and reused, while its listeners and items are
                        // reset on each rebuild.
                        if (mHeaderMenuPopupWindow == null) {
                            if (getContext() != null) {
                                mHeaderMenuPopupWindow = new EleCourseHeaderMenuPopupWindow(getContext());
                            }
                        }
                        // Restores full window opacity when the popup closes, undoing the dimming
                        // done when it opens.
                        mHeaderMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Context context = getContext();
                                if (context instanceof Activity) {
                                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                                    lp.alpha = 1f;
                                    ((Activity) context).getWindow().setAttributes(lp);
                                }
                            }
                        });
                        // The click listener from onCreated is passed here, so onCreated must have
                        // run first.
                        mHeaderMenuPopupWindow.initPop(items, mOnItemClickListener);
                        mTvMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Context context = getContext();
                                if (context instanceof Activity) {
                                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                                    // Dims the window to half opacity and anchors the popup to the
                                    // header. Outside an Activity the click does nothing.
                                    lp.alpha = 0.5f;
                                    ((Activity) context).getWindow().setAttributes(lp);
                                    mHeaderMenuPopupWindow.showPopupWindow(mLlHeader);
                                }
                            }
                        });
                    } else {
                        // An empty list hides the menu icon entirely.
                        mTvMenu.setVisibility(View.GONE);
                    }
                }
            }
        }, new Action1<Throwable>() {
            // Build failures are swallowed, and the menu keeps its previous state.
            @Override
            public void call(Throwable throwable) {
            }
        });

        // Each course update adds another subscription to the container.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Runs off the main thread. It returns null when there is no course info, and otherwise
     * returns items in a fixed order: voucher, quit, scan, share, favourite, download. The boolean
     * casts unbox, so those flags must be present in the extended data.
     */
    private ArrayList<HeaderMenuItem> initHeaderItems() {
        ArrayList<HeaderMenuItem> items = new ArrayList<>();

        if (platformCourseInfo == null) {
            items = null;
        } else {
            ExtendData courseInfoExtend = platformCourseInfo.getExData();

            // Evaluated for every build, so shareWeblink is refreshed before any share or save
            // request reads it.
            boolean isShowShare = isShowShare(courseInfoExtend);
            boolean isShowCollection = isShowCollection();

            boolean isShowDownload = (boolean) courseInfoExtend.get("courseInfo_resource_downloadable");
            boolean hasEnrollVoucher = (boolean) courseInfoExtend.get("has_enroll_voucher");
            boolean canScanUserEnrollVoucher = (boolean) courseInfoExtend.get("can_scan_user_enroll_voucher");
            Boolean isAccessed = (Boolean) courseInfoExtend.get("is_accessed");

            boolean isAllowQuitStudy = BizViewUtil.quitEnabled((Map) courseInfoExtend.get("biz_view_config"));

            if (hasEnrollVoucher) {
                items.add(new HeaderMenuItem(R.drawable.ele_course_header_menu_voucher, AppContextUtil.getString(R.string.ele_course_view_voucher),
                        4));
            }

            // Quitting is offered only to users who have access and when the config allows it. A
            // missing is_accessed hides the entry.
            if (isAccessed != null && isAccessed && isAllowQuitStudy) {
                items.add(new HeaderMenuItem(R.drawable.ele_course_header_menu_quit, AppContextUtil.getString(R.string.ele_course_quit_learning),
                        3));
            }

            if (canScanUserEnrollVoucher) {
                items.add(new HeaderMenuItem(R.drawable.ele_course_header_menu_scanning, AppContextUtil.getString(R.string.ele_course_scanning_qr),
                        5));
            }

            if (isShowShare) {
                items.add(new HeaderMenuItem(R.drawable.ele_course_header_menu_share, AppContextUtil.getString(R.string.ele_course_share), 0));
            }

            // The favourite entry also needs the collection component. Its label comes from a
            // synchronous query asking whether this course's source id is already collected.
            if (isShowCollection) {
                if (ComponentUtil.isCollectionComponentExist()) {
                    List<String> sourceIds = new ArrayList<>();
                    String sourceId = "eLearning-e-course-" + platformCourseInfo.getCourseId(); // 详情页和收藏中的一致才能匹配上.
                    sourceIds.add(sourceId);
                    MapScriptable mapScriptable = new MapScriptable();
                    mapScriptable.put("source_ids", sourceIds);
                    MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(getContext(), "ele_collection_has_collected_by_source_ids_sync", mapScriptable);
                    // No reply or no result map leaves the favourite entry out and the stored
                    // favourite state unchanged.
                    if (mapScriptables != null && mapScriptables.length > 0) {
                        Map map = (Map) mapScriptables[0].get("result");
                        if (map != null) {
                            mFavId = (Long) map.get(sourceId);
                            // A positive id means the course is already favourited. Both the
                            // confirmed and the shown state are reset to the server value,
                            // discarding earlier optimistic flips. Example: an id of 0 gives not
                            // favourited and the collect label.
                            mLastIsFav = mFavId > 0;
                            mShowIsFav = mLastIsFav;
                            if (mLastIsFav) {
                                items.add(new HeaderMenuItem(R.drawable.ele_course_header_menu_uncollect, AppContextUtil.getString(R.string.ele_course_uncollect), 2));
                            } else {
                                items.add(new HeaderMenuItem(R.drawable.ele_course_header_menu_collect, AppContextUtil.getString(R.string.ele_course_collect), 2));
                            }
                        }
                    }
                }
            }

            // Download is listed last, after every other entry.
            if (isShowDownload) {
                items.add(new HeaderMenuItem(R.drawable.ele_course_header_menu_download, AppContextUtil.getString(R.string.ele_course_download),
                        1));
            }
        }
        return items;
    }

    /**
     * Rewrites the icon and label of the first type 2 item to match isFav and refreshes the popup.
     * If no such item exists, nothing changes. It expects items and the popup to have been set by
     * a menu build.
     */
    private void changeCollectMenuState(boolean isFav) {
        for (HeaderMenuItem item : items) {
            if (item.getType() != 2) {
                continue;
            } else {
                if (isFav) {
                    item.setImgResId(R.drawable.ele_course_header_menu_uncollect);
                    item.setItemName(AppContextUtil.getString(R.string.ele_course_uncollect));
                    mHeaderMenuPopupWindow.notifyDataSetChanged();
                    break;
                } else {
                    item.setImgResId(R.drawable.ele_course_header_menu_collect);
                    item.setItemName(AppContextUtil.getString(R.string.ele_course_collect));
                    mHeaderMenuPopupWindow.notifyDataSetChanged();
                    break;
                }

            }
        }
    }
}
