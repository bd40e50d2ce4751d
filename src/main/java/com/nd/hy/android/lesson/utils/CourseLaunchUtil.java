/*
 * Sets up the course module inside the host app framework and routes every page request and
 * cross-component event into it. onInit reads the component's configuration once, falls back to a
 * default for each missing service host, and starts the network client, error log and evaluation
 * settings. afterInit then subscribes the component to a fixed set of events, which receiveEvent
 * dispatches by method name. Pages are either wrapped through getPage or started directly through
 * goPage after an access check. Both course paths end in getCourseIntent, which builds the study
 * tab list and screen configuration. Static fields hold the init flags, the component URL base and
 * the current launch source, which is shared with StudyBtnFragment.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.platform.course.core.utils.DimensUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.error.log.ErrorLog;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.lesson.CourseHermesAppHelper;
import com.nd.hy.android.lesson.CourseRequestInterceptor;
import com.nd.hy.android.lesson.activity.CourseDownloadActivity;
import com.nd.hy.android.lesson.activity.CourseExerciseResultActivity;
import com.nd.hy.android.lesson.activity.CourseListActivity;
import com.nd.hy.android.lesson.activity.ELessonTestActivity;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.core.base.LazyLoad;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.fragment.StudyBtnFragment;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.player.CoursePlayerLauncher;
import com.nd.hy.android.lesson.core.player.reader.html5.WebViewActivity;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CmpUtils;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.utils.ObjectMapperWrapperUtils;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.course.data.CourseAnswerInfo;
import com.nd.hy.android.course.utils.VideoExerciseUtil;
import com.nd.hy.android.lesson.data.EleCourseClient;
import com.nd.hy.android.lesson.data.config.CourseNewSdpConfig;
import com.nd.hy.android.lesson.data.config.CoursePlatform;
import com.nd.hy.android.lesson.data.log.Logger;
import com.nd.hy.android.course.model.BizCmpParam;
import com.nd.hy.android.lesson.data.model.BizParam;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.store.CourseAiDeadlineTipInfoStore;
import com.nd.hy.android.lesson.data.store.CourseAiStudyTipInfoStore;
import com.nd.hy.android.platform.course.core.service.store.UploadExerciseProgressStore;
import com.nd.hy.android.platform.course.core.service.store.UploadNdrExerciseProgressStore;
import com.nd.hy.android.lesson.fragment.CourseChapterFragment;
import com.nd.hy.android.lesson.fragment.CourseExamFragment;
import com.nd.hy.android.lesson.fragment.CourseExerciseFragment;
import com.nd.hy.android.course.fragment.CourseInfoFragment;
import com.nd.hy.android.lesson.fragment.CourseKnowledgeFragment;
import com.nd.hy.android.lesson.fragment.CoursePKFragment;
import com.nd.hy.android.lesson.fragment.ExerciseReportContainerFragment;
import com.nd.hy.android.lesson.fragment.ScreeningsListFragment;
import com.nd.hy.android.course.inject.ECourseConfigModule;
import com.nd.sdp.android.uc.client.UcUrlConnectionClient;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 启动课程工具类
 */
public class CourseLaunchUtil {

    /**
     * Tag for the log lines written when a page parameter fails to parse in goPageDirect and
     * addNote.
     */
    private static final String TAG = CourseLaunchUtil.class.getName();

    //当无法获取到network配置中host时使用的默认值
    private static final String DEFAULT_URL_HOST = "http://auxo-gateway.example";
    /**
     * Each DEFAULT_* host is used in onInit only when the matching configured value is null or
     * empty, so a configured value always takes precedence.
     */
    private static final String DEFAULT_SERVICE_HOST = "https://business-course-gateway.example";

    /**
     * Fallback for the play error endpoint, which is handed to ErrorLog.init in initEnvironment
     * rather than to the course client.
     */
    private static final String DEFAULT_PLAY_ERROE_HOST = "http://elearning-log.example/v1/log/play/error";
    /**
     * Fallback for the video key host, which onInit passes to EleVideoHostHelper.
     */
    private static final String DEFAULT_VIDEO_KEY_HOST = "http://video-key.example";

    //新考试接口域名
    private static final String DEFAULT_EXAM_HOST = "http://elearning-exam-api.example";

    //进度计算接口域名
    private static final String DEFAULT_PROGRESSHOST = "http://elearning-learning-progress-api.example";
    /**
     * Fallback for the attendance gateway; onInit also writes the resolved value into the public
     * eAttendenceGatewayHost field.
     */
    private static final String DEFAULT_ATTENDENCE_GATEWAY_HOST = "https://e-attendence-gateway.example";

    /**
     * Fallback for the offline course host, which only reaches CoursePlatform.getOfflineCourseUrl.
     */
    private static final String DEFAULT_OFFLINE_COURSE_HOST = "https://offline-course-service.example";

    /**
     * Channel name used for most host lookups in onInit, as the default LazyLoad init key in
     * getCourseIntent, and as the key of both lazy page delegates.
     */
    public static final String KEY_E_COURSE_CHANNEL_NAME = LazyLoad.DEFAULT_COMPONENT_KEY;
    /**
     * The KEY_E_COURSE_* names are property keys passed to EleConfigPropertyUtils.getServerHost in
     * onInit; each one pairs with one DEFAULT_* fallback.
     */
    public static final String KEY_E_COURSE_BASE_HOST = "gateway_host";
    /**
     * Unlike the other host keys, this one is looked up under a literal channel name rather than
     * KEY_E_COURSE_CHANNEL_NAME.
     */
    public static final String KEY_E_COURSE_PLAY_ERROR_HOST = "play_error";
    public static final String KEY_E_COURSE_NDVIDEO_HOST = "ndvideo-key";
    public static final String KEY_E_COURSE_SERVICE_HOST = "service_host";

    public static final String KEY_E_COURSE_EXAM_NEW_HOST = "exam_new_host";

    public static final String KEY_E_COURSE_PROGRESS_HOST = "progress_host";
    public static final String KEY_E_COURSE_ATTENDENCE_GATEWAY_HOST = "attendence_gateway_host";

    public static final String KEY_E_COURSE_OFFLINE_COURSE_HOST = "offline_course_host";

    /**
     * The PAGE_NAME_* values are compared with PageUri.getPageName(); alldownloadlist is handled
     * only by goPageDirect, test only by getPage, and the others by both.
     */
    public static final String PAGE_NAME_ALL_DOWNLOAD_LIST = "alldownloadlist";
    public static final String PAGE_NAME_COURSE_LIST = "courselist";
    public static final String PAGE_NAME_LESSON = "course";
    public static final String PAGE_NAME_TEST = "test";
    public static final String PAGE_NAME_RESULT = "result";
    public static final String PAGE_NAME_OFFLINE_LESSON = "offline_course";

    /**
     * Query parameter names read from a PageUri; pos ends up as the location extra, and a
     * cata_type of "0" or "1" picks which exercise tab opens first.
     */
    public static final String PAGE_PARAM_LESSON_ID = "course_id";
    public static final String PAGE_PARAM_RESOURCE_ID = "resource_id";
    public static final String PAGE_PARAM_POS = "pos";
    public static final String PAGE_PARAM_CATA_TYPE = "cata_type";
    public static final String PAGE_PARAM_CATA_ID = "cata_id";
    public static final String PAGE_PARAM_AUTO_PLAY = "auto_play";

    /**
     * These strings serve as both the event name and the method name in registerEvent, and
     * receiveEvent matches them case-insensitively.
     */
    public static final String UC_ON_LOGIN_SUCCESS = "uc_on_login_success";
    public static final String UC_ON_LOGOUT = "uc_on_logout";
    /**
     * Property read from the component config in onInit into feedbackTemplateId, with an empty
     * string as the default.
     */
    public static final String PROPERTY_FEEDBACKTEMPLATEID = "feedbackTemplateId";
    /**
     * Cached environment; filled by onInit, or lazily by getEnvType if that is called first.
     */
    private static ProtocolConstant.ENV_TYPE mEnvType;

    /**
     * AUDIO_BG_STATIC through SHOW_TOP_MENU_MARK name component properties that onInit copies into
     * CourseNewSdpConfig, each read with its own default there.
     */
    public static final String AUDIO_BG_STATIC = "audio_bg_static";

    public static final String DOC_FORCE_LANDSCAPE= "doc_force_landscape";

    public static final String DOC_CLOSE_ANIM= "doc_close_anim";

    public static final String SHOW_TABLAYOUT_RIPPLE= "show_tablayout_ripple";

    public static final String GRAY_FILTER_OPEN= "gray_filter_open";

    public static final String READER_PLAYER_BACKGROUND= "reader_player_background";

    public static final String COVER_PLACEHOLD= "cover_placehold";

    public static final String SHOW_TOP_MENU_MARK= "show_top_menu_mark";

    /**
     * 附加参数  反馈id
     */
    @Restore
    private static String feedbackTemplateId;
    /**
     * 考勤网关地址
     */
    public static String eAttendenceGatewayHost;
    /**
     * Guards onInit so its body runs once; only destroyinitECourse resets it, which allows a full
     * re-initialization.
     */
    @Restore
    private static boolean isOninit = false;

    /**
     * Guards afterInit so event registration happens once per init cycle; destroyinitECourse
     * resets it as well.
     */
    @Restore
    private static boolean isAfterInit = false;

    /**
     * 课程启动来源
     */
    @Restore
    private static String mBeforeActionSource;

    /**
     * 课程启动来源id
     */
    @Restore
    private static String mBeforeActionId;

    /**
     * 组件url前缀
     */
    private static String mComponentUrlBase = "";

    /**
     * Empty deprecated overload: calling it initializes nothing and leaves isOninit false, so the
     * ComponentBase overload still runs in full later.
     */
    @Deprecated
    public static void onInit(Context context, ProtocolConstant.ENV_TYPE envType) {
    }

    /**
     * Empty deprecated overload; it does not register events or set isAfterInit.
     */
    @Deprecated
    public static void afterInit(Context context, ProtocolConstant.ENV_TYPE envType, String componentUrlBase) {
    }

    /**
     * 注册M4A9组件信息
     *
     * @param context       上下文
     * @param componentBase 组件
     * @param isFromeChannel 是否为频道调用
     */
    public static synchronized void onInit(Context context, ComponentBase componentBase, boolean isFromeChannel) {
        // The method is synchronized on the class, so concurrent callers cannot both pass this
        // check. isOninit is set only at the end, so if any step throws, the next call starts over
        // from the top.
        if (!isOninit) {
            final IConfigManager configManager = AppFactory.instance().getConfigManager();
            // Captured first because EleEvaluationConfig.init near the end of this method needs
            // the same value.
            mEnvType = configManager.getEnvironment();

            String componentId = componentBase.getId();

            IConfigBean iConfigBean = componentBase.getComponentConfigBean();
            feedbackTemplateId = iConfigBean.getProperty(PROPERTY_FEEDBACKTEMPLATEID, "");

            // Each display flag is read with an explicit default, logged and stored on the
            // CourseNewSdpConfig singleton; the defaults are false except ripple, cover
            // placeholder and top menu mark, which default to true.
            boolean audioBgStatic = iConfigBean.getPropertyBool(AUDIO_BG_STATIC, false);
            Logger.d("sdp audioBgStatic :" + audioBgStatic);
            CourseNewSdpConfig.INSTANCE.setAudioBgStatic(audioBgStatic);

            boolean docForceLandScape = iConfigBean.getPropertyBool(DOC_FORCE_LANDSCAPE, false);//true 横屏设置生效
            Logger.d("sdp docForceLandScape :" + docForceLandScape);
            CourseNewSdpConfig.INSTANCE.setDocForceLandscape(docForceLandScape);

            boolean docCloseAnim = iConfigBean.getPropertyBool(DOC_CLOSE_ANIM, false);//true 动画效果生效
            Logger.d("sdp docCloseAnim :" + docCloseAnim);
            CourseNewSdpConfig.INSTANCE.setDocCloseAnim(docCloseAnim);

            boolean showTablayoutRipple = iConfigBean.getPropertyBool(SHOW_TABLAYOUT_RIPPLE, true);//true 波浪效果生效
            Logger.d("sdp showTablayoutRipple :" + showTablayoutRipple);
            CourseNewSdpConfig.INSTANCE.setShowTablayoutRipple(showTablayoutRipple);

            boolean grayFilterOpen = iConfigBean.getPropertyBool(GRAY_FILTER_OPEN, false);//true 滤镜效果生效
            Logger.d("sdp grayFilterOpen :" + grayFilterOpen);
            CourseNewSdpConfig.INSTANCE.setGrayFilterOpen(grayFilterOpen);

            // The reader background is a string property whose default is empty, so an unset value
            // is stored as an empty string rather than null.
            String readerPlayerBackground = iConfigBean.getProperty(READER_PLAYER_BACKGROUND, "");//阅读器背景
            Logger.d("sdp readerPlayerBackground :" + readerPlayerBackground);
            CourseNewSdpConfig.INSTANCE.setReaderPlayerBackground(readerPlayerBackground);

            boolean coverPlacehold = iConfigBean.getPropertyBool(COVER_PLACEHOLD, true);//true 课程封面
            Logger.d("sdp coverPlacehold :" + coverPlacehold);
            CourseNewSdpConfig.INSTANCE.setCoverPlacehold(coverPlacehold);

            boolean showTopMenuMark = iConfigBean.getPropertyBool(SHOW_TOP_MENU_MARK, true);//true 显示顶部菜单标记
            Logger.d("sdp showTopMenuMark :" + showTopMenuMark);
            CourseNewSdpConfig.INSTANCE.setShowTopMenuMark(showTopMenuMark);

            // Each host is resolved by component id, channel and key; a null or empty result is
            // replaced by its DEFAULT_* value further down, before any host is used.
            String mBaseHost = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_BASE_HOST);
            String mPlayErrorHost = EleConfigPropertyUtils.getServerHost(componentId, "ecourse", KEY_E_COURSE_PLAY_ERROR_HOST);
            String mVideoKey = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_NDVIDEO_HOST);
            String mServiceHost = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_SERVICE_HOST);
            String mExamHost = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_EXAM_NEW_HOST);
            String mProgressHost = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_PROGRESS_HOST);

            // Written straight into the public static field, so the empty check below also fixes
            // the value other code reads.
            eAttendenceGatewayHost = EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_ATTENDENCE_GATEWAY_HOST);
            String eOfflineCourseHost= EleConfigPropertyUtils.getServerHost(componentId, KEY_E_COURSE_CHANNEL_NAME, KEY_E_COURSE_OFFLINE_COURSE_HOST);

            mComponentUrlBase = "cmp://" + componentId + "/";
            // In channel mode the exam and coin-certificate spaces sit under this component's own
            // namespace; otherwise they point to fixed external component namespaces. Only the
            // non-channel branch assigns cmp_space_exam_center, so channel mode leaves it at
            // whatever value it already had.
            if (isFromeChannel) {
            CmpLaunchUtil.cmp_space_exam= "cmp://" + componentId + "/eexam/";
            CmpLaunchUtil.cmp_space_coin_certificate = "cmp://" + componentId + "/ecoupon/";
            }else {
                CmpLaunchUtil.cmp_space_exam= "cmp://com.nd.hy.e-exam/";
                CmpLaunchUtil.cmp_space_exam_center =  "cmp://com.nd.elearning.exam-center/";
                CmpLaunchUtil.cmp_space_coin_certificate = "cmp://com.nd.sdp.component.elearning-coin-certificate/";
            }

            // The fallbacks must come before initEnvironment, so the course client and the error
            // log never receive an empty host.
            if (TextUtils.isEmpty(mBaseHost)) {
                mBaseHost = DEFAULT_URL_HOST;
            }

            if (TextUtils.isEmpty(mPlayErrorHost)) {
                mPlayErrorHost = DEFAULT_PLAY_ERROE_HOST;
            }
            if (TextUtils.isEmpty(mVideoKey)) {
                mVideoKey = DEFAULT_VIDEO_KEY_HOST;
            }

            if (TextUtils.isEmpty(mServiceHost)) {
                mServiceHost = DEFAULT_SERVICE_HOST;
            }

            if (TextUtils.isEmpty(mExamHost)) {
                mExamHost = DEFAULT_EXAM_HOST;
            }

            if (TextUtils.isEmpty(mProgressHost)) {
                mProgressHost = DEFAULT_PROGRESSHOST;
            }

            if (TextUtils.isEmpty(eAttendenceGatewayHost)) {
                eAttendenceGatewayHost = DEFAULT_ATTENDENCE_GATEWAY_HOST;
            }

            if (TextUtils.isEmpty(eOfflineCourseHost)) {
                eOfflineCourseHost = DEFAULT_OFFLINE_COURSE_HOST;
            }


            // Builds the CoursePlatform from the resolved hosts and initializes EleCourseClient
            // and ErrorLog; the play error host goes only to the error log.
            initEnvironment(context, mBaseHost, mPlayErrorHost, mServiceHost, mExamHost, mProgressHost,eAttendenceGatewayHost,eOfflineCourseHost);

            // Note business URLs share the service host, and the video key host goes to the video
            // helper singleton.
            NoteUtil.setBizUrlHost(mServiceHost);
            EleVideoHostHelper.INSTANCE.setVideoKeyHost(mVideoKey);
            // Runs after the course client has been initialized by initEnvironment.
            CourseHermesAppHelper.initBuild(context);

            //评价初始化
            EleEvaluationConfig.getInstance()
                    .init(mEnvType);
            //IMPL 配置
            ElearningConfigs.init(componentBase);

            // In multi-project mode the sync app key is fetched right after ElearningConfigs.init,
            // which this block depends on having run.
            if (EleConfigPropertyUtils.getInstatce().IsMutilProjectMode()) {
                ElearningConfigs.getSyncAppKey();
            }


            // Set only after every step has succeeded, which matters because the guard at the top
            // relies on it.
            isOninit = true;
        }
    }


    /**
     * 注册M4A9组件信息
     *
     * @param context       上下文
     * @param componentBase 组件
     */
    public static synchronized void onInit(Context context, ComponentBase componentBase) {
        // Delegates with isFromeChannel false, so the exam, exam center and certificate spaces use
        // the fixed external namespaces.
        onInit(context, componentBase, false);
    }

    /**
     * Registers the event subscriptions once; a repeat call is ignored until destroyinitECourse
     * clears isAfterInit.
     */
    public static synchronized void afterInit(Context context, ComponentBase componentBase) {
        if (!isAfterInit) {
            registerEvent(componentBase);
            isAfterInit = true;
        }
    }

    /**
     * Stops the download manager and recycles the app helper, then clears both flags so the next
     * onInit and afterInit run again. The hosts, URL base and static config fields keep their
     * values until onInit overwrites them.
     */
    public static void destroyinitECourse() {
        DownloadManager.getInstance().finish();
        CourseHermesAppHelper.recycle();
        isOninit = false;
        isAfterInit = false;
    }

    /**
     * 打开下载列表
     *
     * @param context 上下文
     */
    public static void startDownloadActivity(Context context) {
        // A plain explicit intent with no extras; the download list needs no course parameters.
        Intent intent = new Intent(context, CourseDownloadActivity.class);
        context.startActivity(intent);
    }

    public static void startCourseListActivity(Context context) {
        Intent intent = new Intent(context, CourseListActivity.class);
        context.startActivity(intent);
    }

    /**
     * These short overloads all delegate to the six-argument version with no before-action source
     * or id; only the courseId-plus-resourceId overload defaults autoPlay to true.
     */
    public static void startCourseStudyActivity(Context context, String courseId) {
        startCourseStudyActivity(context, courseId, null, false, null, null);
    }

    public static void startCourseStudyActivity(Context context, String courseId, boolean autoPlay) {
        startCourseStudyActivity(context, courseId, null, autoPlay, null, null);
    }

    public static void startCourseStudyActivity(Context context, String courseId, String resourceId) {
        startCourseStudyActivity(context, courseId, resourceId, true, null, null);
    }

    public static void startCourseStudyActivity(Context context, String courseId, String resourceId, boolean autoPlay) {
        startCourseStudyActivity(context, courseId, resourceId, autoPlay, null, null);
    }

    /**
     * Full variant used by goCoursePage; it is the only path that passes a catalog type, catalog
     * id and location into getCourseIntent.
     */
    public static void startCourseStudyActivity(Context context, String courseId, String cataType, String cataId, String resourceId, String location, boolean autoPlay, String beforeActionSource, String beforeActionId) {
        Intent intent = new Intent(context, CourseStudyActivity.class);
        // A non-Activity context has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK for startActivity to work.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // isCanBack is true here, so the study screen keeps its default back icon; the
        // before-action values given are stored globally by getCourseIntent.
        context.startActivity(getCourseIntent(courseId, cataType, cataId, resourceId, location, autoPlay, intent, true, beforeActionSource, beforeActionId));
    }

    public static void startCourseStudyActivity(Context context, String courseId, String resourceId, boolean autoPlay, String beforeActionSource, String beforeActionId) {
        Intent intent = new Intent(context, CourseStudyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(getCourseIntent(courseId, null, null, resourceId, null, autoPlay, intent, true, beforeActionSource, beforeActionId));
    }

    /**
     * Builds a framework page wrapper instead of starting the activity. isCanBack is false, so the
     * back icon is replaced with resource id 0. Because getCourseIntent always writes the
     * before-action fields, building a wrapper clears any source set by an earlier launch.
     */
    public static PageWrapper getCourseWrapper(String courseId, String resourceId, boolean autoPlay) {
        PageWrapper courseWrapper = new PageWrapper(CourseStudyActivity.class.getName());
        courseWrapper.setIntent(getCourseIntent(courseId, null, null, resourceId, null, autoPlay, new Intent(), false, null, null));
        return courseWrapper;
    }

    /**
     * Wrapper used for offline course pages: no resource, no location and no autoplay, so the
     * default tab follows the configuration builder.
     */
    public static PageWrapper getCourseWrapper(String courseId) {
        PageWrapper courseWrapper = new PageWrapper(CourseStudyActivity.class.getName());
        courseWrapper.setIntent(getCourseIntent(courseId, null, null, null, null, false, new Intent(), false, null, null));
        return courseWrapper;
    }

    /**
     * Same as the resource wrapper, but also passes a location, which getCourseIntent stores as a
     * string extra when it is not empty.
     */
    public static PageWrapper getCourseWrapper(String courseId, String resourceId, String location, boolean autoPlay) {
        PageWrapper courseWrapper = new PageWrapper(CourseStudyActivity.class.getName());
        courseWrapper.setIntent(getCourseIntent(courseId, null, null, resourceId, location, autoPlay, new Intent(), false, null, null));
        return courseWrapper;
    }

    public static PageWrapper getCourseListWrapper() {
        return new PageWrapper(CourseListActivity.class.getName());
    }

    /**
     * The test activity receives the PageUri unchanged, so it parses its own parameters.
     */
    public static PageWrapper getTestWrapper(PageUri pageUri) {
        return new PageWrapper(ELessonTestActivity.class.getName(), pageUri);
    }

    /**
     * Read by receiveEvent to decide whether a change_before_action_event refers to the course
     * that is currently launched.
     */
    public static String getBeforeActionSource() {
        return mBeforeActionSource;
    }

    public static void setBeforeActionSource(String beforeActionSource) {
        mBeforeActionSource = beforeActionSource;
    }

    public static String getBeforeActionId() {
        return mBeforeActionId;
    }

    public static void setBeforeActionId(String beforeActionId) {
        mBeforeActionId = beforeActionId;
    }

    /**
     * Holds the prefix set by onInit, or an empty string before init, until setComponentUrlBase
     * overrides it.
     */
    public static String getComponentUrlBase() {
        return mComponentUrlBase;
    }

    public static void setComponentUrlBase(String componentUrlBase) {
        mComponentUrlBase = componentUrlBase;
    }

    /**
     * Appends courseId unchanged, with no encoding, to a fixed course page address; for example
     * "c1" ends in "course_id=c1".
     */
    public static String getCourseComponentUrl(String courseId) {
        String courseUrl = "cmp://com.nd.sdp.component.elearning-businesscourse/course?";
        courseUrl += "course_id=" + courseId;
        return courseUrl;
    }

    /**
     * Builds the share link from a map, with the int catalog type written as a decimal string (for
     * example, 1 becomes "1"); CmpUtils.montageCmpParam joins the map onto the base address.
     */
    public static String getCourseShareCmp(String courseId, int cataType, String cataId, String resourceId) {
        Map<String, String> paramMap = new HashMap();
        paramMap.put("course_id", courseId);
        paramMap.put("cata_type", String.valueOf(cataType));
        paramMap.put("cata_id", cataId);
        paramMap.put("resource_id", resourceId);
        String baseCmpUrl = "cmp://com.nd.sdp.component.elearning-businesscourse/course";
        return CmpUtils.montageCmpParam(baseCmpUrl, paramMap);
    }


    /**
     * 注册m4a9事件
     *
     * @param componentBase
     */
    public static void registerEvent(final ComponentBase componentBase) {
        // Every registration binds an event name to this component id under the same method name,
        // so receiveEvent sees the event name itself as methodName.
        Context context = componentBase.getContext();
        String componentId = componentBase.getId();
        //注册登录事件
        AppFactory.instance().registerEvent(context, "uc_on_login_success"
                , componentId
                , UC_ON_LOGIN_SUCCESS, true);
        //注册退出登录事件
        AppFactory.instance().registerEvent(context, "uc_on_logout"
                , componentId
                , UC_ON_LOGOUT, true);
        //前置操作变更事件
        AppFactory.instance().registerEvent(context, "change_before_action_event",
                componentId, "change_before_action_event", true);
        //注册证书使用结果
        AppFactory.instance().registerEvent(context, "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS",
                componentId, "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS", true);
        //注册证书使用结果
        AppFactory.instance().registerEvent(context, "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR",
                componentId, "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR", true);
        //注册  开始练习
        AppFactory.instance().registerEvent(context, "ele.measure.ON_EXERCISE_START",
                componentId, "ele.measure.ON_EXERCISE_START", true);
        //注册  提交练习
        AppFactory.instance().registerEvent(context, "ele.measure.ON_EXERCISE_SUBMIT",
                componentId, "ele.measure.ON_EXERCISE_SUBMIT", true);
        //注册  保存视频题答案
        AppFactory.instance().registerEvent(context, "ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER",
                componentId, "ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER", true);
        //VR 学习项目配置变更时更新下载任务过滤
        AppFactory.instance().registerEvent(context, "event_e_vr_learning_project",
                componentId, "event_e_vr_learning_project", true);
        //报名状态变化时刷新报名信息
        AppFactory.instance().registerEvent(context, "ELENROLL_STATE_CHANGE",
                componentId, "ELENROLL_STATE_CHANGE", true);
        //切换到ctf
        AppFactory.instance().registerEvent(context, "EVENT_SWITCH_TAB_TO_CTF",
                componentId, "EVENT_SWITCH_TAB_TO_CTF", true);
        //切换到目录
        AppFactory.instance().registerEvent(context, "EVENT_SWITCH_TAB_TO_CATALOG",
                componentId, "EVENT_SWITCH_TAB_TO_CATALOG", true);
        //注册添加笔记事件
        AppFactory.instance().registerEvent(context, "add_note_top_biz_view_course2_biz_view",
                componentId, "add_note_top_biz_view_course2_biz_view", true);
        //注册我的笔记事件
        AppFactory.instance().registerEvent(context, "my_note_biz_view_course2_biz_view",
                componentId, "my_note_biz_view_course2_biz_view", true);
        //注册编辑笔记事件
        AppFactory.instance().registerEvent(context, "edit_note_top_biz_view_course2_biz_view",
                componentId, "edit_note_top_biz_view_course2_biz_view", true);
        //注册本门课程笔记事件
        AppFactory.instance().registerEvent(context, "all_note_biz_view_course2_biz_view",
                componentId, "all_note_biz_view_course2_biz_view", true);
        //注册所有课程笔记事件
        AppFactory.instance().registerEvent(context, "all_course_my_note_biz_view_course2_biz_view",
                componentId, "all_course_my_note_biz_view_course2_biz_view", true);
        //注册 提交练习之后课程通知练习更新
        AppFactory.instance().registerEvent(context, "ele_exp_core_submit_success",
                componentId, "ele_exp_core_submit_success", true);
        //注册  直播课程结束回调
        AppFactory.instance().registerEvent(context, "event_ele_live_finish",
                componentId, "event_ele_live_finish", true);
        //注册  直播录制进度回调
        AppFactory.instance().registerEvent(context, "event_ele_record_progress",
                componentId, "event_ele_record_progress", true);
        //注册  直播答疑选项打开
        AppFactory.instance().registerEvent(context, "event_ele_live_open_qa",
                componentId, "event_ele_live_open_qa", true);
        //注册 练习目录选择章节
        AppFactory.instance().registerEvent(context, "com.nd.ele.exercise.CatalogSelectChapter",
                componentId, "com.nd.ele.exercise.CatalogSelectChapter", true);
        // Registered like the others; its method name is the event name, as with every
        // subscription in this method.
        AppFactory.instance().registerEvent(context, "business_course_new_isUserCanRepley",
                componentId, "business_course_new_isUserCanRepley", true);
        //报名组件显示购买按钮
        AppFactory.instance().getIApfEvent().registerEvent(context, "ELENROLL_SHOW_BUY_BTN",
                componentId, "ELENROLL_SHOW_BUY_BTN", true);
        //推荐课程列表高度变化
        AppFactory.instance().registerEvent(context, "event_rec_course_list_height",
                componentId, "event_rec_course_list_height", true);
        // Paired with the receiveEvent branch that calls openResource; the event's param map must
        // carry a DownloadTask and a FragmentActivity.
        AppFactory.instance().registerEvent(context, "EVENT_LESSON_OPEN_RESOURCE",
                componentId, "EVENT_LESSON_OPEN_RESOURCE", true);

        // These subscriptions go through getIApfEvent() instead of AppFactory.registerEvent, but
        // use the same name-equals-method convention.
        AppFactory.instance().getIApfEvent().registerEvent(context, "ELENROLL_IS_SHOW_PAY_INFO",
                componentId, "ELENROLL_IS_SHOW_PAY_INFO", true);

        AppFactory.instance().getIApfEvent().registerEvent(context, "businesscourse_breakpoint_exercise_finish",
                componentId, "businesscourse_breakpoint_exercise_finish", true);

        AppFactory.instance().getIApfEvent().registerEvent(context, "businesscourse_breakpoint_exercise_create_session",
                componentId, "businesscourse_breakpoint_exercise_create_session", true);

        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.exercise.updateUnLearnTip",
                componentId, "com.nd.ele.exercise.updateUnLearnTip", true);

        //智能学习
        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.study",
                componentId, "com.nd.ele.lesson.ai.study", true);

        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.deadline.not.show",
                componentId, "com.nd.ele.lesson.ai.deadline.not.show", true);

        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.study.not.show",
                componentId, "com.nd.ele.lesson.ai.study.not.show", true);

        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.study.next",
                componentId, "com.nd.ele.lesson.ai.study.next", true);

        // The last four registrations use the overload without the trailing boolean argument.
        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.not.complete_submit",
                componentId, "com.nd.ele.lesson.ai.not.complete_submit");

        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.practice_time_warn",
                componentId, "com.nd.ele.lesson.ai.practice_time_warn");

        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.restudy",
                componentId, "com.nd.ele.lesson.ai.restudy");

        AppFactory.instance().getIApfEvent().registerEvent(context, "com.nd.ele.lesson.ai.exit",
                componentId, "com.nd.ele.lesson.ai.exit");
    }


    /**
     * 接收事件
     */
    public static void receiveEvent(Context context, String methodName, MapScriptable param) {
        // Most branches compare with equalsIgnoreCase; the VR learning project and enroll state
        // branches use equals, so they match the exact case only.
        if (UC_ON_LOGIN_SUCCESS.equalsIgnoreCase(methodName)) { //登录成功
            onUcLogin();
        } else if (UC_ON_LOGOUT.equalsIgnoreCase(methodName)) { //退出登录
            // Logout runs only when the param map's success value prints as "true"; any other
            // value leaves the session state alone.
            if (param != null) {
                if (TextUtils.equals(param.get("success").toString(), "true")) {
                    onUcLogout();
                }
            }
        } else if ("change_before_action_event".equalsIgnoreCase(methodName)) {//前置操作变更，来源一致时清除

            // The stored source is cleared only when both the source and the id match the stored
            // pair, so an event about another launch leaves it in place. The StudyBtnFragment
            // copies are cleared too, keeping both sides in step.
            String beforeActionSource = (String) param.get("before_action_source");
            String beforeActionId = (String) param.get("before_action_id");
            if (!TextUtils.isEmpty(beforeActionSource) && !TextUtils.isEmpty(beforeActionId)) {
                if (beforeActionSource.equals(getBeforeActionSource()) && beforeActionId.equals(getBeforeActionId())) {
                    setBeforeActionSource(null);
                    setBeforeActionId(null);
                    StudyBtnFragment.setBeforeActionSource(null);
                    StudyBtnFragment.setBeforeActionId(null);
                }
            }
        } else if ("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS".equalsIgnoreCase(methodName)) {//证书使用结果，判断类型，章/课才给结果
            // Only certificates used on a chapter or a whole course trigger a progress refresh;
            // other object types and missing types are ignored.
            String objectType = (String) param.get("ele.coin.certificate.KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE");
            if (!TextUtils.isEmpty(objectType) && ("chapter".equals(objectType)
                    || "course".equals(objectType))) {
                MethodBridgeUtil.refreshAfterProgress(true);
            }
        } else if ("ele.measure.ON_EXERCISE_START".equalsIgnoreCase(methodName) || "ele.measure.ON_EXERCISE_SUBMIT".equalsIgnoreCase(methodName)) {
            // Progress is uploaded only when all four ids are non-empty and the event matches the
            // exercise and course last launched through CmpLaunchUtil, so events from other
            // launches are dropped.
            String exerciseId = (String) param.get("EXERCISE_ID");
            String courseId = (String) param.get("CUSTOM_DATA");
            String launchExerciseId = CmpLaunchUtil.getLaunchExerciseId();
            String launchCourseId = CmpLaunchUtil.getLaunchCourseId();

            if (!TextUtils.isEmpty(exerciseId) && !TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(launchCourseId)
                    && !TextUtils.isEmpty(launchExerciseId)) {
                if (exerciseId.equals(launchExerciseId) && courseId.equals(launchCourseId)) {
                    uploadExercise(context, courseId, exerciseId);
                }
            }


        } else if ("ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER".equalsIgnoreCase(methodName)) { //视频题目的答案保存
            // The answers arrive as a JSON array string; if parsing fails, the stack trace is
            // printed and nothing is saved.
            String answerJson = (String) param.get("VIDEO_EXERCISE_ANSWER");
            String courseId = (String) param.get("CUSTOM_DATA");
            try {
                List<CourseAnswerInfo> answerInfos = ObjectMapperUtils.getMapperInstance()
                        .readValue(answerJson, ObjectMapperUtils.constructParametricType(ArrayList.class, CourseAnswerInfo.class));
                VideoExerciseUtil.saveAnswer(answerInfos, courseId);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ("event_e_vr_learning_project".equals(methodName)) {
            // Reapplies the download task filter from the config module, so task lists reflect the
            // changed VR project setting.
            DownloadHelper.setTaskFilter(ECourseConfigModule.getTaskFilter());
        } else if ("ELENROLL_STATE_CHANGE".equals(methodName)) {
            // Closes the screenings enroll fragment through the method bridge before asking for
            // the enroll data to be refreshed.
            MethodBridge.call("com.nd.hy.android.lesson.fragment.closeScreengsEnrollFragment");
            MethodBridgeUtil.refreshEnroll();
        } else if ("add_note_top_biz_view_course2_biz_view".equalsIgnoreCase(methodName)) {
            // The four note events differ only in the three boolean flags passed to
            // NoteUtil.handleNoteBizView; editing has its own handler.
            NoteUtil.handleNoteBizView(context, param, true, false, false);
        } else if ("my_note_biz_view_course2_biz_view".equalsIgnoreCase(methodName)) {
            NoteUtil.handleNoteBizView(context, param, false, true, true);
        } else if ("edit_note_top_biz_view_course2_biz_view".equalsIgnoreCase(methodName)) {
            NoteUtil.handleEditNoteBizViewEvent(context, param);
        } else if ("all_note_biz_view_course2_biz_view".equalsIgnoreCase(methodName)) {
            NoteUtil.handleNoteBizView(context, param, true, true, false);
        } else if ("all_course_my_note_biz_view_course2_biz_view".equalsIgnoreCase(methodName)) {
            NoteUtil.handleNoteBizView(context, param, false, true, false);
        } else if ("ele_exp_core_submit_success".equalsIgnoreCase(methodName)) {
            // time stays null when the key is missing or not numeric, and the sticky event is
            // posted either way; for example "1700" becomes 1700L.
            Long time = null;
            try {
                String string = (String) param.get("latest_answer_time");
                if (string != null) {
                    time = Long.parseLong(string);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            EventBus.postEventSticky("e_lesson_eva_refresh_detail", time);
        } else if ("EVENT_SWITCH_TAB_TO_CTF".equalsIgnoreCase(methodName)) {
            // Asks the study screen to switch tabs by passing the tab's localized title, which
            // must match the title the tab was built with.
            MapScriptable<Object, Object> map = new MapScriptable<>();
            map.put("tabTitle", context.getString(R.string.ele_lesson_tab_certificate));
            EventBus.postEvent("EVENT_LESSON_SWITCH_TAB", map);
        } else if ("EVENT_SWITCH_TAB_TO_CATALOG".equalsIgnoreCase(methodName)) {
            MapScriptable<Object, Object> map = new MapScriptable<>();
            map.put("tabTitle", context.getString(R.string.e_lesson_str_course_chapter));
            EventBus.postEvent("EVENT_LESSON_SWITCH_TAB", map);
        } else if ("event_ele_live_finish".equalsIgnoreCase(methodName)) {
            // The live, record, QA, menu and list-height events are forwarded to the in-process
            // EventBus with their param maps unchanged.
            EventBus.postEvent("com.nd.hy.android.platform.course.LiveFinish", param);
        } else if ("event_ele_record_progress".equalsIgnoreCase(methodName)) {
            EventBus.postEvent("com.nd.hy.android.platform.course.RecordProgress", param);
        } else if ("event_ele_live_open_qa".equalsIgnoreCase(methodName)) {
            EventBus.postEvent("com.nd.hy.android.platform.course.OpenQa", param);
        } else if ("com.nd.ele.exercise.CatalogSelectChapter".equalsIgnoreCase(methodName)) {
            EventBus.postEvent("com.nd.hy.android.platform.course.DismissMenuPop", param);
        } else if ("event_rec_course_list_height".equalsIgnoreCase(methodName)) {
            EventBus.postEvent("event_rec_course_list_height", param);
        } else if ("EVENT_LESSON_OPEN_RESOURCE".equalsIgnoreCase(methodName)) {
            // Both values are cast directly from the param map, so the sender has to put a
            // DownloadTask and a FragmentActivity under these keys.
            DownloadTask downloadTask = (DownloadTask) param.get("download_task");
            FragmentActivity activity = (FragmentActivity) param.get("fragment_activity");
            openResource(activity,downloadTask);
        } else if ("ELENROLL_SHOW_BUY_BTN".equalsIgnoreCase(methodName)) {
            // Posted sticky, so a subscriber that registers after this event still receives the
            // last payload.
            EventBus.postEventSticky("ELENROLL_SHOW_BUY_BTN", param);
        } else if ("ELENROLL_IS_SHOW_PAY_INFO".equalsIgnoreCase(methodName)) {
            EventBus.postEventSticky("com.nd.hy.android.lesson.isShowPayInfo", param);
        }else if ("businesscourse_breakpoint_exercise_finish".equalsIgnoreCase(methodName)){
            // Breakpoint exercise finish and session creation are handed to the method bridge
            // helpers; the finish call receives the raw param map.
            MethodBridgeUtil.breakPointExerciseFinish(param);
        }else if ("businesscourse_breakpoint_exercise_create_session"
                .equalsIgnoreCase(methodName)){
            MethodBridgeUtil.createSession();
        }else if ("com.nd.ele.lesson.ai.study".equalsIgnoreCase(methodName)){
            EventBus.postEventSticky("e_lesson_click_study_btn", param);
        }else if ("com.nd.ele.lesson.ai.deadline.not.show".equalsIgnoreCase(methodName)){
            // Saves a disabled tip record keyed by course and user, so the deadline tip stays
            // hidden for that pair; nothing is saved if either id is missing or empty.
            CourseAiDeadlineTipInfo aiDeadlineTipInfo = new CourseAiDeadlineTipInfo();
            if (param != null && param.containsKey("user_id") && param.containsKey("course_id")) {
                String courseId = (String) param.get("course_id");
                String userId = (String) param.get("user_id");
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(userId)){
                    aiDeadlineTipInfo.setCourseId(courseId);
                    aiDeadlineTipInfo.setUserId(userId);
                    aiDeadlineTipInfo.setEnable(false);
                    CourseAiDeadlineTipInfoStore.get(courseId, userId).saveToDisk(aiDeadlineTipInfo);
                }
            }
        } else if ("com.nd.ele.lesson.ai.study.not.show".equalsIgnoreCase(methodName)){
            // Same pattern as the deadline tip, but for the study tip store.
            CourseAiStudyTipInfo studyTipInfo = new CourseAiStudyTipInfo();
            if (param != null && param.containsKey("user_id") && param.containsKey("course_id")) {
                String courseId = (String) param.get("course_id");
                String userId = (String) param.get("user_id");
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(userId)){
                    studyTipInfo.setCourseId(courseId);
                    studyTipInfo.setUserId(userId);
                    studyTipInfo.setEnable(false);
                    CourseAiStudyTipInfoStore.get(courseId, userId).saveToDisk(studyTipInfo);
                }
            }
        } else if ("com.nd.ele.lesson.ai.study.next".equalsIgnoreCase(methodName)){
            EventBus.postEvent("e_lesson_study_next_res", param);
        } else if ("com.nd.ele.lesson.ai.not.complete_submit".equalsIgnoreCase(methodName)){
            // The not-complete-submit and practice-time-warning events become AIManager event
            // codes 3 and 4 respectively.
            AIManager.getInstance().postEvent(3);
        } else if ("com.nd.ele.lesson.ai.practice_time_warn".equalsIgnoreCase(methodName)){
            AIManager.getInstance().postEvent(4);
        } else if ("com.nd.ele.lesson.ai.restudy".equalsIgnoreCase(methodName)){
            EventBus.postEvent("e_lesson_restudy", param);
        } else if ("com.nd.ele.lesson.ai.exit".equalsIgnoreCase(methodName)){
            EventBus.postEvent("e_lesson_exit", param);
        }


    }

    /**
     * Opens a downloaded resource offline. Some documents open in a web view from their local
     * file, while other documents and all videos go to the course player with a reader or video
     * configuration. Any other resource type is ignored.
     */
    private static void openResource(FragmentActivity context, DownloadTask downloadTask) {
        CoursePlayerLauncher mCoursePlayerLauncher = new CoursePlayerLauncher(context);
        String pluginPath;
        try {
            // Only the first repository is read; its extra data must be a JSON object holding the
            // serialized PlatformResource under this key.
            ResourceRepository resourceRepository = downloadTask.getRepositories().get(0);
            String jsonString = resourceRepository.getExtraData();
            JSONObject extraDataJson = new JSONObject(jsonString);
            String platformResourceStr = extraDataJson.getString("repoExtraDataPlatformResource");
            PlatformResource mPlatformResource = ObjectMapperUtils.getMapperInstance()
                    .readValue(platformResourceStr, PlatformResource.class);
            // A document case with no usable HTML format has no break, so it falls through into
            // the video case and launches the player.
            switch (mPlatformResource.getType()) {
                case LESSON_DOCUMENT:
                case LESSON_NDR_DOCUMENT:
                    // If the document JSON key is missing, the exception is logged and
                    // dataDocument stays null, so the code falls through to the player launch.
                    String dataDocument = null;
                    try {
                        dataDocument = extraDataJson.getString("repoExtraDataDocument");
                    } catch (Exception e) {
                        Ln.e(e);
                    }
                    if (dataDocument != null) {

                        DocumentResource mDocumentResource =
                                ObjectMapperUtils.getMapperInstance().readValue(dataDocument, DocumentResource.class);

                        if (mDocumentResource != null) {
                            //1 网页方式打开
                            if (mDocumentResource.getPlayFormat() == 1) {
                                String packPath = downloadTask.getResources().get(0).getLocalPath();
                                //获取到本地路径
                                mPlatformResource.setUrlLocation(packPath);
                                WebViewActivity.start(context, mPlatformResource);
                                return;
                            }
                        }
                    }
                // Documents that fall through from above get the reader configuration, while both
                // video types get the video configuration.
                case LESSON_VIDEO:
                case LESSON_NDR_VIDEO:
                    // 文档走阅读器配置，视频走视频配置
                    pluginPath = mPlatformResource.getType() != ResourceType.LESSON_VIDEO
                            && mPlatformResource.getType() != ResourceType.LESSON_NDR_VIDEO
                            ? "e_lesson_reader_configuration.xml" : "e_lesson_video_configuration.xml";

                    // The player starts in offline mode, fit-fill scaling and fit-width reading,
                    // for the current user id.
                    mCoursePlayerLauncher.start(new CoursePlayerLauncher.ConfigBuilder().setDownloadTask(downloadTask)
                            .setScaleType(ScaleType.FitFill).setReaderFitWidth(true).setOffline(true)
                            .setUserId(UCManagerUtil.getUserId())
                            .setPluginPath(pluginPath)
                            .build());
                    break;

                // Other resource types return without opening anything.
                default:
                    return;
            }

        } catch (Exception e) {
            // Any failure, such as no repositories, bad JSON or an unparsable resource, is logged
            // and nothing is opened.
            Ln.e(e);
        }
    }


    /**
     * Login and logout both end in the same refresh call; logout also clears configs and stops
     * downloads and players.
     */
    public static void onUcLogin() {
        MethodBridgeUtil.refreshAfterLogin();
    }

    /**
     * Order: clear config state first, then refresh, then pause all downloads and stop any running
     * player through EventBus.
     */
    public static void onUcLogout() {
        ElearningConfigs.logout();
        MethodBridgeUtil.refreshAfterLogin();
        DownloadManager.getInstance().pauseAll();
        EventBus.postEvent("com.nd.hy.android.platform.course.CoursePlayerLauncherStop");
    }

    /**
     * Builds the study screen intent: it records the launch source, collects the available tabs in
     * display order, chooses the default tab, and packs the configuration and tabs into the
     * extras.
     */
    private static Intent getCourseIntent(String courseId, String cataType, String cataId,
                                          String resourceId, String location, boolean autoPlay,
                                          Intent intent, boolean isCanBack, String beforeActionSource, String beforeActionId) {
        // Overwritten on every call, even with null, so the stored source always describes the
        // latest intent that was built.
        setBeforeActionSource(beforeActionSource);
        setBeforeActionId(beforeActionId);

        //供课程启动方法设置前置参数 用以ctf课程报名之后发送前置操作事件
        StudyBtnFragment.setBeforeActionId(beforeActionId);
        StudyBtnFragment.setBeforeActionSource(beforeActionSource);

        //在没有设置初始化组件名称之前设置默认值
        if (LazyLoad.getKeyLazyInit() == null) {
            LazyLoad.setKeyLazyInit(KEY_E_COURSE_CHANNEL_NAME);
        }

        Bundle bundle = new Bundle();

        // The collapsing toolbar height is 16:9 of the window width; for example, a width of 1080
        // gives 1080 / 16 * 9 = 607.5, truncated to 607.
        int width = DimensUtil.getWindowWidth(AppContextUtils.getContext());
        int height = (int) ((width / 16d) * 9);
        // Tabs appear in the order they are added; builders that return null are skipped, so the
        // list size varies with the components that are installed.
        ArrayList<StudyTabItem> studyTabItems = new ArrayList<>();


        //课程信息
        StudyTabItem studyTabItem = CourseInfoFragment.createTabItem(courseId);
        if (studyTabItem != null) {
            studyTabItems.add(studyTabItem);
        }

        //开班信息
        StudyTabItem classesInfoTabItem = ScreeningsListFragment.createTabItem();
        if (classesInfoTabItem != null) {
            studyTabItems.add(classesInfoTabItem);
        }

        //章
        StudyTabItem selectedTabItem = CourseChapterFragment.createTabItem(courseId);
        if (selectedTabItem != null) {
            studyTabItems.add(selectedTabItem);
        }

        // 技能
        StudyTabItem knowledgeTabItem = CourseKnowledgeFragment.createTabItem(courseId);
        if (knowledgeTabItem != null) {
            studyTabItems.add(knowledgeTabItem);
        }

        // 练习目录
        StudyTabItem examCatalogItem = buildExerciseCatalogTabItem(courseId);
        if (examCatalogItem != null) {
            studyTabItems.add(examCatalogItem);
        }

        // 练习技能
        StudyTabItem examKnowledgeItem = buildExerciseKnowledgeTabItem(courseId);
        if (examKnowledgeItem != null) {
            studyTabItems.add(examKnowledgeItem);
        }

        // 考试
        StudyTabItem examTabItem = CourseExamFragment.createTabItem(courseId);
        // The exam and PK tabs are added without a null check, unlike the optional tabs around
        // them.
        studyTabItems.add(examTabItem);

        //课程笔记
        StudyTabItem noteStudyTabItem = buildNotesTabItem();
        if (noteStudyTabItem != null) {
            studyTabItems.add(noteStudyTabItem);
        }

        //问答
        StudyTabItem qaStudyTabItem = buildQaTabItem();
        if (qaStudyTabItem != null) {
            studyTabItems.add(qaStudyTabItem);
        }

        //pk
        StudyTabItem pkStudyTabItem = CoursePKFragment.createTabItem(courseId);
        studyTabItems.add(pkStudyTabItem);

        //证书
        StudyTabItem ctfStudyTabItem = buildCertificateTabItem(courseId);
        if (ctfStudyTabItem != null) {
            studyTabItems.add(ctfStudyTabItem);
        }

        //无障碍
        if (ComponentHelper.isBarrierComponentExist()) {
            StudyTabItem barrierTabItem = buildBarrierTabItem();
            if (barrierTabItem != null) {
                studyTabItems.add(barrierTabItem);
            }
        }

        //分析报告
        if (ComponentHelper.isStuAnalysisComponentExist()) {
            // The analysis report tab is added only when the student analysis component exists.
            StudyTabItem reportStudyTabItem = ExerciseReportContainerFragment.createTabItem(courseId);
            studyTabItems.add(reportStudyTabItem);
        }


        // The offscreen page limit equals the number of tabs, so the pager keeps every tab page
        // alive once it has been created.
        CourseStudyConfiguration.Builder builder = new CourseStudyConfiguration.Builder()
                .setExpanderPluginPath("e_lesson_study_expand.xml")
                .setCollapsingToolbarHeight(height)
                .setFullScreenType(2)
                .setScaleTypePlayer(ScaleType.FitFill)
                .setOffscreenPageLimit(studyTabItems.size())
                .setExercisePlayer(CourseExerciseFragment.class)
                .setEnableSingleResource(true)
                .setEnableReaderFitWidth(true);
        //设置播放器配置文件路径
        String pluginPath = "e_lesson_video_configuration.xml";
        builder.setVideoPluginPath(pluginPath);
        builder.setReaderPluginPath("e_lesson_reader_configuration.xml");
        // Wrapper pages pass isCanBack false, which sets the custom back icon to 0.
        if (!isCanBack) {
            builder.setCustomBackIcon(0);
        }

        // courseId is always put in the extras, even when null; the catalog type and id are added
        // only when they are non-empty.
        bundle.putSerializable("courseId", courseId);
        if (!TextUtils.isEmpty(cataType)) {
            bundle.putSerializable("cata_type", cataType);
        }

        if (!TextUtils.isEmpty(cataId)) {
            bundle.putSerializable("cata_id", cataId);
        }

        //设置默认选中的tab
        if (!TextUtils.isEmpty(resourceId) && selectedTabItem != null) {
            bundle.putString("resource_id", resourceId);
            builder.setDefaultSelectedTabId(selectedTabItem.getId());
        }

        if (!TextUtils.isEmpty(location)) {
            bundle.putString("location", location);
        }

        // Autoplay also reports continue-study analytics and selects the chapter tab; without a
        // chapter tab, no auto_play extra is written and no analytics are sent.
        if (autoPlay && selectedTabItem != null) {
            CourseAnalyticsUtil.ele2CourseContinueCourse(courseId);
            CourseAnalyticsUtil.ele2CourseContinue();

            bundle.putBoolean("auto_play", autoPlay);
            builder.setDefaultSelectedTabId(selectedTabItem.getId());
        }

        // Applies only when no resource id was given: "0" selects the exercise catalog tab and "1"
        // selects the exercise knowledge tab. Because it runs last, it overrides autoplay; for
        // example, autoPlay true with cataType "0" and cataId "x" ends on the exercise catalog
        // tab.
        if (TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(cataId) && !TextUtils.isEmpty(cataType)) {
            if (String.valueOf(0).equals(cataType)) {
                if (examCatalogItem != null) {
                    builder.setDefaultSelectedTabId(examCatalogItem.getId());
                }
            } else if (String.valueOf(1).equals(cataType)) {
                if (examKnowledgeItem != null) {
                    // 练习技能
                    builder.setDefaultSelectedTabId(examKnowledgeItem.getId());
                }
            }
        }

        // Built only after every default-tab decision, because each later setDefaultSelectedTabId
        // call replaces the earlier one.
        CourseStudyConfiguration courseStudyConfiguration = builder.build();
        bundle.putSerializable("courseStudyConfiguration", courseStudyConfiguration);
        // The tab list is wrapped with Parceler so it can travel in the Bundle as a Parcelable.
        bundle.putParcelable("studyTabItems", Parcels.wrap(studyTabItems));

        // Any intent flags carried by the configuration are copied onto the intent, on top of
        // FLAG_ACTIVITY_NEW_TASK if the caller added it.
        if (courseStudyConfiguration.getIntentFlags() != 0) {
            intent.addFlags(courseStudyConfiguration.getIntentFlags());
        }

        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Asks another component, through a synchronous event, for the certificate fragment class
     * name; only the first result is used.
     */
    private static StudyTabItem buildCertificateTabItem(String courseId) {
        StudyTabItem ctfStudyTabItem = null;
        MapScriptable[] arrayMapTemAll = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(), "EVENT_REQUEST_NEW_CTF_CLASS", null);
        // The tab is built only when at least one result exists and it has a CLASS_NAME entry.
        if (arrayMapTemAll != null && arrayMapTemAll.length != 0 && arrayMapTemAll[0].get("CLASS_NAME") != null) {
            ctfStudyTabItem = new StudyTabItem();
            ctfStudyTabItem.setAutoShow(false);
            try {
                // CLASS_NAME is expected to be a fully qualified class name string that is loaded
                // by reflection.
                ctfStudyTabItem.setFragmentClazz((Class<Fragment>) Class.forName((String) arrayMapTemAll[0].get("CLASS_NAME")));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // If the class cannot be loaded, the tab is dropped entirely rather than returned
                // half-built.
                return null;
            }
            ctfStudyTabItem.setTitleResId(R.string.ele_lesson_tab_certificate);
            // Type 8, with the course id passed to the fragment as object_id.
            ctfStudyTabItem.setType(8);
            Bundle bundle = new Bundle();
            bundle.putString("object_id", courseId);
            ctfStudyTabItem.setArguments(bundle);
        }
        return ctfStudyTabItem;
    }

    /**
     * Unlike the certificate and notes builders, this one expects CLASS_NAME to hold a Class
     * object and casts it directly, with no reflection lookup.
     */
    private static StudyTabItem buildBarrierTabItem() {
        StudyTabItem barrierStudyTabItem = null;
        MapScriptable[] arrayMapTemAll = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(), "ele_bar_request_class", null);
        if (arrayMapTemAll != null && arrayMapTemAll.length != 0 && arrayMapTemAll[0].get("CLASS_NAME") != null) {
            barrierStudyTabItem = new StudyTabItem();
            barrierStudyTabItem.setAutoShow(false);
            barrierStudyTabItem.setFragmentClazz((Class<Fragment>) arrayMapTemAll[0].get("CLASS_NAME"));
            barrierStudyTabItem.setTitleResId(R.string.ele_lesson_tab_barrier);
            barrierStudyTabItem.setType(9);
        }
        return barrierStudyTabItem;
    }

    private static StudyTabItem buildNotesTabItem() {
        StudyTabItem noteStudyTabItem = null;

        // The notes responder uses the lowercase key class_name, unlike the CLASS_NAME key of the
        // certificate and barrier events.
        MapScriptable[] arrayMapTemAll = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(), "event_request_new_note_class", null);
        if (arrayMapTemAll != null && arrayMapTemAll.length != 0 && arrayMapTemAll[0].get("class_name") != null) {
            String className = (String) arrayMapTemAll[0].get("class_name");
            Class<Fragment> fragmentClazz;
            try {
                fragmentClazz = (Class<Fragment>) Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // noteStudyTabItem is still null here, so a missing class yields no notes tab.
                return noteStudyTabItem;
            }
            noteStudyTabItem = new StudyTabItem();
            noteStudyTabItem.setAutoShow(false);
            noteStudyTabItem.setFragmentClazz(fragmentClazz);
            noteStudyTabItem.setTitleResId(R.string.e_lesson_notes);
            noteStudyTabItem.setType(4);
        } else {
            // Logged under another class's tag when no responder gives a class name.
            Log.d("CourseInfoFragment", "get note class fail");
        }
        return noteStudyTabItem;
    }

    /**
     * Wraps the resolved hosts in an anonymous CoursePlatform that captures them as final values,
     * then initializes the course client and the error log.
     */
    private static void initEnvironment(Context context, final String eCourseBaseHost, final String eCoursePlayErrorHost,
                                        final String eSerciceHost, final String eExameceHost, final String ePressgressHost
            , final String eAttendenceGatewayHost, final String eOfflineCourseHost) {

        CoursePlatform coursePlatform = new CoursePlatform() {
            @Override
            public String getBaseUrl() {
                return eCourseBaseHost;
            }

            @Override
            public String getServiceUrl() {
                return eSerciceHost;
            }

            @Override
            public String getExameUrl() {
                return eExameceHost;
            }

            @Override
            public String getProgressUrl() {
                return ePressgressHost;
            }

            @Override
            public String getAttendenceGatewayUrl() {
                return eAttendenceGatewayHost;
            }

            @Override
            public String getOfflineCourseUrl() {
                return eOfflineCourseHost;
            }

            @Override
            public boolean isMock() {
                // Always reports non-mock, so the client uses the real hosts above.
                return false;
            }
        };
        // Requests go through the UC URL connection client, with CourseRequestInterceptor applied
        // to each one.
        EleCourseClient.init(context, coursePlatform, new UcUrlConnectionClient(), new CourseRequestInterceptor());

        //初始化错误日志上报组件的错误日志
        ErrorLog.getInstance().init("", eCoursePlayErrorHost, 0, UCManagerUtil.getUserId(), UCManagerUtil.getNickName());
    }


    /**
     * 创建中间问答tab
     */
    private static StudyTabItem buildQaTabItem() {
        StudyTabItem qaStudyTabItem = null;
        AppFactory.instance().getComponent("com.nd.sdp.component.ele-qa");
        // The QA responder returns its fragment class name under the key className, which differs
        // in case from the other builders' keys.
        MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(), "ele_qa_get_qa_main_fragment", null);

        if (mapScriptables != null && mapScriptables.length != 0) {
            final String className = (String) mapScriptables[0].get("className");
            // 判断 类是否存在
            Class<Fragment> fragmentClazz = className == null ? null : getFragmentClass(className);
            if (fragmentClazz != null) {
                qaStudyTabItem = new StudyTabItem();
                qaStudyTabItem.setAutoShow(false);
                qaStudyTabItem.setFragmentClazz(fragmentClazz);
                qaStudyTabItem.setTitleResId(R.string.e_lesson_questions_answers);
                // Type 6, titled with the questions-and-answers string.
                qaStudyTabItem.setType(6);
            }
        }
        return qaStudyTabItem;
    }

    /**
     * If FragmentClassUtil returns no class, the method returns null and the knowledge exercise
     * tab is omitted.
     */
    private static StudyTabItem buildExerciseKnowledgeTabItem(String courseId) {
        Class<Fragment> exercisekConowledgeClass = FragmentClassUtil.getExerciseKnowledgeFragmentClass();
        StudyTabItem studyTabItem = exercisekConowledgeClass == null ? null : new StudyTabItem();
        if (exercisekConowledgeClass != null) {
            Bundle bundle = new Bundle();
            bundle.putString("course_id", courseId);
            studyTabItem.setAutoShow(false);
            studyTabItem.setFragmentClazz(exercisekConowledgeClass);
            studyTabItem.setTitleResId(R.string.e_lesson_str_course_knowledge);
            studyTabItem.setArguments(bundle);
            // Type 12, with course_id passed as a fragment argument.
            studyTabItem.setType(12);
        }
        return studyTabItem;
    }

    /**
     * The exercise catalog tab follows the same pattern, with type 11 and the chapter title
     * string.
     */
    private static StudyTabItem buildExerciseCatalogTabItem(String courseId) {
        Class<Fragment> exerciseCatalogClass = FragmentClassUtil.getExerciseCatalogFragmentClass();
        StudyTabItem studyTabItem = exerciseCatalogClass == null ? null : new StudyTabItem();
        if (exerciseCatalogClass != null) {
            Bundle bundle = new Bundle();
            bundle.putString("course_id", courseId);

            studyTabItem.setAutoShow(false);
            studyTabItem.setFragmentClazz(exerciseCatalogClass);
            studyTabItem.setTitleResId(R.string.e_lesson_str_course_chapter);
            studyTabItem.setArguments(bundle);
            studyTabItem.setType(11);
        }
        return studyTabItem;
    }

    /**
     * Returns null when the class is missing; the unchecked cast does not check that the class
     * really is a Fragment.
     */
    public static Class<Fragment> getFragmentClass(String className) {
        Class<Fragment> fragmentClazz = null;
        try {
            fragmentClazz = (Class<Fragment>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return fragmentClazz;
    }

    /**
     * 跳转到页面
     *
     * @param context      上下文
     * @param pageUri      页面 uri
     */
    public static void goPage(final Context context, final PageUri pageUri) {

        // Navigation runs only if access is granted; if access is denied nothing happens, while a
        // failed access check still navigates and then prints the error.
        EleAppFactory.getInstance().checkAccess(new EleAppFactory.EleAppAccessCallBack() {
            @Override
            public void onCheckedAccess(boolean hasAccess) {
                Log.d("LessonLaunchUtil", "hasAccess=" + hasAccess);
                if (hasAccess) {
                    goPageDirect(context, pageUri);
                }
            }

            @Override
            public void onCheckError(Throwable throwable) {
                goPageDirect(context, pageUri);
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public boolean isDispatchEvent() {
                // Returns false from isDispatchEvent to the access checker.
                return false;
            }
        });


    }

    /**
     * Returns true when the page name was handled; an empty or unknown name, or an unparsable
     * latest_time for a result page, returns false without starting anything.
     */
    private static boolean goPageDirect(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }
        switch (pageName) {
            case PAGE_NAME_LESSON:  // 课程学习
                goCoursePage(context, pageUri);
                return true;
            // Offline courses open through the same goCoursePage path as normal courses.
            case PAGE_NAME_OFFLINE_LESSON:// 离线课程
                goCoursePage(context, pageUri);
                return false;
            case PAGE_NAME_COURSE_LIST:    //课程列表
                startCourseListActivity(context);
                return true;
            case PAGE_NAME_ALL_DOWNLOAD_LIST:    //所有课程下载列表
                startDownloadActivity(context);
                return true;
            // course_note is matched as a literal here and has no PAGE_NAME constant.
            case "course_note":
                addNote(context, pageUri);
                return true;
            case PAGE_NAME_RESULT: {
                // latest_time is required: if it is missing or not numeric, the result activity is
                // not started.
                String sessionId = pageUri.getParamHaveURLDecoder("session_id");
                long  latestTime;
                try {
                    latestTime = Long.valueOf(pageUri.getParamHaveURLDecoder("latest_time"));
                } catch (NumberFormatException e) {
                    Log.e(TAG, e.toString());
                    return false;
                }
                String isShowQa= pageUri.getParamHaveURLDecoder("is_show_qa");
                String qaParm= pageUri.getParamHaveURLDecoder("qa_param");
                String courseId= pageUri.getParamHaveURLDecoder("course_id");
                CourseExerciseResultActivity.start(context, sessionId, latestTime,isShowQa,qaParm,courseId);
                return true;
            }
        }


        return false;
    }


    /**
     * Opens the add-note page from a note_biz_param JSON object and a location; bad JSON or a
     * missing or invalid location quietly aborts.
     */
    private static void addNote(Context context, PageUri pageUri) {
        String bizParamStr = pageUri.getParamHaveURLDecoder("note_biz_param");
        // Without note_biz_param, nothing happens.
        if (bizParamStr != null) {
            Gson gson = new Gson();
            BizCmpParam bizCmpParam;
            try {
                // Malformed JSON returns silently, without logging.
                bizCmpParam = gson.fromJson(bizParamStr, BizCmpParam.class);
            } catch (JsonSyntaxException e) {
                return;
            }
            String courseId = bizCmpParam.getCourseId();
            String targetId = bizCmpParam.getTargetId();
            String targetName = bizCmpParam.getTargetName();
            String bizResourceId = bizCmpParam.getResourceId();
            int bizType = bizCmpParam.getResourceType();
            String appFrom = bizCmpParam.getContextId();
            String locationStr = pageUri.getParamHaveURLDecoder("location");
            long location;
            try {
                // A null or non-numeric location throws NumberFormatException, which is logged,
                // and no note page opens.
                location = Long.valueOf(locationStr);
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
                return;
            }
            String noteOtherDataStr = pageUri.getParamHaveURLDecoder("note_biz_other_data");
            NoteOtherData noteOtherData = null;
            // Extra note data is optional; unparsable JSON is logged and the page still opens with
            // a null value.
            if (!TextUtils.isEmpty(noteOtherDataStr)) {
                try {
                    noteOtherData = gson.fromJson(noteOtherDataStr, NoteOtherData.class);
                } catch (JsonSyntaxException e) {
                    Log.e(TAG, e.toString());
                }
            }
            // The BizParam carries only course, resource, type and location, serialized to JSON;
            // the target id, name and app source are passed separately.
            BizParam bizParam = new BizParam.Builder().setCourseId(courseId)
                    .setResourceId(bizResourceId)
                    .setResourceType(bizType)
                    .setLocation(location)
                    .build();
            // The biz type course2_biz_view matches the suffix of the note events registered in
            // registerEvent, which route the resulting note actions back to receiveEvent.
            CmpLaunchUtil.cmpLaunchAddNote(context, targetId, targetName, "course2_biz_view", gson.toJson
                    (bizParam), NoteUtil.getBizUrl(), appFrom, noteOtherData);
        }
    }


    /***
     * 获取page页面
     */
    public static PageWrapper getPage(Context context, PageUri pageUri, ComponentBase componentBase) {
        // Returns null for any page name other than course, course list, test or offline course.
        String pageName = pageUri.getPageName();
        PageWrapper pageWrapper = null;
        if (PAGE_NAME_LESSON.equals(pageName)) {
            String param_lesson_id = pageUri.getParamHaveURLDecoder(PAGE_PARAM_LESSON_ID);
            String resourceId = pageUri.getParamHaveURLDecoder(PAGE_PARAM_RESOURCE_ID);
            // Boolean.valueOf is true only for "true" in any case; a missing parameter gives
            // false.
            boolean autoPlay = Boolean.valueOf(pageUri.getParamHaveURLDecoder(PAGE_PARAM_AUTO_PLAY));
            pageWrapper = CourseLaunchUtil.getCourseWrapper(param_lesson_id, resourceId, autoPlay);
        } else if (PAGE_NAME_COURSE_LIST.equals(pageName)) {
            pageWrapper = CourseLaunchUtil.getCourseListWrapper();
        } else if (PAGE_NAME_TEST.equals(pageName)) {
            pageWrapper = CourseLaunchUtil.getTestWrapper(pageUri);
        } else if (PAGE_NAME_OFFLINE_LESSON.equals(pageName)) {
            String param_lesson_id = pageUri.getParamHaveURLDecoder(PAGE_PARAM_LESSON_ID);
            pageWrapper = CourseLaunchUtil.getCourseWrapper(param_lesson_id);
        }
        return pageWrapper;
    }

    /**
     * Reads the course launch parameters from the URI and lets a biz_param JSON object override
     * some of them before starting the study activity.
     */
    private static void goCoursePage(Context context, PageUri pageUri) {
        String param_lesson_id = pageUri.getParamHaveURLDecoder(CourseLaunchUtil.PAGE_PARAM_LESSON_ID);
        String param_cata_type = pageUri.getParamHaveURLDecoder(PAGE_PARAM_CATA_TYPE);
        String param_cata_id = pageUri.getParamHaveURLDecoder(PAGE_PARAM_CATA_ID);
        String param_res_id = pageUri.getParamHaveURLDecoder(PAGE_PARAM_RESOURCE_ID);
        String param_pos = pageUri.getParamHaveURLDecoder(PAGE_PARAM_POS);
        String param_autoplay = pageUri.getParamHaveURLDecoder(PAGE_PARAM_AUTO_PLAY);
        String before_action_source = pageUri.getParamHaveURLDecoder("before_action_source");
        String before_action_id = pageUri.getParamHaveURLDecoder("before_action_id");
        String bizParams = pageUri.getParamHaveURLDecoder("biz_param");
        BizParam bizParam = null;
        // A non-empty biz_param is parsed into a BizParam; if the parse yields null, the URI
        // values are used as they are.
        if (!TextUtils.isEmpty(bizParams)) {
            bizParam = ObjectMapperWrapperUtils.readValue(bizParams, BizParam.class);
        }
        if (null != bizParam) {
            // A resource id inside biz_param replaces the one in the URI.
            if (!TextUtils.isEmpty(bizParam.getResourceId())) {
                param_res_id = bizParam.getResourceId();
            }

            // The catalog type is overridden only together with the catalog id, so the pair stays
            // consistent.
            if (!TextUtils.isEmpty(bizParam.getCataId())) {
                param_cata_id = bizParam.getCataId();
                param_cata_type = String.valueOf(bizParam.getCataType());
            }

            // The position comes from biz_param only when the URI has none; for example, a
            // location of 120 becomes "120".
            if (TextUtils.isEmpty(param_pos)) {
                param_pos = String.valueOf(bizParam.getLocation());
            }
        }

        // With a resource id and no auto_play parameter, autoplay defaults to true; otherwise the
        // parameter is parsed, so "false" or a missing value without a resource gives false.
        boolean autoPlay = false;
        if (!TextUtils.isEmpty(param_res_id) && TextUtils.isEmpty(param_autoplay)) {
            autoPlay = true;
        } else {
            autoPlay = Boolean.valueOf(param_autoplay);
        }
        CourseLaunchUtil.startCourseStudyActivity(context, param_lesson_id, param_cata_type, param_cata_id, param_res_id, param_pos, autoPlay, before_action_source, before_action_id);
    }

    /**
     * Uploads exercise progress for the launched resource type and reports the outcome as a
     * component event; if no type is recorded, nothing is sent.
     */
    private static void uploadExercise(Context context, final String courseId, String exerciseId) {
        ResourceType resourceType = CmpLaunchUtil.getLaunchResourceType();

        if (resourceType != null) {
            // The network work runs on the IO scheduler, and the callbacks run on the main thread
            // before posting events.
            getObservableString(resourceType, courseId, exerciseId).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // On success, a sticky catalog refresh is posted and the sync success
                            // event is triggered.
                            EventBus.postEventSticky("course_refresh_platform_catalog");
                            CmpLaunchUtil.triggerEvent(context, "ele.measure.ON_EXERCISE_SYNC_SUCCESS");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            CmpLaunchUtil.triggerEvent(context, "ele.measure.ON_EXERCISE_SYNC_ERROR");
                        }
                    });
        }

    }

    /**
     * Picks the upload store by exercise type; both stores are keyed by course and exercise id.
     */
    private static Observable<String> getObservableString(ResourceType resourceType, String courseId, String exerciseId) {
        Observable<String> observable = null;
        if (resourceType == ResourceType.LESSON_EXERCISE) {// 普通练习
            observable = UploadExerciseProgressStore.get(courseId, exerciseId).network();
        } else if (resourceType == ResourceType.LESSON_NDR_EXERCISE) { //NDR练习
            observable = UploadNdrExerciseProgressStore.get(courseId, exerciseId).network();
        } else {
            // Other types emit a single null, so the caller's success callback still runs with no
            // upload.
            observable = Observable.just(null);
        }
        return observable;
    }

    /**
     * Null means not computed yet; after the first check, the cached result is reused for the rest
     * of the process.
     */
    @Restore
    private static Boolean isVrLanLearn;

    public static boolean isVrLanLearn() {
        if (null == isVrLanLearn) {
            ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.el-vr-language");
            if (null != component) {
                // The result is true only when the VR language component exists and its scene
                // property equals VrLanLearn, ignoring case.
                String ele_opencourse_scene_str = component.getComponentConfigBean().getProperty("ele_opencourse_scene_str", "");
                isVrLanLearn = ele_opencourse_scene_str.equalsIgnoreCase("VrLanLearn");
            } else {
                isVrLanLearn = false;
            }
        }
        return isVrLanLearn;
    }

    /**
     * Both lazy page delegates use the channel name as their key.
     */
    public static RxPageDelegate getLazyActivityDelegate(Object host, ICallback<Bundle> callback) {
        return new LazyActivityPageDelegate(host, callback, KEY_E_COURSE_CHANNEL_NAME);
    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object host, ICallback<Bundle> callback) {
        return new LazyFragmentPageDelegate(host, callback, KEY_E_COURSE_CHANNEL_NAME);
    }

    /**
     * Returns the value read during onInit; before init it is null.
     */
    public static String getFeedbackTemplateId() {
        return feedbackTemplateId;
    }

    /**
     * Reads the environment from the config manager on first use if onInit has not already cached
     * it.
     */
    public static ProtocolConstant.ENV_TYPE getEnvType() {
        if (null == mEnvType) {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            mEnvType = configManager.getEnvironment();
        }
        return mEnvType;
    }
}
