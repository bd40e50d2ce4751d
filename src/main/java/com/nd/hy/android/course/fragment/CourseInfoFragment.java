/*
 * Renders a course's introduction tab: the title, resource counts, HTML description, target
 * audience, unlock rules, appraisal and classmate sections, calendar entry, price and lecturer
 * views. Course data comes from CourseInfoStore along two paths that both end in observableCourse:
 * bindData reads the local store and is the only path that renders, while requestData fetches from
 * the network. Flags such as isNeedRefresh, isGoCourse and isRefreshCatalog are set by exported
 * bridge methods, bus events or the unlock listener, and are acted on later in onReadyResume.
 * Every Rx subscription goes into mSubscriptions, which is cleared on a login refresh and
 * unsubscribed in onDestroy. The static reply flag and unlearn tip are published for other code
 * and reset when the view is destroyed.
 */
package com.nd.hy.android.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.course.activity.CourseUserActivity;
import com.nd.hy.android.course.utils.CalendarOriginUtil;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseInfoResolveUtil;
import com.nd.hy.android.course.utils.CoursePayUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.utils.CourseCommonUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.CalendarData;
import com.nd.hy.android.platform.course.core.model.PriceItem;
import com.nd.hy.android.platform.course.core.service.store.CourseInfoStore;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CalendarUtil;
import com.nd.hy.android.platform.course.core.utils.HtmlUtils;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.ele.common.widget.util.ElePayUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 课程介绍
 */
public class CourseInfoFragment extends BaseCourseFragment implements CourseUnlockInfo.GoCourseListener {
    private static final String TAG = "CourseInfoFragment";
    private static final String COURSE_ID = "course_id";
    private static final String NEED_REQUEST_FROM_NET = "NEED_REQUEST_FROM_NET";
    /**
     * Height in pixels of the description WebView while folded; it is also the measured content
     * height above which the fold toggle appears.
     */
    private static final int INDRO_AREA_DEFAULT_HEIGHT = 500;

    private  FrameLayout mFlPlaceHolderOne;

    /** 课程id */
    @Restore(COURSE_ID)
    private String courseId;

    private WebView mWvCourseInfo;
    private TextView mTvSuitableCrowd;
    private LinearLayout mLlSuitableCrowd;
    private LinearLayout mLlCourseAppraiseAccess;
    private FrameLayout mFlCourseUnlock;

    private LinearLayout mLlAccessCount;
    private TextView mAccessCount;

    private FrameLayout mFlAppraise;

    private TextView mResourceCountTv;
    @Restore(NEED_REQUEST_FROM_NET)
    private boolean mNeedRequestFromNet;

    /** 是否自动跳转到课程 */
    @Restore
    private boolean isGoCourse;

    @Restore
    private boolean isFirstCreat;

    @Restore
    private boolean isRefreshCatalog;

    /**
     * Static, so it is shared by all instances. It is updated on each render of local data and
     * reset to true in onDestroyView; isQaCanReply and getUnLearnTip read these two values.
     */
    private static boolean sQaCanReply = true;
    private static String sUnLearnTip = "";

    private boolean isNeedRefresh;
    /** View加载动画效果 */
    private StateViewManager mStateViewManager;
    /** 刷新布局 **/
    private SwipeRefreshLayout srlMainRefresh;

    /** 全部数据内容显示区域 **/
    private LinearLayout mContentLayout;
    /** 异常/loding显示区域 **/
    private FrameLayout mFlStateView;

    /** 是否显示折叠按钮 */
    private boolean mNeedFold;

    /** 折叠按钮 */
    private TextView mTvFold;
    /** 当前是否为折叠状态 */
    private boolean mIsFold;
    private static final int BACKGROUND_COURSEID_LIS_OLATION = 0;
    private static final String BACKGROUND_COURSEID_LIS_KEY = "video_background_courseid_list";

    private TextView mCourseTitle;
    private View divider1;

    private CourseInfo mCourseInfo;
    private MapScriptable[] ctfResult;
    private boolean hasRequestCertificate;
    private boolean isCourseShowed;
    /**
     * Holds the load, price and lecturer subscriptions. clear() in refreshLoginStatus cancels them
     * but keeps the container usable, whereas unsubscribe() in onDestroy is final: anything added
     * afterwards is unsubscribed at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public CourseInfoFragment() {
        // Boolean.FALSE unboxes to false, so the body never runs; the branch only keeps a
        // reference to ImAppFix in the code.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Restore
    private String mUserId = "";
    private FrameLayout flPrice;
    private TextView tvCalendar;

    /**
     * 构造一个课程信息Item
     *
     * @param courseId 课程ID
     * @return 课程信息Item
     */
    public static StudyTabItem createTabItem(String courseId) {
        // Packs the course id under COURSE_ID, the same key the courseId field is restored from,
        // so the created fragment can find its course; type 0 and the introduction title mark the
        // tab.
        Bundle bd = new Bundle();
        bd.putSerializable(COURSE_ID, courseId);
        StudyTabItem cataStudyTabItem = new StudyTabItem();
        cataStudyTabItem.setArguments(bd);
        cataStudyTabItem.setFragmentClazz(CourseInfoFragment.class);
        cataStudyTabItem.setTitleResId(R.string.course_str_course_introduce);
        cataStudyTabItem.setType(0);
        return cataStudyTabItem;
    }

    @Override
    protected int getLayoutId() {
        // Pad devices get a separate layout, which is why findView looks up different view ids for
        // each mode.
        return CourseDeviceModeUtil.isPad() ? R.layout.pad_course_fragment_course_info
                : R.layout.course_fragment_course_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Set-up order matters: views must be found before listeners and settings are attached,
        // and bindData needs the state view built by initView because its callbacks switch between
        // loading and content.
        isCourseShowed = false;
        mUserId = UCManagerUtil.getUserId();
        findView();
        initListener();
        initView();
        bindData();
        // The network request runs only on the first pass for this saved state, and only when
        // mNeedRequestFromNet is set; after that isFirstCreat stays true and later recreations
        // rely on bindData alone. This first call does not save to the database.
        if (!isFirstCreat) {
            if (mNeedRequestFromNet) {
                requestData(false, false);
            }
            isFirstCreat = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Export methods are unregistered here because register runs on every resume. The static
        // values are reset so that a later reader without a live tab sees the defaults (reply
        // allowed, empty tip).
        unRegister();
        sQaCanReply = true;
        sUnLearnTip = "";
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs after onDestroyView, so any load still in flight is cancelled before the fragment
        // goes away.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Registering on each resume makes the @ExportMethod methods callable through MethodBridge
        // while the fragment is active.
        register();
        String changeUserId = UCManagerUtil.getUserId();
        // A different user id than the one captured in afterCreate means a login or logout
        // happened; the local data is rebound for the new user and QA modules are told to refresh.
        if (!changeUserId.equals(mUserId)) {
            mUserId = changeUserId;

            bindData();

            // 登陆成功 /登出；刷新数据
            EventBus.postEvent("ele_qa_login_success_and_refresh_data");
        }

        // Set by goCourse from the unlock view; the network reload is deferred until the user
        // returns to this screen, and the flag is then consumed.
        if (isGoCourse) {
            requestData();
            isGoCourse = false;
        }

        if (isRefreshCatalog) {
            refreshCatalog();
            isRefreshCatalog = false;
        }

        // isNeedRefresh is not cleared here: it only goes back to false once local data is
        // rendered. Until then, every resume issues another network request with database saving.
        if (isNeedRefresh) {
            requestData(false, true);
        }
    }

    /** 刷新目录 **/
    @ReceiveEvents(name = "course_refresh_platform_catalog")
    public void courseRefreshCatalog() {
        // The catalog refresh only happens on the next resume. Clearing the sticky event stops it
        // from being delivered again when handlers re-register.
        isRefreshCatalog = true;
        EventBus.clearStickyEvents("course_refresh_platform_catalog");
    }

    private void refreshCatalog() {
        MethodBridgeUtil.refreshCatalog();
    }

    private void register() {
        // 注册Export方法
        MethodBridge.registerAnnotatedClass(this);
    }

    private void unRegister() {
        MethodBridge.unregisterAnnotatedClass(this);
    }

    private void findView() {
        srlMainRefresh = (SwipeRefreshLayout) findViewCall(R.id.srl_course_main_refresh);
        mResourceCountTv = (TextView) findViewCall(R.id.tv_course_intro_include_content);
        mWvCourseInfo = (WebView) findViewCall(R.id.wv_course_info);
        // Views that exist only in one layout stay null in the other mode: on pad, the title,
        // price and calendar views are null; on phone, divider1 is null. The null checks in
        // initListener, refreshCourseInfo and refreshModulSetting depend on this.
        if (CourseDeviceModeUtil.isPad()) {
            divider1 = (View) findViewCall(R.id.divider1);
        } else {
            mCourseTitle = (TextView) findViewCall(R.id.tv_course_course_title);
            flPrice = (FrameLayout) findViewCall(R.id.fl_price);
            tvCalendar = (TextView) findViewCall(R.id.tv_calendar);
        }

        mLlAccessCount = (LinearLayout) findViewCall(R.id.ll_course_available_access_count);
        mAccessCount = (TextView) findViewCall(R.id.tv_course_available_access_count);
        mLlSuitableCrowd = (LinearLayout) findViewCall(R.id.ll_course_suitable_crowd);
        mTvSuitableCrowd = (TextView) findViewCall(R.id.tv_course_suitable_crowd);
        mFlCourseUnlock = (FrameLayout) findViewCall(R.id.fl_course_unlock);
        mLlCourseAppraiseAccess = (LinearLayout) findViewCall(R.id.ll_course_appraise_access);
        mFlAppraise = (FrameLayout) findViewCall(R.id.fl_appraise_container);
        mFlPlaceHolderOne = (FrameLayout) findViewCall(R.id.fl_placeholder_1);

        mTvFold = (TextView) findViewCall(R.id.tv_fold);
    }

    private void initListener() {
        mLlAccessCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCourseUserActivity();
            }
        });
        srlMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh goes to the network and saves to the database. Only
                // observableCourse's callbacks stop the spinner.
                requestData();
            }
        });
        mTvFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFold(!mIsFold);
            }
        });
        if (tvCalendar != null) {
            tvCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the calendar payload from the last loaded mCourseInfo, turns it into
                    // a page cmp through CalendarOriginUtil and opens it.
                    CalendarData data = new CalendarData();
                    data.courseId = mCourseInfo.getId();
                    data.courseName = mCourseInfo.getTitle();
                    data.courseBGUrl = mCourseInfo.getPicUrl();
                    data.courseCmp = CourseCommonUtil.getCourseCmpUrl(mCourseInfo.getId());
                    data.courseWebUrl = CourseCommonUtil.getCourseWebUrl(mCourseInfo.getId());
                    // Price fields are filled only after getPrice has delivered a priceItem;
                    // otherwise they keep CalendarData's defaults.
                    if (priceItem != null) {
                        data.coursePrice = priceItem.price;
                        data.priceUnit = priceItem.unit;
                    }
                    data.hoursUnit = AppContextUtils.getContext()
                            .getString(R.string.course_train_course_unit);
                    data.courseHours = String.valueOf(mCourseInfo.getTotalPeriod());

                    String cmp = CalendarOriginUtil.getCmp(data);
                    EleAppFactory.getInstance().goPage(getContext(), cmp);
                }
            });
        }
    }

    /**
     * 设置界面的折叠显示
     * 
     * @param isFold true：折叠，否则展开
     */
    private void setFold(boolean isFold) {
        mIsFold = isFold;
        // The existing layout params are changed in place and set again so the WebView lays itself
        // out with the new height.
        ViewGroup.LayoutParams layoutParams = mWvCourseInfo.getLayoutParams();

        if (isFold) {
            // For example, content that measured 800 px is clipped to 500 px, and the toggle text
            // switches to the unfold label.
            layoutParams.height = INDRO_AREA_DEFAULT_HEIGHT;
            mTvFold.setText(R.string.ele_course_intro_unfold);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFold.setText(R.string.ele_course_intro_fold);
        }

        mWvCourseInfo.setLayoutParams(layoutParams);
    }

    private void bindData () {
        // defer postpones the store lookup until subscription, so it runs on the io scheduler and
        // uses the user id current at that moment. isNetwork is false, so a non-null result is
        // rendered.
        Observable<CourseInfo>  observable = Observable.defer(new Func0<Observable<CourseInfo>>(){
            @Override
            public Observable<CourseInfo> call() {
                return CourseInfoStore.get(courseId, UCManagerUtil.getUserId()).bind();
            }
        });
        observableCourse(observable, false, isCourseShowed);
    }

    @ExportMethod(name = "com.nd.hy.android.course.fragment.CourseInfoFragment.refreshCourseOnResume")
    private void refreshStatusOnResume(){
        // Called through MethodBridge; it only marks the fragment so that the next onReadyResume
        // reloads from the network.
        isNeedRefresh = true;
    }

    @ExportMethod(name = "com.nd.hy.android.course.fragment.CourseInfoFragment.refreshLoginStatus")
    private void refreshLoginStatus(){
        isNeedRefresh = true;
        // Besides marking a reload, this cancels every pending subscription, including price and
        // lecturer loads, so that results for the previous login state are not delivered.
        mSubscriptions.clear();//取消请求
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.RequestCourseInfo")
    private void requestData() {
        // Exported entry point, also used by retry, pull to refresh, the component update event
        // and goCourse. It always saves the response to the database and never flags an enrollment
        // status change.
        requestData(false, true);
    }

    private void requestData(boolean enrollStatusChange, boolean isSaveDb) {
        // network() yields the remote result. observableCourse does not render it (isNetwork is
        // true), but uses it to stop the spinner and show the error view on failure.
        Observable<CourseInfo> observable = CourseInfoStore.get(courseId, UCManagerUtil.getUserId(),
                enrollStatusChange, isSaveDb).network();
        observableCourse(observable, true, isCourseShowed);
    }

    private void initView() {
        srlMainRefresh.setColorSchemeResources(R.color.ele_cs_refresh_color_scheme);
        // Content sections start hidden; the refresh layout stays GONE until showContent runs
        // after the first local render.
        srlMainRefresh.setVisibility(View.GONE);
        mLlSuitableCrowd.setVisibility(View.GONE);
        mLlCourseAppraiseAccess.setVisibility(View.GONE);
        mFlAppraise.setVisibility(View.GONE);
        mLlAccessCount.setVisibility(View.GONE);

        WebSettings webSettings = mWvCourseInfo.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvCourseInfo.setHorizontalScrollBarEnabled(false);
        mWvCourseInfo.setVerticalScrollBarEnabled(false);
        // After each page load, the client measures the content and decides whether the fold
        // toggle is needed.
        mWvCourseInfo.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 保证mWvCourseInfo的高度改变显示在onPageFinished之后
                mWvCourseInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the
                        // full content height rather than the current on-screen height. Posting
                        // the call lets the page finish its layout first.
                        mWvCourseInfo.measure(0, 0);
                        Log.i(TAG, "webview height:" + mWvCourseInfo.getHeight()
                                + " measureHeight:" + mWvCourseInfo.getMeasuredHeight());
                        // For example, a measured height of 800 shows the toggle and folds to 500;
                        // a height of 400 leaves the toggle in its layout-defined state and the
                        // WebView unfolded.
                        if (mWvCourseInfo.getMeasuredHeight() > INDRO_AREA_DEFAULT_HEIGHT) {
                            mTvFold.setVisibility(View.VISIBLE);
                            setFold(true);
                        }
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL ourselves keeps clicked links inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });

        mContentLayout = (LinearLayout) findViewCall(R.id.ll_course_main_content);
        mFlStateView = (FrameLayout) findViewCall(R.id.fl_common_state);

        // The retry button shows the loading state again and issues a network request; the error
        // view itself is filled by ErrorHandlerUtil in observableCourse.
        mStateViewManager = StateViewManager.in(mFlStateView).showModel(
                StateViewManager.SHOW_MODE_CENTER).retry(new RetryListener() {
            @Override
            public void onRetry() {
                mStateViewManager.showLoading();
                requestData();
            }
        }).build();
        mStateViewManager.showLoading();
    }

    /**
     * 抽取的公用的服务请求方法
     * 
     * @param isNetwork 数据来源；true：网络；false：本地数据库
     */
    private void observableCourse(Observable<CourseInfo> obsevable, final boolean isNetwork,
                                  final boolean isCourseShowed) {
        // Nothing is subscribed while the fragment is detached. The callback checks isAdded again
        // because the result arrives later on the main thread, possibly after detachment.
        if (isAdded()) {
            Subscription subscription = obsevable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CourseInfo>() {
                        @Override
                        public void call(CourseInfo courseInfo) {
                            if (isAdded()) {
                                mCourseInfo = courseInfo;
                                srlMainRefresh.setRefreshing(false);
                                // Only local results render the page and clear isNeedRefresh. A
                                // null local result, or any network result, just stores
                                // mCourseInfo and stops the spinner.
                                if (courseInfo != null && !isNetwork) {
                                    isNeedRefresh = false;
                                    showContent();
                                    refreshCourseInfo(courseInfo);
                                    CourseInfoFragment.this.isCourseShowed = true;
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.w(TAG, "observableCourse error", throwable);
                            srlMainRefresh.setRefreshing(false);
                            // This reads the field rather than the isCourseShowed parameter, so it
                            // sees whether content was rendered by the time the error arrives.
                            // Only network failures before any content was shown replace the page
                            // with the error view; failures after that are only logged.
                            if (isNetwork && !CourseInfoFragment.this.isCourseShowed) {
                                ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
                                mFlStateView.setVisibility(View.VISIBLE);
                                mContentLayout.setVisibility(View.GONE);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }

    }

    private void refreshCourseInfo(CourseInfo courseInfo) {
        // The three resolved values below are published for other modules: the unlearn tip, the QA
        // reply flag and EleEvaluationConfig's permission to evaluate.
        Boolean isAccessed = courseInfo.isAccessed();
        int unlockType = courseInfo.getUnlockType();
        int statusCode = courseInfo.getStatusCode();
        int registType = courseInfo.getCourseRegistType();
        String unLearnTip = null;
        // When detached, the tip stays null and sUnLearnTip becomes null instead of a string.
        if (isAdded()) {
            unLearnTip = CourseEnrollUtil.getUnLearnTip(courseInfo.getId(), isAccessed, registType,
                    statusCode, "", unlockType, null, false);
        }

        // 是否可以提问
        sQaCanReply = CourseInfoResolveUtil.isCanLearn(courseInfo);
        sUnLearnTip = unLearnTip;
        // 评论model使用
        EleEvaluationConfig.getInstance().setCanUserEvaluate(CourseInfoResolveUtil.isCanLearn(courseInfo));

        // The sticky post lets evaluation components that subscribe later still receive the
        // refresh.
        EventBus.postEventSticky("ele_evaluation_login_success_and_refresh_data");

        String courseTitle = courseInfo.getTitle();
        String userSuit = courseInfo.getUserSuit();
        String description = courseInfo.getDescription();

        // ipad模式和手机模式显示不同。ipad为右侧显示页面，不需要显示标题
        if (mCourseTitle != null) {
            mCourseTitle.setText(courseTitle);
        }

        String learnContent = buildCourseLearnContent(courseInfo);
        mResourceCountTv.setText(learnContent);

        // An empty description shows a localized placeholder; in right-to-left locales it is
        // wrapped in a right-aligned div because loadDataWithBaseURL renders it as raw HTML.
        if (StringUtil.isEmpty(description)) {
            String emptyStr = getString(R.string.course_description_empty);
            if (RtlUtil.isRtl()) {
                emptyStr = "<div style=\"text-align:right;\">" + emptyStr + "</div>";
            }
            mWvCourseInfo.loadDataWithBaseURL(null, emptyStr, "text/html", "UTF-8", null);
        } else {
            // Every img tag gets an inline max-width of 100% and auto height, so wide images scale
            // to the WebView width; after normalization the HTML is wrapped through
            // HtmlUtils.getDivHtml.
            description = description.replace("<img", "<img style='max-width:100%;height:auto'");
            mWvCourseInfo.loadDataWithBaseURL(null, HtmlUtils.getDivHtml(HtmlUtils.normalizeHtml(description)),
                    "text/html", "UTF-8", null);
        }

        refreshModulSetting(courseInfo);
        // ==面向对象value====================================================
        if (StringUtil.isEmpty(userSuit)) {
            mLlSuitableCrowd.setVisibility(View.GONE);
        } else {
            mLlSuitableCrowd.setVisibility(View.VISIBLE);
            mTvSuitableCrowd.setText(userSuit);
        }

        // 课程解锁
        if ((!courseInfo.isSequential()) && (courseInfo.getUnlockType() <= 0)) {
            mFlCourseUnlock.setVisibility(View.GONE);
        } else {
            // The unlock panel is shown when the course is sequential or has a positive unlock
            // type. It is rebuilt from scratch on each render, so old panels are removed first to
            // avoid stacking.
            if (mFlCourseUnlock.getChildCount() > 0) {
                mFlCourseUnlock.removeAllViews();
            }
            CourseUnlockInfo courseDeblockInfo = new CourseUnlockInfo(getContext(), courseInfo);
            courseDeblockInfo.setGoCourseListener(this);
            mFlCourseUnlock.addView(courseDeblockInfo.getView());
            mFlCourseUnlock.setVisibility(View.VISIBLE);
        }
        if (flPrice != null) {
            // Only on phone (flPrice present). The third-party-pay check runs off the main thread
            // through applyIoSchedulers, and its errors are ignored, which leaves the price area
            // as it was.
            mSubscriptions.add(Observable.defer(new Func0<Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call() {
                    return Observable.just(ElePayUtil.isThirdPay());
                }
            })
                    .compose(applyIoSchedulers())
                    .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean isThirdPay) {
                    // With third-party pay, the price is fetched once for the calendar payload and
                    // the price view is created or refreshed; without it, the price area is
                    // hidden.
                    if (isThirdPay == true) {
                        getPrice();
                        getPriceView();
                    }
                    flPrice.setVisibility(isThirdPay ? View.VISIBLE : View.GONE);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            }));
        }
        // Must follow the assignment of mCourseInfo in observableCourse, because
        // refreshLecturerList reads the field rather than a parameter.
        refreshLecturerList();
    }

    private void refreshLecturerList() {
        // The lecturer area is shown or hidden from the course's biz-view config, and is only
        // loaded when enabled.
        boolean enabled = BizViewUtil.lectureEnabled(mCourseInfo.getBizViewConfig());
        mFlPlaceHolderOne.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            mSubscriptions.add(Observable.defer(new Func0<Observable<MapScriptable[]>>() {
                @Override
                public Observable<MapScriptable[]> call() {
                    MapScriptable<String, Object> params = new MapScriptable<>();
                    params.put("courseId", courseId);
                    params.put("courseName", mCourseInfo.getTitle());
                    // Sends a synchronous app-factory event inside defer, so it runs on the io
                    // scheduler. The first returned map is expected to carry the lecturer view
                    // under "lecturersView".
                    MapScriptable[] result = AppFactory
                            .instance()
                            .getIApfEvent()
                            .triggerEventSync(AppContextUtil.getContext(), "onGetLectureListView2",
                                    params);
                    return Observable.just(result);
                }
            }).compose(applyIoSchedulers())
                    .subscribe(new Action1<MapScriptable[]>() {
                @Override
                public void call(MapScriptable[] mapScriptables) {
                    // When no view comes back, the placeholder is emptied and its top padding
                    // removed, so there is no blank gap.
                    if (mapScriptables == null || mapScriptables[0].get("lecturersView") == null) {
                        mFlPlaceHolderOne.removeAllViews();
                        mFlPlaceHolderOne.setPadding(0, 0, 0, 0);
                    } else {
                        View view = (View) mapScriptables[0].get("lecturersView");
                        view.setBackgroundColor(AppContextUtil.getContext().getResources()
                                .getColor(android.R.color.transparent));
                        // Tagging the view lets a later refresh find and replace it at the same
                        // child index instead of adding a second lecturer view; if no tagged child
                        // exists, the view is appended.
                        view.setTag("lecturer");
                        boolean isLectureExist = false;
                        if (mFlPlaceHolderOne.getChildCount() > 0) {
                            for (int i = 0; i < mFlPlaceHolderOne.getChildCount(); i++) {
                                if ("lecturer".equals(mFlPlaceHolderOne.getChildAt(i).getTag())) {
                                    mFlPlaceHolderOne.removeViewAt(i);
                                    mFlPlaceHolderOne.addView(view, i);
                                    // The 18 dp top padding is applied only while a lecturer view
                                    // is present.
                                    mFlPlaceHolderOne.setPadding(0, ResourceUtils.dpToPx(
                                            AppContextUtil.getContext(), 18), 0, 0);
                                    isLectureExist = true;
                                    break;
                                }
                            }
                        }
                        if (!isLectureExist) {
                            mFlPlaceHolderOne.addView(view);
                            mFlPlaceHolderOne.setPadding(0, ResourceUtils.dpToPx(
                                    AppContextUtil.getContext(), 18), 0, 0);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.w(TAG, "refreshLecturerList error", throwable);
                }
            }));
        }
    }

    private void refreshModulSetting(CourseInfo courseInfo) {
        // Appraisal and classmate sections share one container, which is shown when at least one
        // of them is enabled; the calendar entry is toggled on its own.
        HashMap bizViewConfig = courseInfo.getBizViewConfig();
        boolean isShowAppraise = BizViewUtil.evaluateEnabled(bizViewConfig);
        boolean isShowAvailable = BizViewUtil.classmateEnabled(courseInfo.getBizViewConfig());
        boolean showCalendar = BizViewUtil.calendarEnabled(bizViewConfig);
        if (isShowAppraise || isShowAvailable) {
            mLlCourseAppraiseAccess.setVisibility(View.VISIBLE);
            if (divider1 != null) {
                divider1.setVisibility(View.VISIBLE);
            }
            // ==评价和采纳======================================================================
            if (isShowAppraise) {
                mFlAppraise.setVisibility(View.VISIBLE);
                Fragment fragment = AppFactory.instance().getIApfPage()
                        .getFragment(this.getContext(),
                                new PageUri(CmpLaunchUtil.getAppraiseStarsCmp(courseInfo.getId(),
                                        courseInfo.getTitle(),
                                        CourseInfoResolveUtil.isCanLearn(mCourseInfo))));
                // The appraise-stars page is replaced into its container on each render;
                // commitAllowingStateLoss lets the commit go through even after the state is
                // saved, instead of throwing.
                if (fragment != null) {
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.fl_appraise_container, fragment).commitAllowingStateLoss();
                }
            } else {
                mFlAppraise.setVisibility(View.GONE);
            }
            // ==学员=========================================
            if (isShowAvailable) {
                mLlAccessCount.setVisibility(View.VISIBLE);
                int accessCount = courseInfo.getAvailableAccessCount();
                mAccessCount.setText(String.valueOf(accessCount));
            } else {
                mLlAccessCount.setVisibility(View.GONE);
            }
        } else {
            mLlCourseAppraiseAccess.setVisibility(View.GONE);
            // mCourseTitle is null only in pad mode, so on pad the divider is hidden when both
            // sections are off. On phone, divider1 is null and this does nothing.
            if (mCourseTitle == null && divider1 != null) {
                divider1.setVisibility(View.GONE);
            }
        }
        if (tvCalendar != null) {
            tvCalendar.setVisibility(showCalendar ? View.VISIBLE : View.GONE);
        }
    }

    private void showContent() {
        // Swaps the loading or error state for the content. Only the local-data path of
        // observableCourse calls it.
        srlMainRefresh.setVisibility(View.VISIBLE);
        mFlStateView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mStateViewManager.showContent();
    }

    private String buildCourseLearnContent(CourseInfo courseInfo) {
        int videoCount = courseInfo.getVideoCount();
        int documentCount = courseInfo.getDocumentCount();
        // Exercise and VR counts are fixed at 0 here, so their branches below never add text.
        int exerciseCount = 0;
        int examCount = courseInfo.getExamCount();
        int urlCount = courseInfo.getUrlCount();
        int vrCount = 0;

        StringBuilder sb = new StringBuilder();
        // When every count is zero, the result is just the localized "no resource" string.
        if ((videoCount == 0) && (documentCount == 0) && (exerciseCount == 0) && (examCount == 0)
                && (vrCount == 0) & (urlCount == 0)) {
            String no_resource = getString(R.string.course_public_course_no_resource);
            sb.append(no_resource);
        } else {
            // Each non-zero count appends its formatted string, and afterwards the final character
            // is deleted as the trailing separator. For example, 3 videos, 0 documents, 1 exam and
            // 0 URLs give the video and exam strings joined, minus the last character of the exam
            // string.
            if (videoCount != 0) {
                String video = String.format(getString(R.string.course_intro_include_learn_video),
                        videoCount);
                sb.append(video);
            }

            if (documentCount != 0) {
                String doc = String.format(getString(R.string.course_intro_include_learn_doc),
                        documentCount);
                sb.append(doc);
            }

            if (exerciseCount != 0) {
                String exercise = String
                        .format(getString(R.string.course_intro_include_learn_exercise),
                                exerciseCount);
                sb.append(exercise);

            }

            if (examCount != 0) {
                String exam = String.format(getString(R.string.course_intro_include_learn_exame),
                        examCount);
                sb.append(exam);
            }

            if (urlCount != 0) {
                String url = String.format(getString(R.string.course_intro_include_learn_url),
                        urlCount);
                sb.append(url);
            }

            if (vrCount != 0) {
                String vrCount1 = String.format(getString(R.string.course_intro_include_learn_vr),
                        vrCount);
                sb.append(vrCount1);
            }

            // 去掉末尾的分隔符
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private void startCourseUserActivity() {
        // Does nothing until course data has loaded, since the course id comes from mCourseInfo.
        if (mCourseInfo != null) {
            String courseId = mCourseInfo.getId();

            Context context = getActivity();
            Intent intent = new Intent(context, CourseUserActivity.class);
            intent.putExtra(COURSE_ID, courseId);
            context.startActivity(intent);
        }
    }

    public boolean isCourseShowed() {
        return isCourseShowed;
    }

    @ReceiveEvents(name = "ele_qa_event_refresh_qa_list")
    private void refreshQaList() {
        // The sticky event is cleared before handling, so it is processed once; the course-info
        // refresh itself goes through MethodBridgeUtil.
        EventBus.clearStickyEvents("ele_qa_event_refresh_qa_list");
        MethodBridgeUtil.refreshCourseInfo();
    }

    @ReceiveEvents(name = "notify_course_component_update")
    private void notifyCourseComponentUpdate() {
        // A component update triggers a network reload that saves to the database.
        requestData();
    }

    @Override
    public void goCourse() {
        // Only sets a flag; onReadyResume performs the reload the next time this fragment resumes.
        isGoCourse = true;
    }

    public static boolean isQaCanReply() {
        return sQaCanReply;
    }

    public static String getUnLearnTip() {
        return sUnLearnTip;
    }

    private PriceItem priceItem;
    private Fragment priceFragment;
    private void getPrice() {
        // The price is requested only while priceItem is null, so it is fetched at most once per
        // fragment instance; the callback fills priceItem for the calendar payload.
        if (priceItem == null) {
            CoursePayUtil.get(courseId).getPrice(new CoursePayUtil.PayCallback() {
                @Override
                public void returnPrice(String price) {
                    priceItem = CalendarUtil.getPrice(price);
                }

                @Override
                public void returnPriceFragment(Fragment fragment) {

                }
            });
        }
    }

    private void getPriceView() {
        // isCadet is derived from the current status code, registration type and access flag, and
        // is passed both to the refresh event and to the initial view request.
        boolean isCadet = CoursePayUtil.isCadet(mCourseInfo.getStatusCode(), mCourseInfo.getCourseRegistType(), mCourseInfo.isAccessed());

        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("unit_id", mCourseInfo.getId());
        mapScriptable.put("is_cadet", isCadet);

        // Once a price fragment exists, later renders only send a refresh event with the unit id
        // and cadet flag instead of building a new fragment.
        if (priceFragment != null) {
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "EVENT_NOTIFY_PAY_REFRESH_PRICE_VIEW", mapScriptable);
        } else {
            CoursePayUtil.get(mCourseInfo.getId()).getPriceView(new CoursePayUtil.PayCallback() {
                @Override
                public void returnPrice(String price) {

                }

                @Override
                public void returnPriceFragment(Fragment fragment) {
                    // The callback may arrive after detachment; in that case it is dropped, and
                    // priceFragment stays null so a later render asks again.
                    if (!isAdded()) {
                        return;
                    }
                    priceFragment = fragment;
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fl_price, priceFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }, isCadet);
        }
    }
}
