/*
 * Hosts a course study screen: it builds the collapsing header, the tab strip and the pager,
 * creates a CourseStudyPresenter that loads course info and catalogs, and reacts to the view
 * callbacks the presenter sends back. Course info updates switch between single-resource mode,
 * where the app bar is pinned open, and normal mode, where it can collapse, and may trigger the
 * first catalog load. A stored catalog can in turn resume an auto-play of the last studied
 * resource that was waiting for it. Resource opening arrives through bus events or bridge calls
 * and ends in openResource, which checks the download state and either starts the embedded
 * CoursePlayerLauncher or hands the resource to the study policy. A CourseStudyExpander is told
 * about each stage and can intercept errors and resource actions; subclasses supply the tabs, the
 * action bar and the tab divider view.
 */
package com.nd.hy.android.platform.course.core.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.lifecycle.ActivityEvent;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.inject.CourseStudyComponent;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.OpenResourceInfo;
import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.platform.course.core.model.PlayResParam;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher;
import com.nd.hy.android.platform.course.core.player.listener.FrontChangeService;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseToolbarActivity;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.StudyEvents;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.platform.course.core.views.content.LecturerDialogFragment;
import com.nd.hy.android.platform.course.core.views.widget.AppBarManager;
import com.nd.hy.ele.common.widget.lazyviewpager.LazyViewPager;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 类描述：课程学习Activity <br>
 */
public abstract class BaseCourseStudyActivity extends BaseToolbarActivity implements CourseStudyContract.View,
        StudyEvents, AppBarManager {

    /**
     * Preference key for whether studying over a non-Wi-Fi network is allowed. It lives in the
     * SP_ENABLE_NON_WIFI file, is read in onBaseCreate and is written back in onPause.
     */
    public static final String EXTRA_NON_WIFI = "play_video_non_wifi";

    private static final  String TAG       = BaseCourseStudyActivity.class.getSimpleName();


    /**
     * Preference file that maps the key user id plus course id to the uuid of the resource last
     * opened in the embedded player; saveStudyRecord writes it.
     */
    public static final  String SP_STUDY_RECORD            = "hy_cs_study_record";
    /**
     * Preference file read by refreshTabCount: a true value stored under user id plus course id
     * hides the red dot on a counted tab.
     */
    public static final  String SP_HAS_SHOW_EXAM_DOT       = "has_show_exam_dot";

    private static final String PLATFORM_CATALOG           = "platformCatalog";
    public static final  String COURSE_ID                  = "courseId";
    public static final  String COURSE_INFO                = "courseInfo";
    public static final  String COURSE_STUDY_CONFIGURATION = "courseStudyConfiguration";

    public static final  String SP_ENABLE_NON_WIFI = "hy_cs_study_play_video_non_wifi";
    /**
     * Key under which onSaveInstanceState saves the tab item list and under which initFields reads
     * it back from the extra data.
     */
    public static final  String STUDY_TAB_ITEMS    = "studyTabItems";

    /** 显示红点的Tab对应的Fragment类型 */
    Class showDotFragment;

    /**
     * Receives ActivityEvent.DESTROY in onDestroy. Because it is a BehaviorSubject, a subscriber
     * that arrives late still gets the last event.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    protected CourseStudyContract.Presenter mPresenter;

    @Restore("courseId")
    String mCourseId;

    @Restore("courseInfo")
    PlatformCourseInfo mCourseInfo;

    @Restore("platformCatalog")
    PlatformCatalog mRootCatalog;

    List<StudyTabItem>     mStudyTabItems;

    @Restore("courseStudyConfiguration")
    CourseStudyConfiguration mConfiguration;

    StateViewManager mViewManager;

    TabLayout                   mTabs;
    LazyViewPager mViewpager;
    CoordinatorLayout           mMainContent;
    CollapsingToolbarLayout     mCollapsingToolbarLayout;
    ImageView                   mCourseImage;
    private Handler mHandler = new Handler();
    View                        mPlayerBackground;

    LinearLayout mLlTabs;
    @Inject
    IUserRecordPolicy mUserRecordPolicy;
    /** Tab与内容页Fragment的适配器 **/
    StudyTabPagerAdapter mTabPagerAdapter;
    @Inject
    ICourseStudyPolicy mCourseStudyPolicy;

    /**
     * Starts true, so a first course update in normal mode counts as a change and makes the app
     * bar collapsible. A first update in single-resource mode changes nothing about the bar.
     */
    boolean                     mIsSingleResMode          = true;
    /**
     * Guards the one-time catalog bind and request that onCourseUpdate makes in single-resource
     * mode.
     */
    boolean                     mHasCatalogInit           = false;
    boolean                     mHasBindCatalogs;
    boolean                     mHasCatalogRecordInit     = false;
    /**
     * Set by the presenter through setReCreateFlag. When it is true, onStart asks the presenter to
     * bind course info again.
     */
    boolean                     mReCreate                 = false;
    @Restore
    private boolean             isAnalytics;
    LinearLayout                llContent;

    private boolean mIsFromDB;
    /**
     * Set on the first autoPlay that finds a catalog, so a resource is chosen for auto-play at
     * most once per activity instance.
     */
    private boolean             isAutoPlayed;
    /**
     * Set when autoPlay runs before any catalog has arrived, so that onCatalogUpdate calls
     * autoPlay again once the catalog is stored.
     */
    private boolean isWaitForCatalog;
    private CompositeSubscription mSubscriptions;
    PlatformActionRule mPlatformActionRule;

    // Toolbar相关
    Toolbar mToolbar;
    AppBarLayout mAppBar;
    ViewPager.OnPageChangeListener  mOnPageChangeListener;


    CourseStudyExpander mCourseStudyExpander;

    public BaseCourseStudyActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    CoursePlayerLauncher mCoursePlayerLauncher;
    FrameLayout mFlStateView;
    /**
     * Scroll flags the collapsing toolbar had in the layout. initFields captures them so
     * setAppBarLayoutShrinkable(true) can put them back after they were set to zero.
     */
    int         mAppBarScrollFlags;

    /**
     * Request code checked in onActivityResult; only results that carry it are forwarded as the
     * authorize callback event.
     */
    private static final int SHARE_WEIBO_REQUEST_CODE = 5668;

    /**
     * Forwards a share result as the application event event_authorize_callback, with the request
     * code, result code and intent packed into a map. Results with any other request code only
     * reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode == SHARE_WEIBO_REQUEST_CODE) {
            MapScriptable<String, Object> map = new MapScriptable<>();
            map.put("share_request_code",requestCode);
            map.put("share_result_code",resultCode);
            map.put("share_data",data);
            AppFactory.instance().triggerEvent(this,"event_authorize_callback",map);
        }
    }

    /**
     * Pads get a separate layout. initFields looks up different views on the same isPad check,
     * ll_content on pads and fl_state_view on phones, so each layout has to provide the ids used
     * on its side.
     */
    @Override
    protected int getLayoutId() {
        return CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_activity_course_study : R.layout.ele_cs_activity_course_study;
    }

    /**
     * Runs before afterCreate. It copies the stored non-Wi-Fi choice into the restored
     * configuration and applies a custom theme only when the configured style id is non-zero; with
     * a null configuration both steps are skipped.
     */
    @Override
    protected void onBaseCreate(Bundle state) {
        super.onBaseCreate(state);
        if (mConfiguration != null) {
            mConfiguration.setEnableStudyOnNonWifi(isEnabledStudyNonWifi());
            if (mConfiguration.getStudyActivityStyle() != 0) {
                setTheme(mConfiguration.getStudyActivityStyle());
            }
        }
    }

    /**
     * The order here matters. Any running course player is stopped through the bus, then the
     * activity registers with MethodBridge so its exported and event methods can be reached, and
     * only then is the injection component checked. If the component is missing, the activity
     * finishes before any field or the presenter is created.
     */
    @Override
    protected void afterCreate(Bundle bundle) {

        Log.d("Course", "afterCreate, isReady = " + AppContextUtil.isReady());
        CourseCoreAnalyticsUtil.ele2CourseEnterCourse(mCourseId);

        // 停止正在运行的课程播放器
        EventBus.postEvent("com.nd.hy.android.platform.course.CoursePlayerLauncherStop");

        MethodBridge.registerAnnotatedClass(this);

        if (isCourseStudyComponentNull()){
            Log.e("Course", "courseStudyComponent is null, finish activity");
            finish();
            return;
        }

        initFields(bundle);
        initPresenter();
    }

    /**
     * The presenter gets this activity as its view and starts at once. Because it is created after
     * initFields, its callbacks find all views already looked up.
     */
    private void initPresenter() {
        mPresenter = new CourseStudyPresenter(mCourseId, getDataManager(), applyIoSchedulers(), this);
        mPresenter.start();
    }

    /**
     * When a component exists, injection fills mUserRecordPolicy and mCourseStudyPolicy. If no
     * study policy was injected, createPolicy later falls back to SimpleCourseStudyPolicy.
     */
    protected void initFields(Bundle bundle) {
        CourseStudyComponent courseStudyComponent = CourseStudyComponent.Instance.get();
        if (courseStudyComponent != null) {
            courseStudyComponent.inject(this);
        }


        mCoursePlayerLauncher = new CoursePlayerLauncher(this);

        mTabs = (TabLayout) findViewFromId(R.id.tab_course_study);
        mAppBar = (AppBarLayout) findViewFromId(R.id.abl_course_study);
        mViewpager = (LazyViewPager) findViewFromId(R.id.vp_course_study);
        mMainContent = (CoordinatorLayout) findViewFromId(R.id.main_content);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewFromId(R.id.ctb_course_study);
        // Saved before anything changes the flags. setAppBarLayoutShrinkable(true) and
        // isAppBarLayoutShrinkable depend on this original value.
        mAppBarScrollFlags =
                ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).getScrollFlags();
        mCourseImage = (ImageView) findViewFromId(R.id.sdv_cover);
        mPlayerBackground = (View) findViewFromId(R.id.player_background);
        mLlTabs =(LinearLayout)findViewFromId(R.id.ll_tabs_parent);

        // On pads the state views are laid over the content LinearLayout. On phones they go into a
        // dedicated FrameLayout, whose height setHeaderSize later fits below the header.
        StateViewManager.Builder builder;
        if(CourseDeviceModeUtil.isPad()){
            llContent = (LinearLayout) findViewFromId(R.id.ll_content);
            builder = StateViewManager.with(llContent);
        }else {
            mFlStateView = (FrameLayout)findViewFromId(R.id.fl_state_view);
            builder = StateViewManager.in(mFlStateView);
        }
        // Retry goes straight to the presenter. The listener is wired before mPresenter exists,
        // which works because it only runs on a later user tap.
        mViewManager = builder.showModel(StateViewManager.SHOW_MODE_CENTER).retry(new RetryListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRetry() {

                mPresenter.retry();
            }
        }).build();

        createPolicy();
        // Tab items are restored only when the extra data bundle carries STUDY_TAB_ITEMS;
        // otherwise mStudyTabItems keeps its current value.
        Bundle data = getExData(bundle);
        if (data != null) {
            if (data.containsKey(STUDY_TAB_ITEMS)){
                mStudyTabItems =Parcels.unwrap(data.getParcelable(STUDY_TAB_ITEMS));
            }
        }
        if(!CourseDeviceModeUtil.isPad()){
            setHeaderSize();
        }
        setCover();
        setActionBar();
        // When the configuration enables single-resource mode, the header starts pinned open;
        // otherwise the title analytics event is sent. mConfiguration is dereferenced here without
        // a null check, so it has to be present by this point.
        if (mConfiguration.isEnableSingleResource()) {
            setAppBarLayoutShrinkable(false);
        } else {
            setTitle();
        }
    }

    /**
     * Returns true when no CourseStudyComponent is registered. In that case it also calls onInit
     * on the lazily loaded component when AppFactory returns one, and the caller then finishes the
     * activity.
     */
    private boolean isCourseStudyComponentNull() {

        CourseStudyComponent courseStudyComponent = CourseStudyComponent.Instance.get();
        if (courseStudyComponent == null) {
            ComponentBase base = AppFactory.instance().getComponent(LazyLoad.getComponentId());
            if (base != null) {
                base.onInit();
            }
            return true;
        }

        return false;
    }

    /**
     * 创建课程学习状态策略
     */
    private void createPolicy() {
        // Keeps an injected policy and falls back to SimpleCourseStudyPolicy only when none was
        // supplied. In either case the policy receives this activity's support FragmentManager.
        if (mCourseStudyPolicy == null) {
            mCourseStudyPolicy = new SimpleCourseStudyPolicy();
        }
        mCourseStudyPolicy.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * The header height comes from the configuration when it is set, and otherwise from an 8:15
     * ratio of the layout width. For example, a width of 1080 px gives 1080 * 8 / 15 = 576 px. On
     * phones the state view then takes the rest of the display: with a 1920 px display height it
     * gets 1920 - 576 = 1344 px.
     */
    private void setHeaderSize() {
        ViewGroup.LayoutParams layoutParams = mCollapsingToolbarLayout.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);

        if (mConfiguration != null && mConfiguration.getCollapsingToolbarHeight() != 0) {
            layoutParams.height = mConfiguration.getCollapsingToolbarHeight();
        } else {
            layoutParams.height = layoutParams.width * 8 / 15;
        }

        mCollapsingToolbarLayout.setLayoutParams(layoutParams);

        if (mFlStateView != null){
            ViewGroup.LayoutParams params = mFlStateView.getLayoutParams();
            params.height = dm.heightPixels - layoutParams.height;
            mFlStateView.setLayoutParams(params);
        }
    }

    protected void setCover() {

        // On pads the cover image takes the configured collapsing toolbar height.
        if(CourseDeviceModeUtil.isPad()){
            ViewGroup.LayoutParams layoutParams = mCourseImage.getLayoutParams();
            layoutParams.height = mConfiguration.getCollapsingToolbarHeight();
        }
        // The image is loaded only when the URL is non-empty, both views exist and, on API 17 and
        // later where isDestroyed exists, the activity is not destroyed. Starting the load also
        // turns the header background white.
        if (mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.getImageUrl())
                && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) && mCourseImage != null
                && mCollapsingToolbarLayout != null) {
            Glide.with(this)
                            .load(mCourseInfo.getImageUrl())
                            .into(mCourseImage);
            mCollapsingToolbarLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Zero scroll flags pin the header. Passing false also expands the bar first, so it is not
     * left collapsed once it can no longer scroll back; passing true restores the flags captured
     * in initFields.
     */
    protected void setAppBarLayoutShrinkable(boolean able) {
        if (able) {
            ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).setScrollFlags(mAppBarScrollFlags);
        } else {
            mAppBar.setExpanded(true);
            ((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).setScrollFlags(0);
        }
    }

    /**
     * Despite its name, this method only sends the course detail analytics event. The flag limits
     * the event to the first call that has course info.
     */
    protected void setTitle() {
        if (mCourseInfo != null) {
            String title = mCourseInfo.getTitle();
            // 防止重复统计
            if (!isAnalytics){
                isAnalytics = true;
                String courseId = mCourseInfo.getCourseId();
                CourseCoreAnalyticsUtil.ele2CourseDetail(courseId, title);
            }
        }
    }

    /**
     * Persists the in-memory non-Wi-Fi choice, so a change made to mConfiguration during the
     * session carries into the next onBaseCreate. It then tells the front-change listener that the
     * screen paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mConfiguration != null) {
            setEnableStudyOnNonWifi(mConfiguration.isEnableStudyOnNonWifi());
        }
        if(FrontChangeService.get() != null){
            FrontChangeService.get().onFrontPause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Course info is bound again only after the presenter has reported a recreation.
        if (mReCreate) {
            mPresenter.bindCourseInfo();
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Registration with MethodBridge is repeated on every resume, in addition to the one in
        // afterCreate. The download helper's task filter and document type are refreshed from the
        // user record policy each time.
        MethodBridge.registerAnnotatedClass(this);
        if (mUserRecordPolicy != null) {
            Log.d("StudyContent", "setTaskFilter = " + mUserRecordPolicy.getTaskFilter());
            DownloadHelper.setTaskFilter(mUserRecordPolicy.getTaskFilter());
            DownloadHelper.setDocType(mUserRecordPolicy.getDocType());
        }
        if(FrontChangeService.get() != null){
            FrontChangeService.get().onFrontResume();
        }
    }

    /**
     * Returns false when nothing has been stored yet.
     */
    private boolean isEnabledStudyNonWifi() {
        return getSharedPreferences(SP_ENABLE_NON_WIFI, Context.MODE_PRIVATE).getBoolean(EXTRA_NON_WIFI, false);
    }

    /**
     * commit writes synchronously, so the value is on disk before onPause returns.
     */
    private void setEnableStudyOnNonWifi(boolean value) {
        getSharedPreferences(SP_ENABLE_NON_WIFI, Context.MODE_PRIVATE).edit().putBoolean(EXTRA_NON_WIFI, value)
                .commit();
    }

    /**
     * The expander is created once, bound to the two expand container ids and to the course info
     * known at that moment; later calls do nothing. onCourseUpdate and the other expander calls in
     * this class depend on this having run.
     */
    @Override
    public void initCourseStudyExpander() {
        if (mCourseStudyExpander == null) {
            mCourseStudyExpander = CourseStudyExpander.start(this,
                    mConfiguration,
                    R.id.fr_expand_entry,
                    R.id.fr_expand_dialog,
                    mCourseInfo
            );
        }
    }

    /**
     * Handles every course info refresh: it stores the info, lets the subclass rebuild the tabs,
     * and then reacts only to a change in single-resource state. For example, going from single to
     * normal mode restores the scroll flags and reselects the default tab, while an unchanged
     * state is only logged.
     */
    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {

        mCourseInfo = platformCourseInfo;
        setStudyTabs(platformCourseInfo);

        boolean isSingleResMode = platformCourseInfo.isSingleResource();

        if (isSingleResMode && !mIsSingleResMode) {
            mIsSingleResMode = true;
            setAppBarLayoutShrinkable(false);
            setDefaultTabItem();
        } else if (!isSingleResMode && mIsSingleResMode) {
            mIsSingleResMode = false;
            setAppBarLayoutShrinkable(true);
            setDefaultTabItem();
        } else {
            Log.d(TAG, "mIsSingleResMode is not changed");
        }

        // isSingleResourceMode also requires the configuration flag. With that flag off, the title
        // event is sent even for a single-resource course.
        if (!isSingleResourceMode()) {
            setTitle();
        }

        // A single-resource course needs its catalog. The bind and the first request happen once,
        // guarded by mHasCatalogInit.
        if (isSingleResMode && !mHasCatalogInit) {
            mHasCatalogInit = true;
            mPresenter.bindCatalogs();
            requestCatalogs();
        }
        // The cover is refreshed after the mode handling; other components then learn of the
        // refresh through the bus and through the expander.
        setCover();
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCourseInfo");
        mCourseStudyExpander.onCourseUpdate(platformCourseInfo);
    }

    @Override
    public boolean onBeforeCourseError(Throwable throwable) {
        return mCourseStudyExpander.onBeforeCourseError(throwable);
    }

    /**
     * Called at the start of every onCourseUpdate with the new info, before any default tab is
     * selected.
     */
    protected abstract void setStudyTabs(PlatformCourseInfo platformCourseInfo) ;

    /**
     * Selects the tab whose id equals the configured default id; a configured id of zero or below
     * turns this off. The loop does not stop at a match, so when ids repeat, the last matching tab
     * wins.
     */
    protected  void setDefaultTabItem() {

        if (mConfiguration.getDefaultSelectedTabId()>0 && !mTabPagerAdapter.getTabItems().isEmpty()) {
            for (int i = 0; i < mTabPagerAdapter.getTabItems().size(); i++) {
                if (mConfiguration.getDefaultSelectedTabId() == mTabPagerAdapter.getTabItems().get(i).getId()) {
                    mViewpager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * 设置默认定位的tab
     */
    protected  void setDefaultTabItem(String title) {

        // Compares each tab's localized title with the given text. The last matching tab is
        // selected, and when nothing matches the pager stays where it is.
        if (!mTabPagerAdapter.getTabItems().isEmpty()) {
            for (int i = 0; i < mTabPagerAdapter.getTabItems().size(); i++) {
                if (getString(mTabPagerAdapter.getTabItems().get(i).getTitleResId()).equals(title)) {
                    mViewpager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * 更新Tab上显示的数量
     */
    protected synchronized void refreshTabCount(Class<? extends Fragment> tabFragmentClazz,
            int count) {
        // Updates the title and red dot of every tab whose fragment class equals tabFragmentClazz.
        // Tabs without a custom view, a title view or a dot view are skipped.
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
                        TextView tvTitle = (TextView) view.findViewById(R.id.ele_cs_tab_name);
                        ImageView tabDot = (ImageView) view.findViewById(R.id.ele_cs_tab_dot);
                        if(tabDot != null && tvTitle != null) {
                            // Counts from 0 to 99 are shown as they are. Negative values and
                            // values over 99 all show "99+".
                            if (count >= 0 && count <= 99) {
                                tvTitle.setText(String.format("%s%s", mTabPagerAdapter.getPageTitle(i), getString(R.string.ele_cs_tab_count, String.valueOf(count))));
                            } else {
                                tvTitle.setText(String.format("%s%s", mTabPagerAdapter.getPageTitle(i), getString(R.string.ele_cs_tab_count, "99+")));
                            }
                            // The dot shows unless true is stored under user id plus course id in
                            // this preference file. When the dot shows, the fragment class is kept
                            // in showDotFragment.
                            SharedPreferences resourceShared =
                                    getSharedPreferences(SP_HAS_SHOW_EXAM_DOT, Context.MODE_PRIVATE);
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
    }

    /**
     * The content and the tab parent appear at once; the tab strip, the divider and the pager
     * follow after the delay. Nothing is scheduled if the strip is already visible. All pending
     * handler work is removed first, so repeated calls keep only the latest delay.
     */
    protected void showTabsDelayed(long millisecs) {

        showContent();
        mLlTabs.setVisibility(View.VISIBLE);
        if (mTabs == null || mTabs.getVisibility() == View.VISIBLE) {
            return;
        }


        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // Checked again because the strip may have become visible between posting and
                // running.
                if (mTabs != null && mTabs.getVisibility() != View.VISIBLE) {
                    mTabs.setVisibility(View.VISIBLE);
                    View tabsLine = getTabsLine();
                    if(tabsLine != null) {
                        tabsLine.setVisibility(View.VISIBLE);
                    }
                    mViewpager.setVisibility(View.VISIBLE);
                }
            }
        }, millisecs);

    }

    /**
     * The expander gets the first chance to claim the error. Otherwise the error view is shown
     * only while the tab container is gone, so a course error that arrives after content is on
     * screen leaves that content in place.
     */
    @Override
    public void onCourseError(Throwable throwable) {

        if (!onBeforeCourseError(throwable)) {
            if(mLlTabs.getVisibility() == View.GONE)
            ErrorHandlerUtil.handlerErrorView(throwable, mViewManager);
        }
    }

    @Override
    public void setReCreateFlag(boolean isRecreate) {

        mReCreate = isRecreate;
    }

    @Override
    public void showToast(String msg) {

        showMessage(msg);
    }

    @Override
    public void showToast(int msgId) {

        showMessage(msgId);
    }

    /**
     * Finishes only when a custom back icon is configured, that is, a non-zero resource id;
     * otherwise the call has no effect.
     */
    @Override
    public void backPressed() {
        int resIcBack = mConfiguration.getCustomBackIcon();
        if (resIcBack  != 0){
            finish();
        }
    }

    /**
     * Unlike onCourseError, this method always shows the error view and hides the tab container,
     * which also lets later onCourseError calls show their errors.
     */
    @Override
    public void showError(Throwable throwable) {
        ErrorHandlerUtil.handlerErrorView(throwable, mViewManager);
        mLlTabs.setVisibility(View.GONE);
    }

    @Override
    public void redirect(String cmpLink) {
        CourseGoPageUtil.goPage(this, cmpLink);
    }

    @Override
    public void showLoading() {
        mViewManager.showLoading();

    }

    @Override
    public void showContent() {
        mViewManager.showContent();

    }

    /**
     * Stores the catalog for the exported getter and for resource lookups, tells listeners, and
     * resumes an auto-play that was waiting for a catalog.
     */
    @Override
    public void onCatalogUpdate(PlatformCatalog platformCatalog) {

        mRootCatalog = platformCatalog;

        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCatalog");
        mCourseStudyExpander.onCatalogUpdate(platformCatalog);

        if (isWaitForCatalog) {
            autoPlay(mCourseInfo);
        }
    }

    @Override
    public boolean onBeforeCatalogError(Throwable throwable) {
        return mCourseStudyExpander.onBeforeCatalogError(throwable);
    }

    /**
     * Unless the expander intercepts the error, its message is shown as a toast and the expander
     * is informed.
     */
    @Override
    public void onCatalogError(Throwable throwable) {

        if (!onBeforeCatalogError(throwable)) {
            showToast(throwable.getMessage());
            mCourseStudyExpander.onCatalogError(throwable);
        }
    }

    /**
     * A pinned header has zero scroll flags, so collapse and expand requests are ignored while it
     * is pinned.
     */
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

    private boolean isAppBarLayoutShrinkable() {
        return (((AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams()).getScrollFlags() != 0);
    }

    /**
     * Returns the window height minus the current app bar height. For example, a 1920 px decor
     * view and a 600 px app bar leave 1320 px.
     */
    @Override
    public int getVisibleHeightForRecyclerViewInPx() {
        int windowHeight = getWindow().getDecorView().getHeight();
        int appBarHeight = mAppBar.getHeight();
        return windowHeight - appBarHeight;
    }

    /**
     * This and the following item and resource methods forward to mCourseStudyPolicy, which is
     * either the injected policy or the default one set in createPolicy.
     */
    @Override
    public int getItemLayoutId(ItemType itemType) {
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

    /**
     * Bus receiver. The dialog gets the main content height minus the header height as its size
     * argument; for example, 1800 - 576 = 1224 px.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.showLecturerDialog")
    private void showLecturerDialog(CourseCatalog.CatalogExtraVo extraVo) {
        LecturerDialogFragment.showDialog(getSupportFragmentManager(),
                extraVo,
                mMainContent.getMeasuredHeight() - mCollapsingToolbarLayout.getMeasuredHeight());
    }

    /**
     * Every finish, including the early one in afterCreate, plays the course study enter and exit
     * animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ele_cs_anim_course_study_enter, R.anim.ele_cs_anim_course_study_exit);
    }

    /**
     * While the embedded player runs, the back press goes to the player. Only otherwise does the
     * exit analytics event fire and the activity handle back normally.
     */
    @Override
    public void onBackPressed() {
        if (mCoursePlayerLauncher != null && mCoursePlayerLauncher.isRunning()) {
            mCoursePlayerLauncher.onBackPressed();
        } else {
            CourseCoreAnalyticsUtil.ele2CourseOutPageAnyway(mCourseId);
            super.onBackPressed();
        }
    }

    /**
     * Called from initFields after setCover and before the single-resource check.
     */
    protected abstract void setActionBar();

    /**
     * The tab items are saved for initFields to restore. The support library's fragment state key
     * is overwritten with null, so the FragmentManager does not restore old fragments when the
     * activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mStudyTabItems != null) {
            outState.putParcelable(STUDY_TAB_ITEMS, Parcels.wrap(mStudyTabItems));
        }
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        CourseCoreAnalyticsUtil.ele2CourseExit();
        finish();
        return false;
    }

    /**
     * Drops pending delayed tab reveals, clears the Glide request on the cover, removes the page
     * listener and unregisters from MethodBridge. It also emits DESTROY and notifies the
     * front-change listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mCourseImage != null) {
            Glide.clear(mCourseImage);
        }
        if (mViewpager != null && mOnPageChangeListener != null) {
            mViewpager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        MethodBridge.unregisterAnnotatedClass(this);
        if(FrontChangeService.get() != null) {
            FrontChangeService.get().onFrontDestroy();
        }
    }

    /**
     * Opens the last studied resource at most once. Without a catalog it only sets
     * isWaitForCatalog and returns, leaving onCatalogUpdate to call it again.
     */
    @Override
    public void autoPlay(PlatformCourseInfo courseInfo) {
        mCourseInfo = courseInfo;
        if(mRootCatalog == null) {
            isWaitForCatalog = true;
            return;
        }
        ExtendData platformCatalogExtend = mRootCatalog.getExtData();
        Object lastStudy = platformCatalogExtend.get("courseCatalog_last_study_resource");
        Object lastStudyType = platformCatalogExtend.get("courseCatalog_last_study_resource_type");
        // 只自动打开一次
        if (!isAutoPlayed) {
            isAutoPlayed = true;
            if ((lastStudy != null)) {
                PlatformResource lastStudyResource = (PlatformResource) lastStudy;
                // 仅在课程状态码为20且上次学习的是视频时按自动播放配置打开
                int statusCode = (Integer) courseInfo.getExData().get("course_status_code");
                // The auto-play setting comes from a key-value provider. Type 1 plays on any
                // network and type 2 plays only on Wi-Fi; a missing provider or any other value
                // means no auto-play. For example, with status 20, a last type of VIDEO and
                // setting 2 on mobile data, nothing opens.
                IKvDataProvider dataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.social.appsetting.GetAutoPlayConfig");
                Integer type = null;
                if(dataProvider != null){
                    type = dataProvider.getInt("GetAutoPlayConfig");
                }
                if((statusCode == 20) &&
                        (lastStudyType == ResourceType.VIDEO || lastStudyType == ResourceType.NDR_VIDEO)&&
                        (   type != null &&( type == 1 ||
                                        type == 2 && (NetworkUtil.getConnectivityStatus(this) == NetworkType.TypeWifi )))){
                    openResource(lastStudyResource);
                }
            }
        }
    }

    /**
     * Methods marked ExportMethod can be called by name through MethodBridge once
     * registerAnnotatedClass has run. This one asks the presenter for catalogs.
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.RequestCatalog")
    public void requestCatalogs() {
        mPresenter.requestCatalogs();
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCourseInfo")
    public PlatformCourseInfo getPlatformCourseInfo() {
        return mCourseInfo;
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.GetCatalog")
    public PlatformCatalog getPlatformCatalog() {
        return mRootCatalog;
    }

    /**
     * True only when the configuration enables single-resource mode and the last course update
     * reported a single-resource course.
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.IsSingleResourceMode")
    protected boolean isSingleResourceMode() {
        return mConfiguration.isEnableSingleResource() && mIsSingleResMode;
    }

    /**
     * Refreshes catalog records and tells the expander only while no resource is playing; calls
     * made during playback are dropped.
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.OnRefreshStudyRecord")
    private void updateStudyRecord(PlatformResource platformResource, boolean isNotifyCatalog) {

        if (!mCoursePlayerLauncher.isRunning()) {
            notifyCatalogStudyRecord(platformResource, isNotifyCatalog);

            mCourseStudyExpander.onRecordResource(platformResource);
        }
    }

    /**
     * A null resource or an empty uuid is skipped. Otherwise the catalog update is requested
     * through MethodBridge by uuid.
     */
    private void notifyCatalogStudyRecord(PlatformResource platformResource, boolean isNotifyCatalog) {
        if (platformResource != null) {
            String uuid = platformResource.getUuid();
            if (!TextUtils.isEmpty(uuid)) {
                MethodBridge.call("com.nd.hy.android.platform.course.updateCatalogStudyRecord", uuid, isNotifyCatalog);
            }
        }
    }

    @ExportMethod(name = "com.nd.hy.android.platform.course.getCourseStudyExpander")
    private CourseStudyExpander getCourseStudyExpander() {
        return mCourseStudyExpander;

    }

    /**
     * Central open path, where a location of -1 means no start position. Analytics fire first on
     * every call. If the resource is already opening, it only gets a SeekTo event, and only when a
     * location is given.
     */
    @ExportMethod(name = "com.nd.hy.android.platform.course.openResource")
    private void openResource(PlatformResource resource, long location) {
        if (resource.getType() == ResourceType.EXERCISE || resource.getType() == ResourceType.NDR_EXERCISE) {
            CourseCoreAnalyticsUtil.ele2CoursePracticeClick(mCourseId, resource.getCatalogId(), "");
        } else {
            CourseCoreAnalyticsUtil.ele2CourseViewelecontentClick(mCourseId, resource.getResourceId(), resource.getCatalogId(), "");
        }

        resource.setLocation(location);

        // 当点开资源和所要打开的资源相同, 则不重新打开
        if (!mCoursePlayerLauncher.isResourceOpening(resource)) {
            // type为空时从目录中查找对应资源
            if (resource.getType() == null) {
                // A depth-first catalog search supplies the full resource. If nothing matches, the
                // method goes on with the null type and logs a warning.
                PlatformResource tempRes = getPlatformResource(mRootCatalog, resource.getUuid());
                if (tempRes != null) {
                    resource = tempRes;
                } else {
                    Log.w(TAG, "open resource(" + resource.getUuid() + ") with empty type!");
                }
            }
            // The expander can veto the open here, before any download check or player start.
            boolean ok = mCourseStudyExpander.onBeforeResourceAction(OnResourceListener.Action.OPEN, resource);
            if (!ok) {
                return;
            }

            // If the helper reports the downloaded file missing, the task is deleted and the
            // method runs again with the same resource and location. The content list is then
            // asked to refresh, and the user is told that the file was deleted.
            DownloadTask downloadTask = DownloadHelper.getDownloadTask(resource.getType(), resource.getUuid());
            if (!DownloadHelper.checkDownloadFileExist(downloadTask)) {
                DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);

                openResource(resource, location);
                EventBus.postEvent("com.nd.hy.android.platform.course.RefreshContentList");
                showMessage(getString(R.string.ele_cs_download_file_deleted, downloadTask.getTitle()));
            } else {
                EventBus.postEvent("com.nd.hy.android.platform.course.AfterOpenResource", resource);
                ResourceType resourceType = resource.getType();
                // Panorama resources leave this screen for an external player and never use the
                // embedded launcher.
                if (resourceType == ResourceType.PANORAMA) {
                    playPanoramaResource(resource, resourceType);
                } else if (mCourseStudyPolicy.isSupportOpenResource(resource)
                        && mCoursePlayerLauncher.isSupport(resource.getType())) {
                    String id = resource.getResourceId();
                    String name = resource.getTitle();
                    String type = String.valueOf(resource.getOriginalType());
                    CourseCoreAnalyticsUtil.ele2CoursePlay(id, name, type);
                    // Only resources that the embedded player will handle are recorded as last
                    // studied.
                    saveStudyRecord(resource);

                    mCoursePlayerLauncher.setPlayerBackground(mPlayerBackground);
                    // miniWidth and miniHeight are static. The cover size taken on the first open
                    // is reused by later opens, and by other instances in the same process, as
                    // long as neither value is zero.
                    if (miniWidth == 0 || miniHeight == 0) {
                        miniWidth = mCourseImage.getWidth();
                        miniHeight = mCourseImage.getHeight();
                    }

                    CoursePlayerLauncher.ConfigBuilder configBuilder = new CoursePlayerLauncher.ConfigBuilder()
                            .setContainerId(R.id.player_container)
                            .setPlatformCourseInfo(mCourseInfo)
                            .setPlatformResource(resource)
                            .setMiniSize(miniWidth, miniHeight)
                            .setFullScreen(mConfiguration.getFullScreenType())
                            .setScaleType(mConfiguration.getScaleTypePlayer())
                            .setUserId(mUserRecordPolicy.getUserId())
                            .setReaderFitWidth(mConfiguration.isEnableReaderFitWidth())
                            .setExercisePlayer(mConfiguration.getExercisePlayer());
                    // Only video and document types get a plugin path; other supported types leave
                    // it unset.
                    if (resource.getType() == ResourceType.VIDEO || resource.getType() == ResourceType.NDR_VIDEO) {
                        configBuilder.setPluginPath(mConfiguration.getVideoPluginPath());
                    } else if (resource.getType() == ResourceType.DOCUMENT || resource.getType()
                            == ResourceType.NDR_DOCUMENT) {
                        configBuilder.setPluginPath(mConfiguration.getReaderPluginPath());
                    }
                    // -1 starts the player without a position; any other value is passed as the
                    // start location.
                    if (location == -1) {
                        mCoursePlayerLauncher.start(configBuilder.build());
                    } else {
                        mCoursePlayerLauncher.start(configBuilder.build(), location);
                    }
                } else {
                    // An unsupported resource stops the embedded player, is stored as the
                    // launcher's unsupported config and is offered to the policy. The expander
                    // hears of the open only when the policy accepted the resource.
                    if (mCoursePlayerLauncher.isRunning()) {
                        mCoursePlayerLauncher.stop();
                    }
                    CoursePlayerLauncher.Config config = new CoursePlayerLauncher.Config();
                    config.setPlatformResource(resource);
                    mCoursePlayerLauncher.setUnSupportResourceConfig(config);
                    if (mCourseStudyPolicy.openUnsupportedResource(this, resource)) {
                        mCourseStudyExpander.onResourceAction(OnResourceListener.Action.OPEN, resource);
                    } else {
                        showMessage(R.string.ele_cs_unknown_resource_player);
                    }


                }
            }
        } else {
            if (location != -1) {
                OpenResourceInfo openResourceInfo = new OpenResourceInfo(mCourseId, resource.getResourceId(), location);
                EventBus.postEvent("com.nd.hy.android.platform.course.SeekTo", openResourceInfo);
            }
        }

    }

    /**
     * 播放全景资源
     */
    private void playPanoramaResource(PlatformResource resource, ResourceType resourceType) {
        // Panorama playback needs a download task with files; without them the download-first
        // message is shown. The first downloaded file supplies the path, and its extra data picks
        // mediaType: 1 for panorama_photo, 2 for panorama_video, and the default for any other
        // value. The parameters are sent to the external player as JSON inside a component page
        // link.
        DownloadTask downloadTask = DownloadHelper.getDownloadTask(resourceType, resource.getUuid());
        if (downloadTask == null) {

            showMessage(R.string.ele_cs_res_download_first);
        } else {
            PlayResParam playResParam = new PlayResParam();
            List<DownloadResource> resources = downloadTask.getResources();
            if (resources == null || resources.isEmpty()) {
                showMessage(R.string.ele_cs_res_download_first);
                return;
            }
            playResParam.path = resources.get(0).getLocalPath();

            playResParam.name = resource.getTitle();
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
            String cmp = String.format("cmp://com.nd.sdp.component.el-main-player/play?play_type=vr360&play_params=%s", gson.toJson(playResParam));
            CourseGoPageUtil.goPage(this, cmp);
        }
    }

    /**
     * 在目录中获取打开的资源
     */
    private PlatformResource getPlatformResource(PlatformCatalog root, String uuid) {
        // Depth-first search: a node's own resources are checked before its children, and the
        // first match in that order is returned. A null root or no match gives null.
        if (root == null) {
            return null;
        }
        if (root.getResources() != null && !root.getResources().isEmpty()) {
            for (PlatformResource resource : root.getResources()) {
                if (uuid.equals(resource.getUuid())) {
                    return resource;
                }
            }
        }
        if (root.getChildren() != null && !root.getChildren().isEmpty()) {
            for (PlatformCatalog platformCatalog : root.getChildren()) {
                PlatformResource platformResource = getPlatformResource(platformCatalog, uuid);
                if (platformResource != null) {
                    return platformResource;
                }
            }
        }
        return null;
    }

    /**
     * Stores the opened resource's uuid under user id plus course id; for example, user u1 and
     * course c9 give the key u1c9. A later open overwrites it.
     */
    private void saveStudyRecord(PlatformResource platformResource) {
        SharedPreferences resourceShared = getSharedPreferences(SP_STUDY_RECORD, Context.MODE_PRIVATE);
        resourceShared.edit().putString(mUserRecordPolicy.getUserId() + mCourseId, platformResource.getUuid())
                .commit();

    }

    /**
     * Shared by all instances of the activity; openResource sets it.
     */
    private static int miniWidth;

    private static int miniHeight;


    /**
     * Each bus receiver below clears its sticky event before acting on it.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnCloseResource")
    private void closeResource(PlatformResource resource) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnCloseResource");

        mCourseStudyExpander.onResourceAction(OnResourceListener.Action.CLOSE, resource);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnDownloadResource")
    private void downloadResource(PlatformResource resource) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnDownloadResource");

        // The download starts only when the expander allows it.
        boolean before = mCourseStudyExpander.onBeforeResourceAction(OnResourceListener.Action.DOWNLOAD, resource);
        if (before) {
            DownloadHelper.download(mCourseInfo, resource, null);

        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.PlayerFullScreenChanged")
    private void onPlayerFullScreenChanged(boolean isFullScreen) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.PlayerFullScreenChanged");
        mCourseStudyExpander.onPlayerScreenSizeChanged(isFullScreen);
    }

    /**
     * Also reached through the stop event that afterCreate posts.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.CoursePlayerLauncherStop")
    private void onCoursePlayerLauncerStop() {
        if(mCoursePlayerLauncher != null) {
            mCoursePlayerLauncher.stop();
        }
    }

    /**
     * Opening from this event never carries a start position.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenResource")
    private void openResource(PlatformResource resource) {
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnOpenResource");
        openResource(resource, -1);
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.OnOpenResourceWithLocation")
    private void openResourceWithLocation(PlatformResourceWithLocation resource) {
        // Events for another course are ignored, and their sticky copy is left in place.
        if (mCourseId.equals(resource.getCourseId())) {
            EventBus.clearStickyEvents("com.nd.hy.android.platform.course.OnOpenResourceWithLocation");
            openResource(resource.getPlatformResource(), resource.getLocation());
        }
    }

    /**
     * 根据标题切换标签
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.SwitchTabTo")
    private void switchTabTo(MapScriptable mapScriptable) {
        // A missing map or title does nothing. Otherwise the tab with that localized title is
        // selected.
        if(mapScriptable != null  && mapScriptable.get("tabTitle") != null) {
            setDefaultTabItem((String) mapScriptable.get("tabTitle"));
        }
    }

    /** 获取用于Tab和内容页之间分隔的LineView **/
    protected abstract View getTabsLine();

}
