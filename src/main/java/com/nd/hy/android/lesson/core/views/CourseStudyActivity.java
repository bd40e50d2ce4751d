/*
 * Drives a course study screen. It loads an action rule for the course from the local store and
 * then from the network, and only a rule whose result is true lets it bind cached course info and
 * request fresh course info plus a plugin config. Each course update rebuilds the filtered tab
 * pager, the cover, the bottom bar buttons and menu, and passes the data on to the
 * CourseStudyExpander, the StudyBtnFragment and the AI tip checks. Resource open, close, download
 * and player events arrive as named EventBus events or exported bridge methods, and end in
 * CoursePlayerLauncher or in the policy's fallback opener. Collection toggles are queued and sent
 * by a background consumer loop that compares them with the last confirmed state. Rx
 * subscriptions, handler callbacks and the bridge registration are released in onDestroy.
 */
package com.nd.hy.android.lesson.core.views;

import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.lifecycle.ActivityEvent;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;
import com.nd.hy.android.lesson.core.expand.listener.OnChapterReady;
import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.fragment.JoinBtnFragment;
import com.nd.hy.android.lesson.core.fragment.StatusBtnFragment;
import com.nd.hy.android.lesson.core.fragment.StudyBtnFragment;
import com.nd.hy.android.lesson.core.inject.CourseStudyComponent;
import com.nd.ele.android.exp.period.vp.model.AppBarExpendedEventObject;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.OpenResourceInfo;
import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.platform.course.core.model.PlayResParam;
import com.nd.hy.android.lesson.core.model.ResultEntry;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.player.CoursePlayerLauncher;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CollectionUtil;
import com.nd.hy.android.platform.course.core.utils.CompareUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.CourseUtil;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.utils.ExerciseUtil;
import com.nd.hy.android.lesson.core.utils.NextResourceHelper;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.utils.ObjectMapperWrapperUtils;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.platform.course.core.utils.TabUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.core.views.base.BaseCourseActivity;
import com.nd.hy.android.platform.course.core.player.listener.FrontChangeService;
import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.lesson.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.StudyEvents;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.platform.course.core.views.widget.AppBarManager;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.hy.android.lesson.core.views.widget.CourseCommonHeaderView;
import com.nd.hy.android.lesson.data.config.CourseNewSdpConfig;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;
import com.nd.hy.android.lesson.data.model.Zip2Container;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.store.CourseAiDeadlineTipInfoStore;
import com.nd.hy.android.lesson.data.store.CourseAiPassedTipInfoStore;
import com.nd.hy.android.lesson.data.store.CourseAiStudyTipInfoStore;
import com.nd.hy.android.lesson.data.store.UserResourceRecordVoStore;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.hy.ele.common.widget.viewpager.InkViewPager;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Acts as its own ICourseStudyPolicy by forwarding to mCourseStudyPolicy, which is injected or
 * else a SimpleCourseStudyPolicy. It also serves child views as their AppBarManager and receives
 * platform data callbacks, chapter readiness and bottom bar menu clicks.
 */
public class CourseStudyActivity extends BaseCourseActivity implements AppBarManager, StudyEvents, ICourseStudyPolicy,
        OnPlatformDataListener, OnChapterReady, BottomBar.OnMenuItemClickListener {

    /**
     * Extras key for a Parceler-wrapped List<StudyTabItem>. initFields reads the list and
     * onSaveInstanceState writes it back. setStudyTabs filters it again for every course update.
     */
    public static final String STUDY_TAB_ITEMS = "studyTabItems";

    public static final String COURSE_ID = "courseId";
    /**
     * playResourceAfterChapterAndCourseReqReady posts the continue-playback event only when the
     * course id, the cata id and this resource id are all non-null. Without a resource id in the
     * extras, playback never continues automatically.
     */
    public static final String RESOURCE_ID = "resource_id";
    public static final String CATA_ID = "cata_id";
    public static final String CATA_TYPE = "cata_type";

    public static final String COURSE_INFO = "courseInfo";
    /**
     * Restore key for mRootCatalog, which onCatalogUpdate replaces and the GetCatalog bridge
     * method returns.
     */
    private static final String PLATFORM_CATALOG = "platformCatalog";

    public static final String COURSE_STUDY_CONFIGURATION = "courseStudyConfiguration";

    private static final String TAG = "CourseStudyActivity";

    /**
     * Passed as current_position in the arguments of tab items of type 11 and 12, and as lesson_id
     * in the continue-playback event.
     */
    @Restore("cata_id")
    String  mCataId;

    /**
     * Set the first time setTitle sends the course detail analytics event, so later course updates
     * do not send that event again.
     */
    @Restore
    private boolean isAnalytics;

    /**
     * Replaced on every onCourseUpdate. Many paths null-check it because it stays null until the
     * first update arrives, unless it came in through the extras.
     */
    @Restore(COURSE_INFO)
    PlatformCourseInfo mCourseInfo;

    /**
     * setDefaultTabItem, openResource and resolveActionRuleFromNetwork read this configuration
     * without a null check, so it must be supplied for those paths to run.
     */
    @Restore(COURSE_STUDY_CONFIGURATION)
    CourseStudyConfiguration mConfiguration;

    /**
     * requestCourseInfo fills this from mCourseInfo when it is empty. The event handlers call
     * mCourseId.equals on it, so it must be non-null by the time course-specific events arrive.
     */
    @Restore(COURSE_ID)
    String mCourseId;

    @Restore(RESOURCE_ID)
    String                     mResourceId;

    @Restore(PLATFORM_CATALOG)
    PlatformChapterTree mRootCatalog;

    @Restore("cata_type")
    String mCataType;

    /**
     * The full configured tab list, which is never filtered in place. setStudyTabs builds a new
     * filtered list for the adapter on each call, and restudy scans this full list to find the
     * catalogue tab.
     */
    List<StudyTabItem> mStudyTabItems;

    StudyTabPagerAdapter mTabPagerAdapter;

    /**
     * Created once in setStudyTabs and reused, so the same instance can be removed before it is
     * added again and removed a last time in onDestroy.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Only the action-rule load and the collection consumer are added here. Clearing it in
     * onDestroy unsubscribes both, and for the consumer that also interrupts its blocking take.
     */
    private CompositeSubscription  mSubscriptions;

    /**
     * Bound of mCollectionQueue. shouldPutQueue refuses a toggle with a too-frequent toast once 20
     * values are waiting.
     */
    private static final int    CAPACITY                = 20;
    /* 上一次的收藏状态 */
    private       boolean          mLastIsFav              = false;
    /* 线程是否已开启 */
    private       boolean          mIsStart                = false;

    /**
     * Created in initFields. Whether it is running decides where back presses, study-record
     * refreshes and restudy requests go.
     */
    CoursePlayerLauncher mCoursePlayerLauncher;

    /**
     * Receives ActivityEvent.DESTROY in onDestroy. No other code in this class emits into it.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Runs the delayed tab reveal from showTabsDelayed. Its callbacks are dropped before each new
     * post and again in onDestroy.
     */
    private Handler mHandler = new Handler();

    /** 课程相关的子布局 */
    CoordinatorLayout         mMainContent;
    AppBarLayout              mAppBar;
    int                       mAppBarScrollFlags;
    /**
     * Handed to the player launcher before every start in openResource.
     */
    View                      mPlayerBackground;
    CollapsingToolbarLayout   mCollapsingToolbarLayout;

    /**
     * Injected when CourseStudyComponent.Instance supplies a component. Otherwise createPolicy
     * falls back to SimpleCourseStudyPolicy, and in both cases createPolicy sets its
     * FragmentManager.
     */
    @Inject
    ICourseStudyPolicy        mCourseStudyPolicy;
    /**
     * Its user id prefixes the SharedPreferences keys in this class (study record and exam dot),
     * which makes those keys specific to both user and course.
     */
    @Inject
    IUserRecordPolicy         mUserRecordPolicy;

    private CourseCommonHeaderView mShHeader;
    /** 课程封皮图片 */
    ImageView                 mCourseImage;
    /** Tab容器 */
    TabLayout mTabs;
    View                      mTabsLine;
    /** Tab对应的ViewPager */
    InkViewPager              mViewpager;
    /** 状态视图容器 */
    FrameLayout       mFlStateView;

    //目录或者描述
    CourseStudyExpander mCourseStudyExpander;

    /**
     * Shows loading, error or content inside fl_state_view. Retry reloads only the action rule
     * from the network, and the course info follows once that rule succeeds.
     */
    private StateViewManager  mViewManager;
    public static final String EXTRA_NON_WIFI = "play_video_non_wifi";

    /**
     * Set at the very start of openResource, even when that open is then refused or only seeks.
     * studyNextRes and restudy require it to be non-null.
     */
    private PlatformResource mCurrentResource;
    
    /**
     * 播放前需要等待两个标志
     * <p>
     * 1.课程的目录数据加载完毕
     * <p>
     * 2.有继续学习数据或者是课程悬挂呈现后的播放调度数据
     */
    private boolean        mChapterReady;
    /**
     * Set by onCourseReqReady on the first emission of requestCourseInfo, even when the info
     * inside that emission is null.
     */
    private boolean        mCourseRequestReady;
    /**
     * Limits the continue-playback event to at most one post per activity instance.
     */
    private boolean        isPlayed;
    /**
     * Guards the check-and-set of isPlayed, so two readiness callbacks arriving close together
     * cannot both post the event.
     */
    private final Object   isPlayedLock = new Object();

    /**
     * The latest non-null action rule. When the rule load completes and this is still null, the
     * error view is shown.
     */
    PlatformActionRule mPlatformActionRule;

    BottomBar          mBottomBar;
    /**
     * Created lazily by getStudyBtnFragment and kept for the life of the activity. Resource,
     * course and catalog updates therefore reach the same instance whether or not it is currently
     * attached to the bottom bar.
     */
    private StudyBtnFragment mStudyBtnFragment;
    private StatusBtnFragment mStatusBtnFragment;

    /** 显示红点提示的Tab对应的Fragment */
    Class showDotFragment;

    /**
     * 标志是否是单一资源模式
     */
    boolean mIsSingleResMode = true;
    /**
     * 表示课程的tabs是否已经初始化
     */
    boolean mHasCatalogInit = false;

    /**
     * 表明是否onSingleActivityCreate后是onSingleActivityRestart
     */
    boolean mReCreate = false;

    /**
     * Preferences file holding a seen flag per userId+courseId key for the counted tab's red dot.
     * refreshTabCount reads the flag and onPageSelected sets it.
     */
    public static final String SP_HAS_SHOW_EXAM_DOT = "has_show_exam_dot";

    public CourseStudyActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Preferences file whose EXTRA_NON_WIFI flag carries the non-Wi-Fi study setting. onBaseCreate
     * copies the stored value into mConfiguration, and onPause writes the configuration's value
     * back.
     */
    public static final String    SP_ENABLE_NON_WIFI   = "hy_cs_study_play_video_non_wifi";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the share request code is handled. The raw request code, result code and data
        // Intent are forwarded to the app factory as event_authorize_callback.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SHARE_WEIBO_REQUEST_CODE) {
            MapScriptable<String, Object> map = new MapScriptable<>();
            map.put("share_request_code", requestCode);
            map.put("share_result_code", resultCode);
            map.put("share_data", data);

            AppFactory.instance().triggerEvent(this, "event_authorize_callback", map);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_lesson_activity_course_study;
    }

    @Override
    protected void onBaseCreate(Bundle state) {
        // The non-Wi-Fi flag is loaded into the configuration here, before any resource can open.
        // A style id of 0 keeps the default theme; any other value is applied as the activity
        // theme.
        super.onBaseCreate(state);
        if (mConfiguration != null) {
            mConfiguration.setEnableStudyOnNonWifi(isEnabledStudyNonWifi());

            if (mConfiguration.getStudyActivityStyle() != 0) {
                setTheme(mConfiguration.getStudyActivityStyle());
            }
        }
    }

    @Override
    protected void onPause() {
        // Writing the flag back on every pause keeps the preference in step with changes made to
        // the configuration while the screen was shown. The front-change service is then told the
        // screen left the front.
        super.onPause();
        if (mConfiguration != null) {
            setEnableStudyOnNonWifi(mConfiguration.isEnableStudyOnNonWifi());
        }

        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontPause();
        }
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        Log.d("Course", "afterCreate, isReady = " + AppContextUtil.isReady());
        // 统计进入运营方课程详情页
        CourseAnalyticsUtil.ele2CourseEnterCourse(mCourseId);

        // The container must exist before getActionRule adds to it. The stop event is posted
        // before initFields creates this screen's own launcher, and the collection queue is
        // created before any menu click can reach collectCourse.
        mSubscriptions = new CompositeSubscription();
        // 停止已开启的CoursePlayerLauncher
        EventBus.postEvent("com.nd.hy.android.platform.course.CoursePlayerLauncherStop");

        MethodBridge.registerAnnotatedClass(this);
        
        initFields(bundle);
        this.mCollectionQueue = new ArrayBlockingQueue<>(CAPACITY);

        getActionRule();
    }

    /**
     * Concatenates the stored rule and the network rule. Each source ends in lastOrDefault(null),
     * so each emits exactly one value, null when nothing is found. mIsFromDB marks that the next
     * value comes from the store. When both rules are true, successInitActionRule runs twice:
     * first with cached data only, then with a fresh course request.
     */
    private void getActionRule() {
        mIsFromDB = true;
        Subscription subscription = Observable.concat(observableForGetActionRuleFromDB(), observableForGetActionFromNetwork())
                .compose(this.<PlatformActionRule>applyIoSchedulers())
                .subscribe(new Action1<PlatformActionRule>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(PlatformActionRule platformActionRule) {
                        // The first value always belongs to the store. It is handled with
                        // resolveActionRuleFromDB and then the flag flips, so the second value
                        // goes through resolveActionRuleFromNetwork. A null value still flips the
                        // flag.
                        if (mIsFromDB) {
                            if (platformActionRule != null) {
                                mPlatformActionRule = platformActionRule;
                                resolveActionRuleFromDB(platformActionRule);
                            }
                            mIsFromDB = false;
                        } else {
                            if (platformActionRule != null) {
                                mPlatformActionRule = platformActionRule;
                                resolveActionRuleFromNetwork(platformActionRule);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }
                    @Override
                    public void call(Throwable throwable) {
                        // An error while the stored value is still pending ends the whole
                        // concatenation, so the network is tried on its own through
                        // requestActionRule. Once the stored value has been handled, a network
                        // error shows the error view and hides the bottom bar.
                        if (!mIsFromDB) {
                            showError(throwable);
                        } else {
                            requestActionRule(false);
                        }
                    }
                }, new Action0() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }
                    @Override
                    public void call() {
                        // Completion with no rule from either source leaves nothing to display, so
                        // the loading state is replaced by the error view.
                        if (mPlatformActionRule == null) {
                            showError(null);
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

    private void resolveActionRuleFromDB(@NonNull PlatformActionRule platformActionRule) {
        // A stored rule with a false result does nothing here. The network rule that follows
        // decides whether to prompt, redirect or show an error.
        boolean result = platformActionRule.getResult();
        if (result) {
            successInitActionRule(true);
        }
    }

    private void resolveActionRuleFromNetwork(PlatformActionRule platformActionRule) {
        // A false result carries an action. "prompt" shows its message, and "redirect" opens its
        // cmp link, or shows the message when the link is empty. Either one finishes the screen
        // only when the configuration sets a non-zero custom back icon. Unknown codes do nothing,
        // while a missing action or missing redirect params show the error view.
        boolean result = platformActionRule.getResult();
        if (result) {
            successInitActionRule(false);
        } else {
            PlatformActionRule.CourseAction courseAction = platformActionRule.getAction();
            if (courseAction != null) {
                String actionCode = courseAction.getCode();
                switch (actionCode) {
                    case "prompt": {
                        showMessage(courseAction.getMessage());

                        int resIcBack = mConfiguration.getCustomBackIcon();
                        if (resIcBack != 0) {
                            finish();
                        }

                        break;
                    }
                    case "redirect": {
                        PlatformActionRule.CourseAction.Params params = courseAction.getParams();
                        if (params != null) {
                            String cmpLink = params.getCmpLink();
                            if (TextUtils.isEmpty(cmpLink)) {
                                showMessage(courseAction.getMessage());
                            } else {
                                ELessonGoPageUtil.goPage(this, cmpLink);
                            }

                            int resIcBack = mConfiguration.getCustomBackIcon();
                            if (resIcBack != 0) {
                                finish();
                            }

                        } else {
                            showError(null);
                        }

                        break;
                    }
                    default:
                        break;
                }
            }else{
                showError(null);
            }
        }
    }

    private Observable<PlatformActionRule > observableForGetActionRuleFromDB(){
        // Without a data manager both sources become a single null, so getActionRule completes
        // with no rule and shows the error view.
        return hasDataProvider() ? getDataManager().queryActionRule(mCourseId).lastOrDefault(null) : Observable.just(null);
    }
    private Observable<PlatformActionRule > observableForGetActionFromNetwork(){
        return hasDataProvider() ? getDataManager().requestActionRule(mCourseId).compose(this.<PlatformActionRule>applyIoSchedulers()).lastOrDefault(null) : Observable.just(null);
    }

    private void requestActionRule(final boolean query) {
        // Called from the rule-load error path and from the retry button, both with query false,
        // so any null or failing response shows the error view. With query true, a failure would
        // stay silent while an earlier rule exists.
        if (hasDataProvider()) {
            getDataManager().requestActionRule(mCourseId)
                    .compose(this.<PlatformActionRule>applyIoSchedulers())
                    .lastOrDefault(null)
                    .subscribe(new Action1<PlatformActionRule>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(PlatformActionRule platformActionRule) {
                            if (platformActionRule != null) {
                                resolveActionRuleFromNetwork(platformActionRule);
                            } else {
                                if (!query || mPlatformActionRule == null) {
                                    showError(null);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }
                        @Override
                        public void call(Throwable throwable) {
                            Log.w(TAG, "requestActionRule error", throwable);
                            if (!query || mPlatformActionRule == null) {
                                showError(throwable);
                            }
                        }
                    });
        } else {
            showError(null);
        }
    }

    private void showError(Throwable throwable) {
        // The bottom bar is hidden together with the error. updateBottomBarBtn makes it visible
        // again on the next non-null course update.
        ErrorHandlerUtil.handlerErrorView(throwable, mViewManager);
        mBottomBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        mViewManager.showLoading();
    }

    private boolean mIsFromDB;
    private static final int SHARE_WEIBO_REQUEST_CODE = 5668;
    private ArrayBlockingQueue<Boolean> mCollectionQueue;
    private Boolean mHasStudyYet;

    private void successInitActionRule(boolean isFromDB) {

        // The expander is created once even when both rules succeed, because nearly every later
        // callback in this class calls into it. Cached info is bound each time, fresh info is
        // requested only for a network rule, and mReCreate makes onStart rebind from then on.
        if (mCourseStudyExpander == null) {
            mCourseStudyExpander = CourseStudyExpander.start(this, mConfiguration, R.id.fr_expand_entry, R.id.fr_expand_dialog, mCourseInfo);
        }

        bindCourseInfo();
        //非缓存情况下，请求获取课程信息
        if (!isFromDB) {
            requestCourseInfo();
        }
        setAppBarLayoutShrinkable(true);
        mReCreate = true;
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        //重新恢复会执行到onStart
        if (mReCreate) {
            bindCourseInfo();
        }
    }

    private void initFields(Bundle bundle) {

        // Injection and createPolicy run before anything reads the policies. The state view starts
        // in loading and stays there until the action rule resolves, and the header size is fixed
        // before the cover is loaded.
        CourseStudyComponent courseStudyComponent = CourseStudyComponent.Instance.get();
        if (courseStudyComponent != null) {
            courseStudyComponent.inject(this);
        }

        //播放器管理类
        mCoursePlayerLauncher = new CoursePlayerLauncher(this);
        mShHeader = findViewFromId(R.id.sh_header);
        mTabs = findViewFromId(R.id.tab_course_study);
        if (!CourseNewSdpConfig.INSTANCE.isShowTablayoutRipple()) {
            mTabs.setTabRippleColorResource(R.color.transparent);
        }

        mTabsLine = findViewFromId(R.id.tab_course_line);
        mAppBar = findViewFromId(R.id.abl_course_study);
        mViewpager = findViewFromId(R.id.vp_course_study);
        mMainContent = findViewFromId(R.id.main_content);
        mCollapsingToolbarLayout = findViewFromId(R.id.ctb_course_study);
        mAppBarScrollFlags = ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).getScrollFlags();

        mCourseImage = findViewFromId(R.id.sdv_cover);
        mPlayerBackground = findViewFromId(R.id.player_background);
        mFlStateView = findViewFromId(R.id.fl_state_view);

        //底部容器
        mBottomBar = findViewFromId(R.id.bottom_bar);
        mBottomBar.setOnMenuItemClickListener(this);
        mViewManager = StateViewManager
                .in(mFlStateView)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onRetry() {
                        mViewManager.showLoading();
                        requestActionRule(false);
                    }
                })
                .build();

        mViewManager.showLoading();

        createPolicy();
        Bundle data = getExData(bundle);
        // The tab items come from the extra data bundle. Without them mStudyTabItems stays null
        // and setStudyTabs returns at once, so no pager or tabs are built.
        if (data != null) {
            if (data.containsKey(STUDY_TAB_ITEMS)) {
                mStudyTabItems = (List<StudyTabItem>) Parcels.unwrap(data.getParcelable(STUDY_TAB_ITEMS));
            }
        }
        setHeaderSize();
        setCover();
        setHeader();
    }

    /**
     * 设置默认的学习策略
     */
    private void createPolicy() {
        if (mCourseStudyPolicy == null) {
            mCourseStudyPolicy = new SimpleCourseStudyPolicy();
        }
        mCourseStudyPolicy.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * The header spans the screen width and, without a configured height, uses an 8:15 ratio with
     * integer division: a 1080 px wide screen gets 1080 * 8 / 15 = 576 px. The state view takes
     * the screen height minus that header and one chapter row, e.g. 1920 - 576 - row height, so
     * loading and error views fill the space under the header.
     */
    private void setHeaderSize() {
        ViewGroup.LayoutParams layoutParams = mCollapsingToolbarLayout.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels;
        if (mConfiguration != null && mConfiguration.getCollapsingToolbarHeight() != 0) {
            layoutParams.height = mConfiguration.getCollapsingToolbarHeight();
        } else {
            layoutParams.height = layoutParams.width * 8 / 15;
        }

        // 设置头部view的长宽
        mCollapsingToolbarLayout.setLayoutParams(layoutParams);

        // 设置状态框的高度, 课程标题栏的高度和状态框上下Tab的高度和
        ViewGroup.LayoutParams params = mFlStateView.getLayoutParams();
        params.height = dm.heightPixels - layoutParams.height - getResources().getDimensionPixelSize(R.dimen.ele_lesson_catalog_chapter_height);
        mFlStateView.setLayoutParams(params);
    }

    private void setCover() {
        // Returns early when there is no course info, when the activity is already destroyed
        // (Glide refuses to start a load for a destroyed activity, and isDestroyed exists only
        // from API 17), or when the views are missing.
        if (mCourseInfo == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean destroyed = isDestroyed();
            if (destroyed) {
                return;
            }
        }
        if(mCourseImage == null || mCollapsingToolbarLayout == null) {
            return;
        }
        if (CourseNewSdpConfig.INSTANCE.isCoverPlacehold()) {
            Glide.with(this).load(FixedEbpUrl.from(mCourseInfo.getImageUrl())).placeholder(R.drawable.e_lesson_core_course_cover_default).into(mCourseImage);
        } else {
            Glide.with(this).load(FixedEbpUrl.from(mCourseInfo.getImageUrl())).into(mCourseImage);
        }
        // A non-empty image URL gives the collapsing toolbar a white background behind the cover.
        if (!TextUtils.isEmpty(mCourseInfo.getImageUrl())) {
            mCollapsingToolbarLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        }
    }

    private void setHeader() {
        // Sets up the back button, which routes through onBackPressed so a running player gets the
        // back press first.
        if (mShHeader != null) {
            mShHeader.setBackgroundColor(getResources().getColor(R.color.color10));
            mShHeader.bindLeftView(R.drawable.ele_lesson_ic_back_selector, new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mShHeader.getLeftView().setContentDescription(getString(R.string.e_lesson_go_back));
            mShHeader.setTitle(R.string.e_lesson_core_lesson_title);
            mShHeader.getCenterView().setTextColor(getResources().getColor(R.color.color1));
        }
    }

    private void setStudyTabs(CourseVo courseInfo) {
        // Builds a fresh visible list from mStudyTabItems. Each item is kept only when the switch
        // for its type in the course's bizViewConfig allows it, and it receives the arguments its
        // fragment needs. Types 2 and 3 are kept only outside exercise_course and types 11 and 12
        // only inside it. Items of any type not checked here are dropped.
        if (mStudyTabItems == null) {
            return;
        }
        List<StudyTabItem> studyTabItems = new ArrayList<>();
        Class<? extends Fragment> examFragmentClazz = null;
        for (StudyTabItem studyTabItem : mStudyTabItems) {
            if (studyTabItem.getType() == 0) {
                studyTabItems.add(studyTabItem);
            } else if (studyTabItem.getType() == 1) {
                // The course arguments are set before the room check, so the item carries them
                // even when it is then left out.
                boolean enableRoom = BizViewUtil.roomEnabled(courseInfo.getBizViewConfig());
                Bundle bundle = new Bundle();
                bundle.putSerializable("course_info", courseInfo);
                studyTabItem.setArguments(bundle);
                if (enableRoom) {
                    studyTabItems.add(studyTabItem);
                }
            } else if (studyTabItem.getType() == 2) {
                if (BizViewUtil.catalogueEnabled(courseInfo.getBizViewConfig())) {
                    String businessType = courseInfo.getBusinessType();
                    if (!"exercise_course".equals(businessType)) {
                        studyTabItems.add(studyTabItem);
                    }
                }
            } else if (studyTabItem.getType() == 11) {
                if (BizViewUtil.catalogueEnabled(courseInfo.getBizViewConfig())) {
                    String businessType = courseInfo.getBusinessType();
                    if ("exercise_course".equals(businessType)) {
                        Bundle bundle = studyTabItem.getArguments();
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        // The QA flag is stored as the string form of the boolean, and qa_param is
                        // added only when that flag is true.
                        boolean isShowQa = isShowQa(courseInfo);
                        bundle.putString("is_show_qa", String.valueOf(isShowQa));
                        if (isShowQa) {
                            bundle.putString("qa_param", ObjectMapperWrapperUtils.writeValueAsString(CourseUtil.generateQaParams(getPlatformCourseInfo(), null, -1L)));
                        }
                        bundle.putString("current_position", mCataId);
                        studyTabItem.setArguments(bundle);
                        studyTabItems.add(studyTabItem);
                    }
                }
            } else if (studyTabItem.getType() == 3) {
                if (BizViewUtil.knowledgeMapEnabled(courseInfo.getBizViewConfig())) {
                    String businessType = courseInfo.getBusinessType();
                    if (!"exercise_course".equals(businessType)) {
                        studyTabItems.add(studyTabItem);
                    }
                }
            } else if (studyTabItem.getType() == 12) {
                if (BizViewUtil.knowledgeMapEnabled(courseInfo.getBizViewConfig())) {
                    String businessType = courseInfo.getBusinessType();
                    if ("exercise_course".equals(businessType)) {
                        Bundle bundle = studyTabItem.getArguments();
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        boolean isShowQa = isShowQa(courseInfo);
                        bundle.putString("is_show_qa", String.valueOf(isShowQa));
                        if (isShowQa) {
                            bundle.putString("qa_param", ObjectMapperWrapperUtils.writeValueAsString(CourseUtil.generateQaParams(getPlatformCourseInfo(), null, -1L)));
                        }
                        bundle.putString("current_position", mCataId);
                        studyTabItem.setArguments(bundle);
                        studyTabItems.add(studyTabItem);
                    }
                }
            } else if (studyTabItem.getType() == 5) {
                if (BizViewUtil.examEnabled(courseInfo.getBizViewConfig())) {
                    // The fragment class of this type is remembered so refreshTabCount can add the
                    // exam count to its tab after the tabs are rebuilt.
                    examFragmentClazz = studyTabItem.getFragmentClazz();
                    studyTabItems.add(studyTabItem);
                }
            } else if (studyTabItem.getType() == 4) {
                if (BizViewUtil.noteEnabled(courseInfo.getBizViewConfig())) {
                    Bundle notesBundle = new Bundle();
                    notesBundle.putString("target_id",
                            NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.ALL, null), mCourseId));
                    // course_study_yet comes from hasStudyYet, which prefers a value received from
                    // the refresh-note-status event over the course's own progress status.
                    notesBundle.putBoolean("course_study_yet", hasStudyYet(courseInfo));
                    notesBundle.putString("biz_url", NoteUtil.getBizUrl());
                    // 统一设置API version的参数
                    notesBundle.putString("APIVersion", "v2");
                    notesBundle.putString("course_all_note_title", courseInfo.getTitle());
                    notesBundle.putBoolean("is_show_interior_add_btn", false);
                    studyTabItem.setArguments(notesBundle);
                    studyTabItems.add(studyTabItem);
                }
            } else if (studyTabItem.getType() == 6) {
                if (BizViewUtil.faqEnabled(courseInfo.getBizViewConfig())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("target_id", mCourseId);
                    bundle.putString("course_name", courseInfo.getTitle());
                    bundle.putString("custom_id", mCourseId);
                    bundle.putString("custom_type", "business_course_new");
                    bundle.putString("context_id", courseInfo.getContextId());
                    bundle.putSerializable("course_info_map", null);
                    bundle.putBoolean("is_from_course", true);
                    bundle.putBoolean("show_ask_entrance", false);

                    studyTabItem.setArguments(bundle);
                    studyTabItems.add(studyTabItem);
                }
            } else if (studyTabItem.getType() == 7) {
                // Unlike the other types, this one also needs status code 10 besides its
                // bizViewConfig switch.
                if (courseInfo.getStatusCode() == 10 && BizViewUtil.pkEnabled(courseInfo.getBizViewConfig())) {
                    studyTabItems.add(studyTabItem);
                }
            } else if (studyTabItem.getType() == 8) {
                if (BizViewUtil.certEnabled(courseInfo.getBizViewConfig())) {
                    studyTabItems.add(studyTabItem);
                }
            } else if (studyTabItem.getType() == 9) {
                if (BizViewUtil.levelGameEnabled(courseInfo.getBizViewConfig())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("business_course_id", mCourseId);
                    bundle.putInt("user_study_progress", courseInfo.getProgressPercent());
                    bundle.putInt("barrier_list_type", 0);
                    studyTabItem.setArguments(bundle);
                    studyTabItems.add(studyTabItem);
                }
            } else if (studyTabItem.getType() == 10) {
                if (BizViewUtil.exerciseReportEnabled(courseInfo.getBizViewConfig())) {
                    studyTabItems.add(studyTabItem);
                }
            }
        }

        // The offscreen limit equals the number of visible tabs, so the ViewPager keeps every
        // tab's fragment alive and switching tabs does not recreate them.
        mViewpager.setOffscreenPageLimit(studyTabItems.size());

        // The adapter is created once. Later calls replace its data only when CompareUtil reports
        // a different list, so repeated identical course updates do not reset the pager.
        if (mTabPagerAdapter == null) {
            mTabPagerAdapter = new StudyTabPagerAdapter(this, getSupportFragmentManager(), studyTabItems);
            mViewpager.setAdapter(mTabPagerAdapter);
        } else {
            // 防止重复插入数据
            List<StudyTabItem> oldTabItems = mTabPagerAdapter.getTabItems();
            if (!CompareUtil.twoListCompareUtil(studyTabItems, oldTabItems)) {
                mTabPagerAdapter.setData(studyTabItems);
                mTabPagerAdapter.notifyDataSetChanged();
            }
        }

        if (mTabs != null) {
            // setupWithViewPager fills the tabs from the adapter. notifyPagerChanged then replaces
            // them with custom-view tabs and keeps the current item selected.
            mTabs.setupWithViewPager(mViewpager);
        }

        setDefaultTabItem();
        notifyPagerChanged(mViewpager.getCurrentItem());

        // This runs after notifyPagerChanged because it writes into the custom tab views that
        // notifyPagerChanged creates.
        if (examFragmentClazz != null) {
            int examCount = BizViewUtil.getExamCount(courseInfo.getBizViewConfig());
            refreshTabCount(examFragmentClazz, examCount);
        }

        if (mOnPageChangeListener == null) {
            mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    if (mCourseInfo != null) {
                        String title = mTabPagerAdapter.getPageTitle(position).toString();
                        String courseId = mCourseId;
                        String courseName = mCourseInfo.getTitle();
                        CourseCoreAnalyticsUtil.ele2CourseTabSwith(title, courseId, courseName);
                        CourseAnalyticsUtil.ele2CourseViewtabClickandSlid(courseId);
                    }

                    // Selecting the tab that refreshTabCount marked with a dot sets the seen flag
                    // under userId+courseId and hides the dot. A missing tab, custom view or dot
                    // view ends in the ignored NullPointerException.
                    StudyTabItem studyTabItem = mTabPagerAdapter.getTabItems().get(position);
                    // 针对考试页面的特殊处理
                    if (studyTabItem.getFragmentClazz().equals(showDotFragment)) { // 已经获取过考试数据，并有考试数据
                        SharedPreferences resourceShared = getSharedPreferences(SP_HAS_SHOW_EXAM_DOT, MODE_PRIVATE);
                        resourceShared.edit().putBoolean(mUserRecordPolicy.getUserId() + mCourseId, true).commit();

                        try {
                            TabLayout.Tab tabAt = mTabs.getTabAt(position);
                            View customView = tabAt.getCustomView();
                            View dotView = customView.findViewById(R.id.ele_lesson_tab_dot);
                            dotView.setVisibility(View.GONE);
                        } catch (NullPointerException e) {
                            // ignored
                        }
                    }

                    // The expander is told of the new tab first. The bottom menu is then rebuilt
                    // for the tab type, and the AI study tip is checked for the newly selected
                    // tab.
                    mCourseStudyExpander.onStudyTabChanged(studyTabItem);
                    mViewpager.setCurrentItem(position);
                    onStudyTabChanged(studyTabItem);
                    showAiStudyTip(studyTabItem);
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            };
        }
        // The same listener instance is reused; it is removed first so it is only added once,
        // because ViewPager keeps listeners in a list.
        mViewpager.removeOnPageChangeListener(mOnPageChangeListener);
        mViewpager.addOnPageChangeListener(mOnPageChangeListener);
        // Even with delay 0 the tabs appear on a later pass of the main message queue, not inside
        // this call.
        showTabsDelayed(0);

    }

    private void showAiStudyTip(StudyTabItem studyTabItem) {
        // Runs only for a logged-in user on a type 2 tab. It zips the cached tip setting with a
        // network read of the study record. AI event 1 is posted when the tip is enabled or has no
        // setting, no study record exists, courseInfo_prpgress_status is 0, the business type is
        // teaching_course and the status code is 10. Errors are only logged.
        if (UCManagerUtil.isUserLogin() && studyTabItem.getType() == 2) {
            final PlatformCourseInfo courseInfo = getPlatformCourseInfo();
            if (courseInfo != null) {
                final Observable<CourseAiStudyTipInfo> courseAiStudyTipInfoObservable = CourseAiStudyTipInfoStore.get(courseInfo.getCourseId(), UCManagerUtil.getUserId()).query();
                final Observable<UserResourceRecordVo> studyRecordObservable = UserResourceRecordVoStore.get(courseInfo.getCourseId(), UCManagerUtil.getUserId()).network();
                Observable.zip(courseAiStudyTipInfoObservable, studyRecordObservable, new Func2<CourseAiStudyTipInfo, UserResourceRecordVo, Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo> call(CourseAiStudyTipInfo courseAiStudyTipInfo, UserResourceRecordVo userResourceRecordVo) {
                        return new Zip2Container<>(courseAiStudyTipInfo, userResourceRecordVo);
                    }
                }).compose(applyIoSchedulers())
                        .subscribe(new Action1<Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Zip2Container<CourseAiStudyTipInfo, UserResourceRecordVo> zip2Container) {
                                if (zip2Container != null) {
                                    CourseAiStudyTipInfo aiStudyTipInfo = zip2Container.getT();
                                    UserResourceRecordVo userResourceRecordVo = zip2Container.getF();
                                    if (aiStudyTipInfo == null || aiStudyTipInfo.getEnable()) {
                                        int progressStatus = (Integer) courseInfo.getExData().get("courseInfo_prpgress_status");
                                        if (userResourceRecordVo == null) {
                                            if (progressStatus == 0) {
                                                //未学状态
                                                String type = (String) courseInfo.getExData().get("courseinfo_business_type");
                                                int statusCode = courseInfo.getStatusCode();
                                                if ("teaching_course".equals(type) && 10 == statusCode) {
                                                    Map<String, Object> param = new HashMap<>();
                                                    param.put("course_id", mCourseId);
                                                    param.put("user_id", UCManagerUtil.getUserId());
                                                    AIManager.getInstance().postEvent(1, param);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, throwable.toString());
                            }
                        });
            }
        }
    }

    private void onStudyTabChanged(StudyTabItem studyTabItem) {
        // Each tab type gets its own bottom menu. Type 4 gets the note item, type 6 the question
        // item, and every other type the collection, evaluation and ranking items.
        if (studyTabItem.getType() == 4) {
            buildNoteTabMenu();
        } else if(studyTabItem.getType() == 6){//Q&A tab
            buildQaTabMenu();
        } else {
            buildOtherTabMenu();
        }
    }

    private void setTitle() {
        // Sends the course detail analytics event once, guarded by isAnalytics. The title is read
        // only as data for that event.
        if (mCourseInfo != null) {
            String title = mCourseInfo.getTitle();
            if (!isAnalytics) {
                isAnalytics = true;
                String courseId = mCourseInfo.getCourseId();
                CourseCoreAnalyticsUtil.ele2CourseDetail(courseId, title);
            }
        }
    }

    public StudyTabItem getCurrentTabItem() {
        // Needs the adapter, so it can only be called after setStudyTabs has built the pager.
        return mTabPagerAdapter.getTabItems().get(mViewpager.getCurrentItem());
    }

    public boolean isStudyState() {
        return mCoursePlayerLauncher.isRunning();
    }

    private void setAppBarLayoutShrinkable(boolean able) {
        // true sets exit-until-collapsed plus scroll, so the header collapses with the content.
        // false first expands the bar and then clears the flags, which pins the header open.
        // requestLayout makes the flags changed in place take effect.
        if (able) {
            ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).
                    setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            mAppBar.setExpanded(true);
            ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).setScrollFlags(0);
        }
        mAppBar.requestLayout();
    }

    private boolean isAppBarLayoutShrinkable() {
        // Zero flags mean the header is pinned, which openResource sets while a player is shown.
        // collapseAppBar and expandAppBar do nothing in that state.
        int scrollFlags = ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).getScrollFlags();
        return scrollFlags != 0;
    }

    public static final String SP_STUDY_RECORD = "hy_cs_study_record";

    private void saveStudyRecord(PlatformResource platformResource) {
        // Stores the uuid of the last opened resource under userId+courseId. commit writes to disk
        // synchronously on the calling thread.
        SharedPreferences resourceShared = getSharedPreferences(SP_STUDY_RECORD, MODE_PRIVATE);
        resourceShared.edit().putString(mUserRecordPolicy.getUserId() + mCourseId, platformResource.getUuid()).commit();
    }

    private void setDefaultTabItem() {
        // A configured tab id greater than 0 selects the first item with that id and returns.
        // Otherwise, or when no item matches, only the bottom menu of the current item is rebuilt
        // and the selection stays as it is.
        if (mConfiguration.getDefaultSelectedTabId() > 0 && !mTabPagerAdapter.getTabItems().isEmpty()) {
            for (int i = 0; i < mTabPagerAdapter.getTabItems().size(); i++) {
                StudyTabItem tabItem = mTabPagerAdapter.getTabItems().get(i);
                if (mConfiguration.getDefaultSelectedTabId() == tabItem.getId()) {
                    onStudyTabChanged(tabItem);
                    mViewpager.setCurrentItem(i);
                    return;
                }
            }
        }

        StudyTabItem tabItem = mTabPagerAdapter.getTabItems().get(mViewpager.getCurrentItem());
        onStudyTabChanged(tabItem);
    }

    /**
     * The event carries a tab title, not an id. It is matched against the resolved string of each
     * item's title resource.
     */
    @ReceiveEvents(name = "EVENT_LESSON_SWITCH_TAB")
    private void switchTabTo(MapScriptable mapScriptable) {
        if (mapScriptable != null && mapScriptable.get("tabTitle") != null) {
            setDefaultTabItem((String) mapScriptable.get("tabTitle"));
        }
    }

    private void setDefaultTabItem(String title) {
        // Every matching item is selected in turn with no early return, so when titles repeat, the
        // last match stays selected.
        if (!mTabPagerAdapter.getTabItems().isEmpty()) {
            for (int i = 0; i < mTabPagerAdapter.getTabItems().size(); i++) {
                StudyTabItem tabItem = mTabPagerAdapter.getTabItems().get(i);
                if (getString(tabItem.getTitleResId()).equals(title)) {
                    onStudyTabChanged(tabItem);
                    mViewpager.setCurrentItem(i);
                }
            }
        }
    }

    private void notifyPagerChanged(int selectedPos) {
        // Rebuilds all tabs. Each tab gets the adapter title, and when the adapter supplies a tab
        // view, that view's name text is set and it becomes the custom view that refreshTabCount
        // and the dot logic later read. Only the tab at selectedPos is added as selected, and
        // TabUtil then picks the tab mode from the tab count.
        mTabs.removeAllTabs();
        int count = mTabPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTabPagerAdapter.getPageTitle(i);

            TabLayout.Tab tab = mTabs.newTab();
            tab.setText(title);

            View tabView = mTabPagerAdapter.getTabView();
            if (tabView != null) {
                TextView tvTitle = tabView.findViewById(R.id.ele_lesson_tab_name);
                tvTitle.setText(title);

                tab.setCustomView(tabView);
            }

            mTabs.addTab(tab, i == selectedPos);
        }

        // 调整tab的布局模式
        TabUtil.setTabModeByCount(getBaseContext(), mTabs);
    }

    //获取type的itemviewlayoutID实现xml的化解耦类型与layout
    @Override
    public int getItemLayoutId(ItemType itemType) {
        // These ICourseStudyPolicy methods forward to mCourseStudyPolicy, so views that treat the
        // activity as their policy get the answers of the injected or the simple policy.
        return mCourseStudyPolicy.getItemLayoutId(itemType);
    }

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View rootView, ItemType itemType) {
        return mCourseStudyPolicy.getViewHolderFromType(rootView, itemType);
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return mCourseStudyPolicy.isSwipeRefreshEnabled();
    }

    @Override
    public boolean isSupportOpenResource(PlatformResource resource) {
        return mCourseStudyPolicy.isSupportOpenResource(resource);
    }

    @Override
    public boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource) {
        return mCourseStudyPolicy.openUnsupportedResource(activity, resource);
    }

    @Override
    public boolean hasListHeader() {
        return mCourseStudyPolicy.hasListHeader();
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
    }

    @Override
    public void setCatalogVisibleFlag(int catalogVisibleFlag) {
        mCourseStudyPolicy.setCatalogVisibleFlag(catalogVisibleFlag);
    }

    private void bindCourseInfo() {
        // Subscribes to the bound course info for mCourseId. Each non-null emission runs
        // onCourseUpdate and errors go to onCourseError. Without a data manager, or when the data
        // manager returns no observable, nothing is bound.
        if (hasDataProvider()) {
            Observable<PlatformCourseInfo> result = this.getDataManager().bindCourseInfo(mCourseId);
            if (result != null) {
                result.compose(this.<PlatformCourseInfo>applyIoSchedulers())
                        .subscribe(new Action1<PlatformCourseInfo>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }
                            @Override
                            public void call(PlatformCourseInfo courseInfo) {
                                Log.i(TAG, "bindCourseInfo catch new CourseInfo");
                                if (courseInfo == null) {
                                    Log.i(TAG, "bindCourseInfo CourseInfo is null");
                                    return;
                                }
                                onCourseUpdate(courseInfo);
                            }
                        }, new Action1<Throwable>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }
                            @Override
                            public void call(Throwable throwable) {
                                Log.w(TAG, "bindCourseInfo error", throwable);
                                onCourseError(throwable);
                            }
                        });
            }
        }
    }

    private boolean hasDataProvider() {
        return getDataManager() != null;
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenResource")
    private void openResource(PlatformResource resource) {
        // The sticky event is cleared before opening so it is not delivered again. -1 opens with
        // no start location.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnOpenResource");
        openResource(resource, -1);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenResourceWithLocation")
    private void openResourceWithLocation(PlatformResourceWithLocation resource) {
        // Only events for this course are taken and cleared; an event for another course stays
        // sticky.
        if (mCourseId.equals(resource.getCourseId())) {
            EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnOpenResourceWithLocation");
            openResource(resource.getPlatformResource(), resource.getLocation());
        }
    }

    @ReceiveEvents(name = "e_lesson_study_next_res")
    private void studyNextRes(MapScriptable param) {
        // Finds the resource after mCurrentResource within mCourseInfo and opens it at location 0.
        // When there is none, the AI component gets event 6 if AI is enabled and present;
        // otherwise a no-next-resource toast appears.
        if (param != null && param.containsKey("course_id")) {
            String courseId = (String) param.get("course_id");
            if (mCourseId.equals(courseId) && mCurrentResource != null && mCourseInfo != null) {
                PlatformResourceVo nextResource = NextResourceHelper.findNextResource(mCurrentResource, mCourseInfo);
                if (nextResource != null) {
                    openResource(ResTransformUtil.mapToResource(nextResource), 0);
                } else {
                    if (AIManager.getInstance().isEnable() && ComponentHelper.isAiComponentExist()) {
                        showAiNoNextResTip();
                    } else {
                        ToastUtil.showShort(R.string.e_lesson_core_no_next_resource);
                    }
                }
            }
        }
    }

    private void showAiNoNextResTip() {
        Map<String, Object> param = new HashMap<>();
        param.put("course_id", mCourseId);
        AIManager.getInstance().postEvent(6, param);
    }

    /**
     * 根据platformResource 打开其中一个课程目录资源<br>
     * 这是资源打开的最终汇报节点
     *
     * @param platformResource 要打开的资源
     * @param location         打开位置，-1表示不指定
     */
    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.openResourceWithLocation")
    private void openResource(PlatformResource platformResource, long location) {
        // The current resource and the location are set before any check, so even an open that is
        // refused or only seeks changes what studyNextRes treats as current.
        mCurrentResource = platformResource;
        platformResource.setLocation(location);
        // 频繁启动同一个资源
        if (mCoursePlayerLauncher.isResourceOpening(platformResource)) {
            // Repeating the open of a resource that is already opening only seeks: with a real
            // location the player receives SeekTo, and with -1 nothing more happens.
            if (location != -1) {
                OpenResourceInfo openResourceInfo = new OpenResourceInfo(mCourseId, platformResource.getResourceId(), location);
                EventBus.postEvent("com.nd.hy.android.platform.course.SeekTo", openResourceInfo);
            }
            return;
        }

        // 预处理openResource,让事件观察者决定是否要打开资源
        if (!mCourseStudyExpander.onBeforeResourceAction(OnResourceListener.Action.OPEN, platformResource)) {
            return;
        }
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterOpenResource", platformResource);
        ResourceType resourceType = platformResource.getType();
        // Panorama resources skip the player launcher and the policy check, and open from their
        // finished download instead.
        if (resourceType == ResourceType.LESSON_PANORAMA) {
            playPanoramaResource(platformResource, resourceType);
        } else if (mCourseStudyPolicy.isSupportOpenResource(platformResource)
                && mCoursePlayerLauncher.isSupport(platformResource.getType())) {
            // SCORM resources open only when their URL path has the suffix html, compared without
            // case. A malformed URL or any other suffix shows the error toast and stops a running
            // player.
            if (platformResource.getType() == ResourceType.LESSON_SCORM) {
                try {
                    URL url = new URL(platformResource.getUrlLocation());
                    String suffix = CourseUtil.getSuffix(url.getPath());
                    if (!"html".equalsIgnoreCase(suffix)) {
                        handleScormTypeError();
                        return;
                    }
                } catch (MalformedURLException e) {
                    handleScormTypeError();
                    return;
                }
            }

            // Pins the header open before starting, so the player area keeps the size passed to
            // setMiniSize. closeResource makes the header collapsible again.
            setAppBarLayoutShrinkable(false);

            getStudyBtnFragment().onResourceAction(OnResourceListener.Action.OPEN, platformResource);

            String id = platformResource.getResourceId();
            String name = platformResource.getTitle();
            String type = String.valueOf(platformResource.getOriginalType());
            CourseCoreAnalyticsUtil.ele2CoursePlay(id, name, type);

            // Saved on every supported open, before the launcher starts.
            saveStudyRecord(platformResource);

            //和CourseStudyExpander配合使用
            mCoursePlayerLauncher.setPlayerBackground(mPlayerBackground);

            // The mini size is the collapsing toolbar's width by its height plus the measured
            // header height, e.g. 1080 by 576 + header height, which is the pinned area above the
            // tabs.
            final CoursePlayerLauncher.ConfigBuilder configBuilder = new CoursePlayerLauncher.ConfigBuilder()
                    .setContainerId(R.id.player_container)
                    .setPlatformCourseInfo(mCourseInfo)
                    .setPlatformResource(platformResource)
                    .setMiniSize(mCollapsingToolbarLayout.getWidth(), mCollapsingToolbarLayout.getHeight() + mShHeader.getMeasuredHeight())
                    .setFullScreen(mConfiguration.getFullScreenType())
                    .setScaleType(mConfiguration.getScaleTypePlayer())
                    .setUserId(mUserRecordPolicy.getUserId())
                    .setExercisePlayer(mConfiguration.getExercisePlayer());

            // Only video and document types get a plugin path from the configuration; other types
            // keep the builder's default.
            if (platformResource.getType() == ResourceType.LESSON_VIDEO || platformResource.getType() == ResourceType.LESSON_NDR_VIDEO) {
                configBuilder.setPluginPath(mConfiguration.getVideoPluginPath());
            } else if (platformResource.getType() == ResourceType.LESSON_DOCUMENT ||
                    platformResource.getType() == ResourceType.LESSON_NDR_DOCUMENT) {
                configBuilder.setPluginPath(mConfiguration.getReaderPluginPath());
            }

            // -1 starts without a location argument; any other value is passed to start as the
            // start location.
            if (location == -1) {
                mCoursePlayerLauncher.start(configBuilder.build());
            } else {
                mCoursePlayerLauncher.start(configBuilder.build(), location);
            }
        } else {

            // An unsupported resource first stops a running player. The policy may then open it
            // some other way; if it does, the expander is told of the open, otherwise an
            // unknown-player message is shown.
            if (mCoursePlayerLauncher.isRunning()) {
                mCoursePlayerLauncher.stop();
            }

            if (mCourseStudyPolicy.openUnsupportedResource(this, platformResource)) {
                mCourseStudyExpander.onResourceAction(OnResourceListener.Action.OPEN, platformResource);
            } else {
                showMessage(R.string.ele_lesson_unknown_resource_player);
            }
        }
    }

    private void handleScormTypeError() {
        ToastUtil.showShort(R.string.ele_lesson_scorm_type_error);
        if (mCoursePlayerLauncher != null && mCoursePlayerLauncher.isRunning()) {
            mCoursePlayerLauncher.stop();
        }
    }

    private void playPanoramaResource(PlatformResource platformResource, ResourceType resourceType) {
        // 查找下载任务
        DownloadTask downloadTask = DownloadHelper.getDownloadTask(resourceType.toString(), platformResource.getUuid());
        if (downloadTask == null) {
            showMessage(R.string.ele_lesson_res_download_first);
        } else {
            PlayResParam playResParam = new PlayResParam();
            List<DownloadResource> resources = downloadTask.getResources();
            if (resources == null || resources.isEmpty()) {
                showMessage(R.string.ele_lesson_res_download_first);
                return;
            }
            playResParam.path = resources.get(0).getLocalPath();
            playResParam.name = platformResource.getTitle();
            // The first file's extra data picks media type 1 for panorama_photo or 2 for
            // panorama_video. Any other value leaves the field as PlayResParam's default.
            switch (resources.get(0).getExtraData()) {
                case "panorama_photo":
                    playResParam.mediaType = 1;
                    break;
                case "panorama_video":
                    playResParam.mediaType = 2;
                    break;
                default:
                    break;
            }
            Gson gson = new Gson();
            // The parameters are serialized to JSON with Gson and placed in a cmp play link, which
            // ELessonGoPageUtil opens.
            String cmp = String.format("cmp://com.nd.sdp.component.el-main-player/play?play_type=vr360&play_params=%s", gson.toJson(playResParam));
            ELessonGoPageUtil.goPage(this, cmp);
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnCloseResource")
    private void closeResource(PlatformResource platformResource) {
        // Reverses the open: the header becomes collapsible again, then the expander and the study
        // button receive CLOSE.
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnCloseResource");
        setAppBarLayoutShrinkable(true);
        mCourseStudyExpander.onResourceAction(OnResourceListener.Action.CLOSE, platformResource);
        getStudyBtnFragment().onResourceAction(OnResourceListener.Action.CLOSE, platformResource);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnDownloadResource")
    private void downloadResource(PlatformResourceVo platformResourceVo) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnDownloadResource");
        // 先让扩展决定是否允许下载
        if (mCourseStudyExpander.onBeforeResourceAction(OnResourceListener.Action.DOWNLOAD, ResTransformUtil.mapToResource(platformResourceVo))) {
            DownloadHelper.download(mCourseInfo, platformResourceVo, null);
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.PlayerFullScreenChanged")
    private void onPlayerFullScreenChanged(boolean isFullScreen) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.PlayerFullScreenChanged");
        mCourseStudyExpander.onPlayerScreenSizeChanged(isFullScreen);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.CoursePlayerLauncherStop")
    private void onCoursePlayerLauncerStop() {
        // mCoursePlayerLauncher is null until initFields has run, hence the check.
        if (mCoursePlayerLauncher  != null) {
            mCoursePlayerLauncher.stop();
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.CoursePlayerLauncherConfigClear")
    private void onCoursePlayerLauncerClear(PlatformResource platformResource) {
        if (mCoursePlayerLauncher != null) {
            mCoursePlayerLauncher.clearCurrentConfig(platformResource);
        }
    }

    private void requestCourseInfo() {
        // Zips course info with the plugin config fetched with a second argument of 0.
        // onCourseReqReady runs before any null check, so the ready flag is set even for an empty
        // result. Non-null info updates the screen, and only then is AIManager initialised with
        // the config and its character shown.
        Log.d("CourseStudyActivity", "requestCourseInfo hasDataProvider? " + hasDataProvider());
        if (hasDataProvider()) {
            // An empty course id is taken from mCourseInfo before the request, so a screen started
            // with course info alone still loads.
            if (TextUtils.isEmpty(mCourseId) && mCourseInfo != null) {
                mCourseId = mCourseInfo.getCourseId();
            }
            Observable<PlatformCourseInfo> courseInfoObservable = getDataManager().getCourseInfo(mCourseId);
            Observable<BusinessCoursePluginConfig> pluginConfigObservable = getDataManager().getPluginConfig(mCourseId, 0);
            Observable.zip(courseInfoObservable, pluginConfigObservable, new Func2<PlatformCourseInfo, BusinessCoursePluginConfig, Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }
                @Override
                public Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig>
                call(PlatformCourseInfo courseInfo, BusinessCoursePluginConfig businessCoursePluginConfig) {
                    return new Zip2Container<>(courseInfo, businessCoursePluginConfig);
                }
            }).compose(applyIoSchedulers())
                    .subscribe(new Action1<Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }
                        @Override
                        public void call(Zip2Container<PlatformCourseInfo, BusinessCoursePluginConfig> container) {
                            onCourseReqReady();
                            if (container == null) {
                                Log.e(TAG, "catch courseInfo or pluginConfig is null");
                                return;
                            }
                            PlatformCourseInfo courseInfo = container.getT();
                            BusinessCoursePluginConfig pluginConfig = container.getF();
                            if (courseInfo == null) {
                                Log.e(TAG, "catch new CourseInfo is null");
                                return;
                            }

                            onCourseUpdate(courseInfo);
                            AIManager.getInstance().init(pluginConfig);
                            AIManager.getInstance().show3dCharacter();
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }
                        @Override
                        public void call(Throwable throwable) {
                            Log.w(TAG, "requestCourseInfo error", throwable);
                            onCourseError(throwable);
                        }
                    });
        }
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCourseInfo")
    public PlatformCourseInfo getPlatformCourseInfo() {
        return mCourseInfo;
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCatalog")
    public PlatformChapterTree getPlatformCatalog() {
        return mRootCatalog;
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.IsSingleResourceMode")
    private boolean isSingleResourceMode() {
        // Requires both the configuration switch and mIsSingleResMode, which keeps its initial
        // value of true in this class.
        return mConfiguration.isEnableSingleResource() && mIsSingleResMode;
    }

    /**
     * Counts between 0 and 99 are shown as they are; any other value, including negatives, shows
     * "99+".
     */
    private synchronized void refreshTabCount(Class<? extends Fragment> tabFragmentClazz, int count) {
        // Updates every visible tab whose fragment class matches. The title becomes the page title
        // followed by the formatted count, e.g. 7 or 99+. The dot is shown, and showDotFragment
        // set, only while the seen flag under userId+courseId is false; otherwise the dot is
        // hidden.
        List<StudyTabItem> currentItems = mTabPagerAdapter.getTabItems();
        int size = currentItems.size();

        for (int i = 0; i < size; i++) {
            StudyTabItem studyTabItem = currentItems.get(i);
            Class<? extends Fragment> fragmentClazz = studyTabItem.getFragmentClazz();
            if (tabFragmentClazz.equals(fragmentClazz)) {
                TabLayout.Tab tab = mTabs.getTabAt(i);
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        TextView tvTitle = view.findViewById(R.id.ele_lesson_tab_name);
                        ImageView tabDot = view.findViewById(R.id.ele_lesson_tab_dot);
                        if (tabDot == null || tvTitle == null) {
                            continue;
                        }
                        if (count >= 0 && count <= 99) {
                            tvTitle.setText(String.format("%s%s", mTabPagerAdapter.getPageTitle(i), getString(R.string.ele_lesson_tab_count, String.valueOf(count))));
                        } else {
                            tvTitle.setText(String.format("%s%s", mTabPagerAdapter.getPageTitle(i), getString(R.string.ele_lesson_tab_count, "99+")));
                        }
                        // 查看此考试是否已经显示过了，没有就显示提示
                        SharedPreferences resourceShared = getSharedPreferences(SP_HAS_SHOW_EXAM_DOT, MODE_PRIVATE);
                        if (!resourceShared.getBoolean(mUserRecordPolicy.getUserId() + mCourseId, false)) {
                            showDotFragment = tabFragmentClazz;
                            tabDot.setVisibility(View.VISIBLE);
                        } else {
                            tabDot.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.OnRefreshStudyRecord")
    private void updateStudyRecord(PlatformResource platformResource, boolean location) {
        // Record refreshes reach the expander only while no player is running.
        if (!mCoursePlayerLauncher.isRunning()) {
            mCourseStudyExpander.onRecordResource(platformResource);
        }
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.getCourseStudyExpander")
    private CourseStudyExpander getCourseStudyExpander() {
        return mCourseStudyExpander;
    }


    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {

        // Steps in order: store the info, rebuild the tabs from the CourseVo under courseInfo,
        // reselect the default tab, send analytics, load the cover, broadcast
        // AfterRefreshCourseInfo, update the expander, read the favourite state, update the bottom
        // bar and the study button, then run the AI tips.
        mCourseInfo = platformCourseInfo;
        // 调整Tabs
        setStudyTabs((CourseVo)platformCourseInfo.getExData().get("courseInfo"));
        if (mTabPagerAdapter != null) {
            setDefaultTabItem();
        }
        // 设置title
        setTitle();
        if (!mHasCatalogInit) {
            mHasCatalogInit = true;
        }
        setCover();
        // 通知刷新状态框
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCourseInfo", platformCourseInfo);
        mCourseStudyExpander.onCourseUpdate(platformCourseInfo);
        // Resetting mLastIsFav from courseInfo_is_fav realigns the collection consumer with the
        // state the server reports on each update.
        mLastIsFav = (Boolean) platformCourseInfo.getExData().get("courseInfo_is_fav");

        updateBottomBarBtn(platformCourseInfo);
        getStudyBtnFragment().onCourseUpdate(platformCourseInfo);
        showAiDeadlineTip(platformCourseInfo);
        showPassedTip(platformCourseInfo);
    }

    private void showPassedTip(final PlatformCourseInfo platformCourseInfo) {
        // For a logged-in user on a passed course (pass status 1) of type teaching_course or
        // offline_course with an evaluate time, AI event 5 is posted with the milliseconds since
        // that time. For example, now 10,000 and evaluate time 4,000 give 6,000. A gap of zero or
        // less posts nothing, and errors are only logged.
        if (UCManagerUtil.isUserLogin()) {
            CourseAiPassedTipInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId())
                    .query()
                    .compose(applyIoSchedulers())
                    .subscribe(new Action1<CourseAiPassedTipInfo>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(CourseAiPassedTipInfo courseAiPassedTipInfo) {
                            if (courseAiPassedTipInfo == null || courseAiPassedTipInfo.getEnable()) {
                                int passStatus = platformCourseInfo.getPassStatus();
                                if (passStatus == 1) {
                                    //已经通过
                                    Map<String, Object> param = new HashMap<>();
                                    long currentTime = System.currentTimeMillis();
                                    String evaluateTime = (String)platformCourseInfo.getExData().get("courseinfo_evaluate_time");
                                    String type = (String)platformCourseInfo.getExData().get("courseinfo_business_type");
                                    if ("teaching_course".equals(type) ||
                                            "offline_course".equals(type)) {
                                        if (!TextUtils.isEmpty(evaluateTime)) {
                                            long lastTime = currentTime - TimeUtils.formatLong(evaluateTime);
                                            if (lastTime > 0) {
                                                param.put("course_id", mCourseId);
                                                param.put("user_id", UCManagerUtil.getUserId());
                                                param.put("time", lastTime);
                                                AIManager.getInstance().postEvent(5, param);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, throwable.toString());
                        }
                    });

        }
    }

    private void showAiDeadlineTip(final PlatformCourseInfo platformCourseInfo) {
        // For a teaching_course that the user has accessed (or that has status 10) and not passed,
        // AI event 0 is posted with the milliseconds left until courseInfo_end_time. For example,
        // end 9,000 and now 5,000 give 4,000. An end time that has passed, or one that is not a
        // non-empty string, posts nothing.
        if (UCManagerUtil.isUserLogin()) {
            CourseAiDeadlineTipInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId())
                    .query()
                    .compose(applyIoSchedulers())
                    .subscribe(new Action1<CourseAiDeadlineTipInfo>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(CourseAiDeadlineTipInfo courseAiDeadlineTipInfo) {
                            if (courseAiDeadlineTipInfo == null || courseAiDeadlineTipInfo.getEnable()) {
                                //弹框
                                String type = (String)platformCourseInfo.getExData().get("courseinfo_business_type");
                                if ("teaching_course".equals(type)) {
                                    boolean isAccess = platformCourseInfo.getIsAccessed() || (platformCourseInfo.getStatusCode() == 10);
                                    if (isAccess && platformCourseInfo.getPassStatus() != 1) {
                                        Object endTimeStr = platformCourseInfo.getExData().get("courseInfo_end_time");
                                        if (endTimeStr instanceof String && !TextUtils.isEmpty((String) endTimeStr)) {
                                            Map<String, Object> param = new HashMap<>();
                                            long currentTime = System.currentTimeMillis();
                                            long endTimeLong = TimeUtils.formatLong((String) endTimeStr);
                                            long lastTime = endTimeLong - currentTime;
                                            if (lastTime > 0) {
                                                param.put("course_id", mCourseId);
                                                param.put("user_id", UCManagerUtil.getUserId());
                                                param.put("time", lastTime);
                                                AIManager.getInstance().postEvent(0, param);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, throwable.toString());
                        }
                    });
        }
    }

    /**
     * 更新底部Layout
     * @param platformCourseInfo PlatformCourseInfo
     */
    private void updateBottomBarBtn(PlatformCourseInfo platformCourseInfo) {
        // Status 1 hides the left and right buttons and shows the enroll view: it is added on
        // first use and refreshed after that. Any other status hides the left and enroll views,
        // resets the cart flag and picks the right button: 0 gives an enabled button whose login
        // check shows no dialog, 3, 11 and 12 give disabled status texts, 10 chooses by business
        // type, and any other value hides the right button.
        if (platformCourseInfo != null) {
            mBottomBar.setVisibility(View.VISIBLE);
            FragmentManager fm = getSupportFragmentManager();
            ExtendData courseInfoExtend = platformCourseInfo.getExData();
            int statusCode = platformCourseInfo.getStatusCode();
            if (statusCode == 1) {
                mBottomBar.hideRightBtnView();
                mBottomBar.hideLeftBtnView();
                if (mBottomBar.getEnrollViewChildCount() == 0) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    // The activity's hashCode goes to the enroll component so that its replies can
                    // be matched to this instance in receiveShowBuyBtnEvent.
                    mBottomBar.addEnrollBtnView(transaction,
                            CourseEnrollUtil.getEnrollNewWholeBtn(getApplicationContext(), mCourseId, hashCode()));
                } else {
                    refreshEnrollBtn();
                    mBottomBar.showEnrollBtnView();
                }
            } else {
                // 恢复非立即购买课程（简单处理）
                EventBus.postEventSticky("e_lesson_is_show_cart", false);
                mBottomBar.hideLeftBtnView();
                mBottomBar.hideEnrollBtnView();
                switch (statusCode) {
                    case 0:
                        showStatusBtnFragment(getString(R.string.e_lesson_core_unlogin), null, true, false);
                        break;
                    case 3:
                        showStatusBtnFragment(getString(R.string.e_lesson_core_offline_enroll), null, false);
                        break;
                    case 10:
                        String businessType = (String) courseInfoExtend.get("courseinfo_business_type");
                        if ("exercise_course".equalsIgnoreCase(businessType)) {
                            showExerciseBtnFragment(platformCourseInfo);
                        } else if ("offline_course".equalsIgnoreCase(businessType)) {
                            if (platformCourseInfo.getIsAccessed()) {
                                showStatusBtnFragment(getString(R.string.e_lesson_core_offline_study), null, false);
                            } else {
                                showJoinBtnFragment();
                            }
                        } else {
                            showStudyBtnFragment();
                        }
                        break;
                    case 11:
                        // The ISO start time is turned into a date string for the tip; without it
                        // the tip text is empty.
                        Object time = courseInfoExtend.get("courseinfo_course_start_time");
                        String startTime = "";
                        if (time != null) {
                            String timeStr = (String) time;
                            Date timeDate = TimeUtils.isoToDate(timeStr);
                            startTime = TimeUtils.getDateStr(timeDate);
                        }
                        showStatusBtnFragment(getString(R.string.e_lesson_core_will_begin), startTime, false);
                        break;
                    case 12:
                        showStatusBtnFragment(getString(R.string.e_lesson_core_course_over), null, false);
                        break;
                    default:
                        mBottomBar.hideLeftBtnView();
                        mBottomBar.hideRightBtnView();
                }
            }
        }
    }

    @ReceiveEvents(name = "ELENROLL_SHOW_BUY_BTN")
    private void receiveShowBuyBtnEvent(MapScriptable mapScriptable) {
        // Acts only when the event's hash code equals this activity's, which is the one passed
        // when the enroll button was created or refreshed. It then clears the sticky event and
        // forwards the buy-button flag as e_lesson_is_show_cart.
        int hashCode = (Integer) mapScriptable.get("KEY_ELENROLL_TARGET_HASHCODE");
        if (hashCode() == hashCode) {
            EventBus.clearStickyEvents("ELENROLL_SHOW_BUY_BTN");
            EventBus.postEventSticky("e_lesson_is_show_cart", ((Boolean) mapScriptable.get("KEY_ELENROLL_IS_SHOW_BUY_BTN")).booleanValue());
        }
    }

    private void showExerciseBtnFragment(PlatformCourseInfo platformCourseInfo) {
        int statusCode = platformCourseInfo.getStatusCode();
        Boolean isAccessed = platformCourseInfo.getIsAccessed();
        String courseId = platformCourseInfo.getCourseId();
        // QA parameters are built only when FAQ is enabled and the QA component exists. When the
        // right slot already holds a fragment of the same class as the new one, the existing view
        // is refreshed instead of being replaced.
        String unLearnTip = CourseEnrollUtil.getUnLearnTip(courseId, isAccessed, statusCode, false);
        Fragment rightFragment = mBottomBar.getRightFragment();
        boolean isShowQa = false;
        Map<String, String> qaParams = null;
        if (mCourseInfo != null) {
            HashMap bizViewConfig = (HashMap) mCourseInfo.getExData().get("courseinfo_biz_view");
            if (BizViewUtil.faqEnabled(bizViewConfig) && ComponentHelper.isQaComponentExist()) {
                isShowQa = true;
                String contextId = NoteUtil.getContextId(mCourseInfo);
                String courseTitle = mCourseInfo.getTitle();
                BizParam bizParam = new BizParam.Builder()
                        .setCourseId(mCourseId).build();
                qaParams = CourseUtil.generateQaParams("business_course_new", courseId, contextId, URLEncoder.encode(NoteUtil.getBizUrl()), "course2_biz_view", courseTitle, courseId, bizParam);
            }
        }
        Fragment exerciseBtnFragment = ExerciseUtil.getExerciseBtnFragment(this, mCourseId, unLearnTip, isShowQa, qaParams);
        if (exerciseBtnFragment != null &&
                rightFragment != null &&
                rightFragment.getClass() == exerciseBtnFragment.getClass()) {
            ExerciseUtil.refreshExerciseView(this, mCourseId, unLearnTip);
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addRightBtnView(transaction, exerciseBtnFragment);
        }
        mBottomBar.showRightBtnView();
    }

    private void showStudyBtnFragment() {
        // The shared StudyBtnFragment is added only when the right slot is empty or holds another
        // class, so repeated course updates reuse the one already shown.
        Fragment rightFragment = mBottomBar.getRightFragment();
        if (rightFragment == null ||
                rightFragment.getClass() != StudyBtnFragment.class) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            StudyBtnFragment studyBtnFragment = getStudyBtnFragment();
            mBottomBar.addRightBtnView(transaction, studyBtnFragment);
        }
        mBottomBar.showRightBtnView();
    }

    private StudyBtnFragment getStudyBtnFragment() {
        if (mStudyBtnFragment == null) {
            mStudyBtnFragment = new StudyBtnFragment();
        }
        return mStudyBtnFragment;
    }

    private void showJoinBtnFragment() {
        Fragment rightFragment = mBottomBar.getRightFragment();
        if (rightFragment == null ||
                rightFragment.getClass() != JoinBtnFragment.class) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            JoinBtnFragment fragment = JoinBtnFragment.getInstance(mCourseId);
            mBottomBar.addRightBtnView(transaction, fragment);
        }
        mBottomBar.showRightBtnView();
    }

    private void showStatusBtnFragment(String content, String tip, boolean isEnabled) {
        showStatusBtnFragment(content, tip, isEnabled, true);
    }

    private void showStatusBtnFragment(String content, String tip, boolean isEnabled, final boolean isShowLoginDialog) {
        // The fragment is placed first and then given its content, tip and enabled state, so an
        // instance that is already shown is updated in place.
        StatusBtnFragment statusBtnFragment = getStatusBtnFragment(isShowLoginDialog);
        Fragment rightFragment = mBottomBar.getRightFragment();
        if (rightFragment == null || rightFragment.getClass() != StatusBtnFragment.class) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addRightBtnView(transaction, statusBtnFragment);
        }
        mBottomBar.showRightBtnView();
        statusBtnFragment.setContent(content);
        statusBtnFragment.setTip(tip);
        statusBtnFragment.setEnabled(isEnabled);
    }

    private StatusBtnFragment getStatusBtnFragment(final boolean isShowLoginDialog) {
        // The single instance gets a new click listener on each call, so it uses the latest
        // isShowLoginDialog. A click needs a passing login check. Status 23 then does nothing, and
        // any other status sends apply analytics and launches enrollment.
        if (mStatusBtnFragment == null) {
            mStatusBtnFragment = new StatusBtnFragment();
        }
        mStatusBtnFragment.setOnClickListener(new StatusBtnFragment.OnBtnClickListener() {

            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
            @Override
            public void onBtnClick() {
                if (!loginValidate(isShowLoginDialog)) {
                    return;
                }
                if (mCourseInfo != null) {
                    mCourseInfo.getExData();
                    int statusCode = mCourseInfo.getStatusCode();
                    switch (statusCode) {
                        case 23:
                            break;
                        default:
                            CourseAnalyticsUtil.ele2CourseApply();
                            CmpLaunchUtil.cmpLaunchEnroll(CourseStudyActivity.this, mCourseInfo.getCourseId());
                    }
                }
            }
        });
        return mStatusBtnFragment;
    }

    private void refreshEnrollBtn() {
        // Asks the enroll component to refresh the button for this unit, tagged with this
        // activity's hashCode so the reply can be matched.
        MapScriptable param = new MapScriptable<>();
        param.put("KEY_ELENROLL_UNIT_ID", mCourseId);
        param.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        AppFactory.instance().getIApfEvent().triggerEvent(this, "ELENROLL_ENROLL_REFRESH", param);
    }

    /**
     * 课程信息请求或绑定时发生错误
     * @param throwable Throwable
     * @return true 表示错误已经被消费掉，告诉调用方不需要显示错误提示了
     */
    @Override
    public boolean onBeforeCourseError(Throwable throwable) {
        return mCourseStudyExpander.onBeforeCourseError(throwable);
    }

    @Override
    public void onCourseError(Throwable throwable) {
        // An error the expander does not consume reaches the error view only while the tabs are
        // still hidden, that is, before any content was shown. Later refresh failures leave the
        // current content on screen.
        if (!onBeforeCourseError(throwable)) {
            if (mTabs.getVisibility() == View.GONE) {
                ErrorHandlerUtil.handlerErrorView(throwable, mViewManager);
            }
        }
    }

    @Override
    public void onCatalogUpdate(PlatformChapterTree platformCatalog) {
        // The catalog is stored before AfterRefreshCatalog is posted, so listeners that call the
        // GetCatalog bridge method get the new tree.
        mRootCatalog = platformCatalog;
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCatalog");
        mCourseStudyExpander.onCatalogUpdate(platformCatalog);
        getStudyBtnFragment().onCatalogUpdate(platformCatalog);
    }

    @Override
    public boolean onBeforeCatalogError(Throwable throwable) {
        return mCourseStudyExpander.onBeforeCatalogError(throwable);
    }

    @Override
    public void onCatalogError(Throwable throwable) {
        // A catalog error the expander did not consume shows its message and is then passed back
        // to the expander's own handler.
        if (!onBeforeCatalogError(throwable)) {
            //这里是目录请求失败，但是mCourseStudyExpander没有处理，则进行处理
            showMessage(throwable.getMessage());
            mCourseStudyExpander.onCatalogError(throwable);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases things in this order: the expander, the pending tab reveal, the cover load, the
        // pager listener, the DESTROY event, the bridge registration, the front service, the Rx
        // subscriptions (which interrupts the collection consumer) and the pending toggles.
        // Finally the progress percent is reported to other components before super runs.
        if (mCourseStudyExpander != null) {
            mCourseStudyExpander.stop();
        }

        mHandler.removeCallbacksAndMessages(null);

        if (mCourseImage != null) {
            Glide.clear(mCourseImage);
        }

        if (mViewpager != null && mOnPageChangeListener != null) {
            mViewpager.removeOnPageChangeListener(mOnPageChangeListener);
        }

        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        MethodBridge.unregisterAnnotatedClass(this);

        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontDestroy();
        }

        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }

        if (mCollectionQueue != null) {
            mCollectionQueue.clear();
        }

        if (mCourseInfo != null) {
            MapScriptable param = new MapScriptable<>();
            param.put("courseId", mCourseId);
            param.put("progress", mCourseInfo.getExData().get("courseInfo_progress_percent"));
            AppFactory.instance().getIApfEvent().triggerEvent(this, "event_get_businesscourse_progress", param);
        }

        super.onDestroy();
    }
    
    @Override
    public void finish() {
        // Every finish, including those from action rules and exit events, plays the course study
        // exit animation.
        super.finish();
        overridePendingTransition(R.anim.ele_lesson_anim_course_study_enter, R.anim.ele_lesson_anim_course_study_exit);
    }

    @Override
    public void onBackPressed() {
        // A running player handles the back press itself, e.g. to leave full screen. Only when no
        // player runs are the exit analytics sent, the AI cleared and the screen left.
        if (mCoursePlayerLauncher != null && mCoursePlayerLauncher.isRunning()) {
            mCoursePlayerLauncher.onBackPressed();
        } else {
            CourseAnalyticsUtil.ele2CourseOutPageAnyway(mCourseId) ;
            AIManager.getInstance().hide3dCharacter();
            AIManager.getInstance().clear();
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Overwriting the support library's saved fragment state with null means the fragment
        // manager restores no fragments, so tabs and bottom bar fragments are created anew.
        super.onSaveInstanceState(outState);
        if (mStudyTabItems != null) {
            outState.putParcelable(STUDY_TAB_ITEMS, Parcels.wrap(mStudyTabItems));
        }
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Records the exit and finishes the activity directly, returning false instead of using
        // the default up navigation.
        CourseCoreAnalyticsUtil.ele2CourseExit();
        finish();
        return false;
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // The bridge methods are registered again on every resume, in addition to afterCreate. The
        // download filter and doc type are applied from the user policy when one was injected.
        MethodBridge.registerAnnotatedClass(this);
        AIManager.getInstance().show3dCharacter();
        if (mUserRecordPolicy != null) {
            Log.d("StudyContent", "setTaskFilter = " + mUserRecordPolicy.getTaskFilter());
            DownloadHelper.setTaskFilter(mUserRecordPolicy.getTaskFilter());
            DownloadHelper.setDocType(mUserRecordPolicy.getDocType());
        }

        if (FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontResume();
        }
    }

    @Override
    public void collapseAppBar() {
        if (isAppBarLayoutShrinkable()) {
            mAppBar.setExpanded(false, true);
        }
    }

    @Override
    public void expandAppBar() {
        if (isAppBarLayoutShrinkable()) {
            mAppBar.setExpanded(true, true);
        }
    }

    @Override
    public int getVisibleHeightForRecyclerViewInPx() {
        // For example, a 1920 px decor height and a 576 px app bar leave 1344 px for a list shown
        // below the bar.
        int windowHeight = getWindow().getDecorView().getHeight();
        int appBarHeight = mAppBar.getHeight();
        return windowHeight - appBarHeight;
    }

    private void setEnableStudyOnNonWifi(boolean value) {
        SharedPreferences preference = getSharedPreferences(SP_ENABLE_NON_WIFI, MODE_PRIVATE);
        preference.edit().putBoolean(EXTRA_NON_WIFI, value).commit();
    }

    private boolean isEnabledStudyNonWifi() {
        SharedPreferences preference = getSharedPreferences(SP_ENABLE_NON_WIFI, MODE_PRIVATE);
        return preference.getBoolean(EXTRA_NON_WIFI, false);
    }

    private void showTabsDelayed(long millisecs) {

        // The state view switches to content on every call, even when the tabs are already
        // visible.
        mViewManager.showContent();

        if (mTabs == null || mTabs.getVisibility() == View.VISIBLE) {
            return;
        }

        // Pending reveals are removed before posting a new one. The runnable checks visibility
        // again because another call may have shown the tabs during the delay.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
            @Override
            public void run() {

                if (mTabs == null || mTabs.getVisibility() == View.VISIBLE) {
                    return;
                }

                mTabs.setVisibility(View.VISIBLE);
                mTabsLine.setVisibility(View.VISIBLE);
                mViewpager.setVisibility(View.VISIBLE);
            }
        }, millisecs);
    }

    @Override
    public void onChapterReady() {
        // The chapter and course readiness callbacks may arrive in either order. Each sets its own
        // flag and tries, and only the call that finds both flags set can post.
        mChapterReady = true;
        playResourceAfterChapterAndCourseReqReady();
    }

    private void onCourseReqReady() {
        mCourseRequestReady = true;
        playResourceAfterChapterAndCourseReqReady();
    }

    private void playResourceAfterChapterAndCourseReqReady() {
        synchronized (isPlayedLock) {
            // Posts a sticky StartOrGoOn of type type_go_on for the course, cata and resource ids,
            // then sets isPlayed so it is not repeated. If any of the three ids is null, it never
            // posts.
            if (mChapterReady && mCourseRequestReady && !isPlayed && mCourseId != null && mCataId != null && mResourceId != null) {
                MapScriptable map = new MapScriptable<>();
                map.put("type", "type_go_on");
                map.put("course_id", mCourseId);
                map.put("lesson_id", mCataId);
                map.put("resource_id", mResourceId);
                EventBus.postEventSticky("com.nd.hy.android.platform.course.StartOrGoOn", map);
                isPlayed = true;
            }
        }
    }

    private void buildOtherTabMenu() {
        // Collection appears only when the module settings enable collection and the collection
        // component exists; its icon and label come from courseInfo_is_fav. Evaluation and ranking
        // follow bizViewConfig. Without course info the menu is set empty.
        List<BottomBarMenuItem> items = new ArrayList<>(3);
        if (mCourseInfo != null) {
            List<ModulSettingVo> modulSettings = getModulSettings(mCourseInfo);
            ExtendData courseInfoExtend = mCourseInfo.getExData();
            HashMap bizViewConfig = (HashMap) courseInfoExtend.get("courseinfo_biz_view");

            // 按配置显示收藏
            boolean isShowCollection = isShowModule(modulSettings, "collection");

            boolean isCollectionComponentExist = ComponentHelper.isCollectionComponentExist();
            if (isShowCollection && isCollectionComponentExist) {
                boolean isFav = (Boolean) courseInfoExtend.get("courseInfo_is_fav");
                if (isFav) {
                    items.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_collection_collected, R.string.e_lesson_core_uncollect, R.id.e_lesson_item_menu_collection));
                } else {
                    items.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_collection_uncollected, R.string.e_lesson_core_collect, R.id.e_lesson_item_menu_collection));
                }
            }

            // 按配置显示评价
            boolean isShowAppraise = BizViewUtil.evaluateEnabled(bizViewConfig);
            if (isShowAppraise) {
                items.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_evaluation, R.string.e_lesson_core_evaluation, R.id.e_lesson_item_menu_evaluation));
            }

            // 按配置显示排名
            boolean isShowRank = BizViewUtil.rankEnabled(bizViewConfig);
            if (isShowRank) {
                items.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_ranking, R.string.e_lesson_core_rank_board, R.id.e_lesson_item_menu_ranking));
            }
        }

        mBottomBar.setMenuData(items);
    }

    private void buildNoteTabMenu() {
        // The note item needs both the note switch in bizViewConfig and the note component.
        // Otherwise the menu is set empty.
        List<BottomBarMenuItem> items = new ArrayList<>(3);
        if (mCourseInfo != null) {
            // 按配置显示笔记
            HashMap bizViewConfig = (HashMap) mCourseInfo.getExData().get("courseinfo_biz_view");
            boolean isShowNote = BizViewUtil.noteEnabled(bizViewConfig);
            if (isShowNote && ComponentHelper.isNoteComponentExist()) {
                items.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_note, R.string.e_lesson_core_note, R.id.e_lesson_item_menu_note));
            }
        }

        mBottomBar.setMenuData(items);
    }

    private void buildQaTabMenu() {
        // The question item needs both the FAQ switch and the QA component. Otherwise the menu is
        // set empty.
        List<BottomBarMenuItem> items = new ArrayList<>(3);
        if (mCourseInfo != null) {
            // 按配置显示提问
            HashMap bizViewConfig = (HashMap) mCourseInfo.getExData().get("courseinfo_biz_view");
            boolean isShowQa = BizViewUtil.faqEnabled(bizViewConfig);
            if (isShowQa && ComponentHelper.isQaComponentExist()) {
                items.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_question, R.string.e_lesson_core_question, R.id.e_lesson_item_menu_question));
            }
        }

        mBottomBar.setMenuData(items);
    }

    /**
     * 获取模板配置
     * @param platformCourseInfo PlatformCourseInfo
     * @return List<ModulSettingVo>
     */
    private List<ModulSettingVo> getModulSettings(PlatformCourseInfo platformCourseInfo) {
        ExtendData courseInfoExtend = platformCourseInfo.getExData();
        return getModulSettings(courseInfoExtend);
    }

    private List<ModulSettingVo> getModulSettings(ExtendData courseInfoExtend) {
        // Returns null when the key is absent. isShowModule then treats every module as hidden.
        Object modulSettingsObj = courseInfoExtend.get("courseinfo_module_settings");
        return modulSettingsObj != null ? (List<ModulSettingVo>) modulSettingsObj : null;
    }

    /**
     * 是否显示某个类型的模块
     * @param modulSettings 模块配置
     * @param typeValue String
     * @return boolean
     */
    private boolean isShowModule(List<ModulSettingVo> modulSettings, String typeValue) {
        return modulSettings != null ? isEnabled(modulSettings, typeValue) : false;
    }

    private boolean isEnabled(List<ModulSettingVo> modulSettings, String type) {
        // The first setting with a matching type decides: status 1 enables, any other status
        // disables, and later entries of the same type are ignored. A null list or no match gives
        // false.
        if (modulSettings != null) {
            for (ModulSettingVo modulSettingVo : modulSettings) {
                if (modulSettingVo.getType().equals(type)) {
                    if (modulSettingVo.getStatus() == 1) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 收藏预处理: 对收藏状态做一个缓存和恢复操作
     */
    private void collectCourse() {
        // Toggles optimistically: the menu item and courseInfo_is_fav flip at once, and the
        // previous state is queued after clearing the queue, so only the latest tap waits.
        // Example: the confirmed state is false. Tap one queues false and shows collected; a quick
        // tap two clears that, queues true and shows uncollected. If the consumer has not taken
        // the first value yet, it takes true, finds it differs from mLastIsFav, and sends nothing.
        if (mCourseInfo == null || !ComponentHelper.isCollectionComponentExist()) {
            return;
        }

        // Login is checked before the analytics and the flip, so a failed check leaves the state
        // unchanged.
        if (!loginValidate(true)) {
            return;
        }

        CourseAnalyticsUtil.ele2CourseCollect();

        ExtendData courseInfoExtend = mCourseInfo.getExData();
        boolean isFav = (Boolean) courseInfoExtend.get("courseInfo_is_fav");

        //统计课程收藏/取消收藏
        CourseAnalyticsUtil.ele2CourseFavouritechangeClick(mCourseId, !isFav);

        if (isFav) {
            try {
                if (shouldPutQueue()) {
                    mCollectionQueue.clear();
                    mCollectionQueue.put(isFav);
                    changeCollectionStatus(false);
                    courseInfoExtend.put("courseInfo_is_fav", false);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (shouldPutQueue()) {
                    mCollectionQueue.clear();
                    mCollectionQueue.put(isFav);
                    courseInfoExtend.put("courseInfo_is_fav", true);
                    changeCollectionStatus(true);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Called after every successful queue put. While the consumer is already running, this
        // does nothing.
        startCollectionConsumer();
    }

    private boolean loginValidate(boolean isShowLoginDialog) {
        return CourseLoginValidateUtil.loginValidate(getSupportFragmentManager(), isShowLoginDialog);
    }

    private boolean shouldPutQueue() {
        boolean canPut;
        // Each put follows a clear, so this rarely refuses. The toast appears only if 20 values
        // are waiting at once.
        if (mCollectionQueue.size() < CAPACITY) {
            canPut = true;
        } else {
            showMessage(R.string.e_lesson_core_operate_too_frequent);
            canPut = false;
        }
        return canPut;
    }

    private void startCollectionConsumer() {
        // 防止重复启动收藏消费
        if (!mIsStart) {
            mIsStart = true;
            Subscription subscription = Observable.create(new Observable.OnSubscribe<CollectionResult>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super CollectionResult> subscriber) {

                    // Course id, title, image, summary and share link are read once when the loop
                    // starts. courseInfoExtend is the extra data object current at that moment,
                    // and the loop keeps using it.
                    final ExtendData courseInfoExtend = mCourseInfo.getExData();
                    String courseId = mCourseInfo.getCourseId();
                    String title = mCourseInfo.getTitle();
                    String imgUrl = mCourseInfo.getImageUrl();
                    String summary = getCourseSummary(courseInfoExtend);
                    String shareWeblink = "";
                    Object shareWeblinkObj = courseInfoExtend.get("courseinfo_share_weblink");
                    if (shareWeblinkObj != null) {
                        shareWeblink = (String) shareWeblinkObj;
                    }

                    // Consumer loop blocks on take() until a value arrives, so it must run on a
                    // background scheduler. Clearing the subscription in onDestroy interrupts the
                    // wait and ends the loop.
                    final Thread consumerThread = Thread.currentThread();
                    subscriber.add(Subscriptions.create(new Action0() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call() {
                            consumerThread.interrupt();
                        }
                    }));
                    for (; ; ) {

                        Boolean isFav = null;
                        try {
                            isFav = mCollectionQueue.take();
                        } catch (InterruptedException e) {
                            Log.d(TAG, e.toString());
                        }
                        // Checked after each take, whether or not it was interrupted, so
                        // unsubscribing ends the loop. An interrupt without an unsubscribe leaves
                        // isFav null, and the loop skips that round.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        // 只处理与上一次收藏状态一致的请求，防止重复操作
                        if (isFav == null || mLastIsFav != isFav) {
                            continue;
                        }

                        // Without a network the request is reported as failed at once, so
                        // handleCollectionResult flips the display back.
                        if(!NetUtil.isNetworkAvailable(getApplicationContext())) {
                            ResultEntry resultEntry = new ResultEntry();
                            resultEntry.setSuccess(false);
                            subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                            continue;
                        }

                        try {
                            if (isFav) {
                                String favId = (String) courseInfoExtend.get("courseInfo_fav_id");
                                // The stored favourite id is a string and is parsed as a Long for
                                // the delete call.
                                ResultEntry resultEntry = CollectionUtil.deleteCollection(Long.valueOf(favId));

                                if (resultEntry != null && resultEntry.isSuccess()) {
                                    mLastIsFav = false;
                                    // 同步更新数据库中的收藏状态
                                    CourseVo courseVo = BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query().toBlocking().first();
                                    if (courseVo != null) {
                                        courseVo.setIsFav(false);
                                        courseVo.setFavId(0);
                                        BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).saveToDisk(courseVo);
                                    }
                                }

                                subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                            } else {
                                ResultEntry resultEntry = CollectionUtil.collect(title, UCManagerUtil.getUserAvatar(), imgUrl, null,
                                        "eLearning-businesscourse_2-" + courseId, summary, "LINK", CourseUtil.getCourseComponentUrl(courseId),
                                        shareWeblink);

                                if (resultEntry != null && resultEntry.isSuccess()) {
                                    mLastIsFav = true;

                                    // The returned collection id is stored so that a later
                                    // uncollect can delete this entry.
                                    courseInfoExtend.put("courseInfo_fav_id", String.valueOf(resultEntry.getCollectionId()));

                                    // 同步更新数据库中的收藏状态
                                    CourseVo courseVo = BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query().toBlocking().first();
                                    if (courseVo != null) {
                                        courseVo.setIsFav(true);
                                        courseVo.setFavId((int)resultEntry.getCollectionId());
                                        BusinessCourseStore.get(mCourseInfo.getCourseId(), UCManagerUtil.getUserId()).saveToDisk(courseVo);
                                    }
                                }

                                subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                            }
                        } catch (Exception e) {
                            ResultEntry resultEntry = new ResultEntry();
                            resultEntry.setSuccess(false);
                            subscriber.onNext(new CollectionResult(resultEntry, !isFav));
                        }
                    }
                }
            }).compose(this.<CollectionResult>applyIoSchedulers()).subscribe(new Action1<CollectionResult>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(CollectionResult collectionResult) {
                    handleCollectionResult(collectionResult);
                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                    mIsStart = false;
                    Log.w(TAG, "collect error", throwable);
                }
            }, new Action0() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call() {
                    mIsStart = false;
                }
            });

            mSubscriptions.add(subscription);
        }
    }

    private void handleCollectionResult(CollectionResult collectionResult) {
        // On failure the optimistic flip is undone: a failed uncollect sets the flag and menu back
        // to collected, and a failed collect back to uncollected. Success only shows a toast.
        if (collectionResult != null) {
            ExtendData courseInfoExtend = mCourseInfo.getExData();
            if (!collectionResult.isCollectionOperation) {
                if (collectionResult.resultEntry != null && collectionResult.resultEntry.isSuccess()) {
                    showMessage(R.string.e_lesson_core_collect_cancel_success);
                } else {
                    showMessage(R.string.e_lesson_core_collect_cancel_fail);
                    courseInfoExtend.put("courseInfo_is_fav", true);
                    changeCollectionStatus(true);
                    // resultEntry may be null when the network call returned nothing, so it is
                    // checked before reading its message.
                    Log.w(TAG, "uncollect failed: " + (collectionResult.resultEntry == null ? null : collectionResult.resultEntry.getMessage()));
                }
            } else {
                if (collectionResult.resultEntry != null && collectionResult.resultEntry.isSuccess()) {
                    showMessage(R.string.e_lesson_core_collect_success);
                } else {
                    showMessage(R.string.e_lesson_core_collect_fail);
                    courseInfoExtend.put("courseInfo_is_fav", false);
                    changeCollectionStatus(false);
                    Log.w(TAG, "collect failed: " + (collectionResult.resultEntry == null ? null : collectionResult.resultEntry.getMessage()));
                }
            }
        }
    }

    private String getCourseSummary(ExtendData courseInfoExtend) {
        String summary;
        Object summaryObj = courseInfoExtend.get("courseinfo_summary");
        // A missing or non-string summary becomes the empty string.
        if (summaryObj != null && summaryObj instanceof String) {
            summary = (String) summaryObj;
        } else {
            summary = "";
        }
        return summary;
    }

    private void changeCollectionStatus(boolean hasCollect) {
        // Only the collection menu item is replaced, matched by its menu id.
        if (hasCollect) {
            BottomBarMenuItem item = new BottomBarMenuItem(R.drawable.e_lesson_ic_collection_collected, R.string.e_lesson_core_uncollect, R.id.e_lesson_item_menu_collection);
            mBottomBar.refreshMenuItem(item);
        } else {
            BottomBarMenuItem item = new BottomBarMenuItem(R.drawable.e_lesson_ic_collection_uncollected, R.string.e_lesson_core_collect, R.id.e_lesson_item_menu_collection);
            mBottomBar.refreshMenuItem(item);
        }
    }

    @Override
    public void onItemClick(int id) {

        //点击间隔控制
        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (R.id.e_lesson_item_menu_collection == id) {
            collectCourse();
        } else if (R.id.e_lesson_item_menu_evaluation == id) {
            appraiseCourse();
        } else if (R.id.e_lesson_item_menu_ranking == id) {
            goToRankPage();
        } else if (R.id.e_lesson_item_menu_note == id) {
            makeNote();
        } else if (R.id.e_lesson_item_menu_question == id) {
            createQuestion();
        }
    }

    private void createQuestion() {
        EventBus.postEvent("creat_question");
    }

    private void makeNote() {
        // Passes this activity's hashCode to the note component with the add-note request.
        EventBus.postEvent("ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE", hashCode());
    }

    private void appraiseCourse() {
        // Only status code 10 allows evaluating. The flag is set on the shared EleEvaluationConfig
        // before the evaluation page starts with the course as target and custom id.
        if (mCourseInfo != null) {
            CourseAnalyticsUtil.ele2CourseViewEvaluateClick(mCourseId);
            boolean canLearn = false;
            if(mCourseInfo.getStatusCode() == 10)canLearn =  true;
            CourseAnalyticsUtil.ele2CourseEvacheck() ;
            String courseId = mCourseInfo.getCourseId();
            Bundle bundle = new Bundle();
            //ele-evaluation
            bundle.putString("target_id", courseId);
            bundle.putString("custom_id", courseId);
            bundle.putString("custom_type", "businesscourse_2");
            EleEvaluationConfig.getInstance().setCanUserEvaluate(canLearn);
            ContainerActivity.start(this, MenuFragmentTag.EvaluationFragment, bundle);
        }
    }

    private void goToRankPage() {
        // Reads mCourseInfo without a check; the ranking item is only added to the menu when
        // course info exists.
        CourseAnalyticsUtil.ele2CourseViewrankClick(mCourseId, "ele-rank");
        CmpLaunchUtil.cmpLaunchRank(this, mCourseInfo.getCourseId());
    }

    // 收藏结果
    private class CollectionResult {
        /**
         * May be null when the network call returned nothing; handleCollectionResult checks it
         * before use.
         */
        private ResultEntry resultEntry;
        /**
         * true when the request was a collect, false for an uncollect.
         */
        private boolean     isCollectionOperation;

        public CollectionResult(ResultEntry resultEntry, boolean isCollectionOperation) {
            this.resultEntry = resultEntry;
            this.isCollectionOperation = isCollectionOperation;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    private boolean isShowQa(CourseVo courseInfo) {
        // Both the FAQ switch and the presence of the QA component are needed.
        return BizViewUtil.faqEnabled(courseInfo.getBizViewConfig()) && ComponentHelper.isQaComponentExist();
    }

    @ReceiveEvents(name = "e_lesson_refresh_note_status")
    private void refreshNoteTabStatus(Boolean hasStudyYet) {
        // A null value changes nothing. Otherwise the value is stored for later hasStudyYet calls,
        // written into the existing arguments of the first type 4 item, and forwarded to the note
        // component.
        if (hasStudyYet != null) {
            mHasStudyYet = hasStudyYet;
            if (mTabPagerAdapter != null) {
                List<StudyTabItem> studyTabItems = mTabPagerAdapter.getTabItems();
                if (studyTabItems != null) {
                    for (StudyTabItem studyTabItem : studyTabItems) {
                        if (studyTabItem.getType() == 4) {
                            Bundle bundle = studyTabItem.getArguments();
                            if (bundle != null) {
                                bundle.putBoolean("course_study_yet", hasStudyYet);
                            }
                            break;
                        }
                    }
                }
            }

            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_COURSE_STUDY", hasStudyYet);
        }
    }

    private boolean hasStudyYet(CourseVo courseInfo) {
        // A value from the refresh-note-status event wins. Otherwise any progress status other
        // than 0 counts as studied, and a null course counts as not studied.
        boolean result = false;
        if (mHasStudyYet != null) {
            result = mHasStudyYet;
        } else if (courseInfo != null && courseInfo.getProgressStatus() != 0) {
            result = true;
        }
        return result;
    }

    @ReceiveEvents(name = "e_lesson_set_app_bar_expended")
    private void setAppBarExpanded(final AppBarExpendedEventObject object) {
        if (mAppBar != null) {
            // The listener is added before setExpanded so it sees the offset changes caused by
            // that call.
            mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The listener removes itself once the bar reaches the requested state, fully
                    // expanded or fully collapsed, then runs the next action after 200 ms.
                    if (verticalOffset == (object.isExpended() ? 0 : -mAppBar.getTotalScrollRange())) {
                        mAppBar.removeOnOffsetChangedListener(this);
                        Runnable runnable = object.getNextAction();
                        if (runnable != null) {
                            mAppBar.postDelayed(runnable, 200);
                        }
                    }
                }
            });

            mAppBar.setExpanded(object.isExpended());
        }
    }

    @ReceiveEvents(name = "e_lesson_restudy")
    private void restudy(MapScriptable params) {
        // Does nothing unless the event is for this course and a resource has been opened. It then
        // stops the player and selects each type 2 tab by its title.
        if (params != null && params.containsKey("course_id")) {
            String courseId = (String) params.get("course_id");
            if (mCourseId.equals(courseId) && mCurrentResource != null && mCourseInfo != null) {
                onCoursePlayerLauncerStop();
                if (mStudyTabItems != null && !mStudyTabItems.isEmpty()) {
                    for (StudyTabItem studyTabItem : mStudyTabItems) {
                        if (studyTabItem.getType() == 2) {
                            setDefaultTabItem(getString(studyTabItem.getTitleResId()));
                        }
                    }
                }
            }
        }
    }

    @ReceiveEvents(name = "e_lesson_exit")
    private void onExit(MapScriptable params) {
        // Only an exit for this course clears the AI state and finishes the screen.
        if (params != null && params.containsKey("course_id")) {
            String courseId = (String) params.get("course_id");
            if (mCourseId.equals(courseId)) {
                AIManager.getInstance().clear();
                AIManager.getInstance().hide3dCharacter();
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the AI character and marks the landscape orientation. Any other
        // orientation shows the character again and clears that mark.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AIManager.getInstance().hide3dCharacter();
            //横屏 AI不转，按钮悬浮
            AIManager.getInstance().setOrientationLandscape(true);
        } else {
            AIManager.getInstance().show3dCharacter();
            AIManager.getInstance().setOrientationLandscape(false);
        }
    }
}
