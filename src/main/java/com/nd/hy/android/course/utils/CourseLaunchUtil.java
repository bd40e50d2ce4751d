/*
 * Serves as the course component's entry point. It sets up the shared course configuration once
 * and builds the intents and page wrappers that open the course study screen with its tabs and
 * display settings. It also routes component page URIs to screens and reacts to app-wide events
 * (login and logout, exercise sync, notes, certificate use, timetable changes) by refreshing
 * views, scheduling download alarms or queueing downloads. State shared across calls lives in
 * static fields: the init flag, the pre-download switch, the cached language-learning scene flag
 * and the before-action source and id, which are written on every course launch and cleared by an
 * exit event. Most entry points call checkInit first, so onInit runs lazily whenever the component
 * is registered but was not yet initialized.
 */
package com.nd.hy.android.course.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.CourseHermesAppHelper;
import com.nd.hy.android.course.activity.CourseDownloadActivity;
import com.nd.hy.android.course.activity.CourseListActivity;
import com.nd.hy.android.course.activity.CourseTestActivity;
import com.nd.hy.android.course.data.CourseAnswerInfo;
import com.nd.hy.android.course.fragment.CourseExamFragment;
import com.nd.hy.android.course.fragment.CourseInfoFragment;
import com.nd.hy.android.course.inject.ECourseConfigModule;
import com.nd.hy.android.course.model.BizCmpParam;
import com.nd.hy.android.course.model.BizParam;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.elearning.course.data.log.Logger;
import com.nd.hy.android.elearning.course.data.model.BatchEnrollRst;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseTimer;
import com.nd.hy.android.elearning.course.data.model.EnrollVo;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseSdpConfig;
import com.nd.hy.android.error.log.ErrorLog;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.cache.AutoDownloadConfig;
import com.nd.hy.android.platform.course.core.download.DownloadAlarmHelper;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.download.DownloadTimerHelper;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.service.CourseServiceManager;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;
import com.nd.hy.android.platform.course.core.service.store.CourseCatalogStore;
import com.nd.hy.android.platform.course.core.service.store.CourseInfoStore;
import com.nd.hy.android.platform.course.core.service.store.CourseTimerStore;
import com.nd.hy.android.platform.course.core.service.store.UploadExerciseProgressStore;
import com.nd.hy.android.platform.course.core.service.store.UploadNdrExerciseProgressStore;
import com.nd.hy.android.platform.course.core.utils.CheckPositionConfig;
import com.nd.hy.android.platform.course.core.utils.DimensUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.utils.NextResourceHelper;
import com.nd.hy.android.platform.course.core.utils.SdpConfigUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import com.nd.hy.android.platform.course.core.views.CourseStudyPhoneActivity;
import com.nd.hy.android.platform.course.core.views.CourseStudyTabletActivity;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.platform.course.core.views.content.StudyContentFragment;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.raizlabs.android.dbflow.config.EleCourseSdkGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 课程SDK入口
 */
public class CourseLaunchUtil {

    /**
     * Log tag used when note parameters from a page URI cannot be parsed in addNote.
     */
    private static final String TAG = CourseLaunchUtil.class.getName();
    /**
     * Component config key read in onInit; when the key is absent the position check defaults to
     * on.
     */
    private static final String VIDEO_CHECK_POSITION = "video_check_position";
    //自动下载时间获取
    private static final String OPEN_AUTO_DOWNLOAD = "open_auto_download";
    //是否打开预下载
    private static final String OPEN_PRE_DOWNLOAD = "open_pre_download";
    //设备型号
    private static final String DEVICE_MODE = "device_mode";
    /**
     * Page names are matched in goPageDirect and getPage; the PAGE_PARAM_* names are used both as
     * URI query keys and as Bundle extra keys in getCourseIntent, so renaming one side breaks the
     * other.
     */
    public static final String PAGE_NAME_COURSE = "ecourse";
    public static final String PAGE_PARAM_COURSE_ID = "courseId";
    public static final String PAGE_PARAM_RESOURCE_ID = "resource_id";
    public static final String PAGE_PARAM_LOCATION = "location";
    /**
     * 课程列表页面
     */
    public static final String PAGE_NAME_COURSE_LIST = "courselist";
    /**
     * 全部课程缓存列表
     */
    public static final String PAGE_NAME_ALL_DOWNLOAD_LIST = "alldownloadlist";
    /**
     * 测试页面
     */
    public static final String PAGE_NAME_COURSE_TEST = "test";

    /**
     * 组件Id
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    /**
     * Filled by onInit, or lazily by getEnvType if it is asked for before onInit has run.
     */
    private static ProtocolConstant.ENV_TYPE mEnvType;

    /**
     * Compared case-insensitively against incoming event names in receiveEvent.
     */
    public static final String UC_ON_LOGIN_SUCCESS = "uc_on_login_success";
    public static final String UC_ON_LOGOUT = "uc_on_logout";
    /**
     * Also serves as the lazy-load key set in getCourseIntent and passed to both lazy page
     * delegates.
     */
    public static final String KEY_E_COURSE_CHANNEL_NAME = SdpConfigUtil.KEY_E_COURSE_CHANNEL_NAME;
    /**
     * Guards the one-time setup in onInit; destroyinitECourse clears it so the next checkInit or
     * onInit repeats the whole setup.
     */
    @Restore
    private static boolean isOninit;

    /**
     * Boxed so that null means "not yet computed"; isVrLanLearn fills it on first use, and nothing
     * in this class resets it afterwards.
     */
    @Restore
    private static Boolean isVrLanLearn;
    /**
     * Set from component config in onInit and false until then; every pre-download path tests it
     * and does nothing while it is false.
     */
    @Restore
    private static boolean isOpenPreDownload;

    /**
     * Overwritten on every course launch by getCourseIntent, with null when the caller passes
     * none, and cleared by the change_before_action_event only when both source and id match.
     */
    @Restore
    private static String mBeforeActionSource;
    @Restore
    private static String mBeforeActionId;

    public CourseLaunchUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Synchronized together with the flag check, so two threads arriving through checkInit cannot
     * both run the setup; later calls return at once until destroyinitECourse resets the flag.
     */
    public static synchronized void onInit(ComponentBase component) {

        if (!isOninit) {
            // 设置资源平台环境
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            // The environment is cached here so getEnvType does not need to query the config
            // manager again.
            mEnvType = configManager.getEnvironment();

            String componentId = component.getId();
            // URLs must be initialized before the error log setup below, because ErrorLog receives
            // the play error URL read from EleCourseUrl.
            EleCourseUrl.INSTANCE.initUrl(componentId);
            //初始化DbFlowManager
            initDbFlow(component.getContext());
            // 初始化打点；
            ErrorLog.getInstance().init("",
                    EleCourseUrl.INSTANCE.getPlayErrorUrl(),
                    0, UCManagerUtil.getUserId(),
                    UCManagerUtil.getNickName());

            // 处理有值、无值两种情况。
            IConfigBean configBean = configManager.getComponentConfigBean(componentId);
            // Each property falls back to a default when the component config lacks it: position
            // check true, pre-download false, auto-download false.
            boolean checkPosition = configBean.getPropertyBool(VIDEO_CHECK_POSITION, true);
            isOpenPreDownload = configBean.getPropertyBool(OPEN_PRE_DOWNLOAD, false);
            AutoDownloadConfig.setIsOpenAutoDownload(configBean.getPropertyBool(OPEN_AUTO_DOWNLOAD, false));
            Log.d("CourseV2", " checkPosition:" + checkPosition);
            CheckPositionConfig.getInstance().setCheckPosition(checkPosition);
            //设备型号
            int deviceMode = configBean.getPropertyInt(DEVICE_MODE, 0);
            // A missing device mode key stores 0; the value goes into the shared CourseSdpConfig
            // singleton, where other course code reads it.
            CourseSdpConfig.INSTANCE.deviceMode = deviceMode;
            Logger.d("devicemode:" + deviceMode);

            //下载
            CourseHermesAppHelper.initBuild(AppContextUtil.getContext());

            // The flag is set only after every step has finished; if any step throws, it stays
            // false and the next checkInit retries the full setup.
            isOninit = true;
        }
    }

    //destroy 预留方法
    public static void destroyinitECourse() {
        // Stops the download manager and recycles the download helper before clearing the flag, so
        // a later launch runs onInit again from scratch.
        DownloadManager.getInstance().finish();
        CourseHermesAppHelper.recycle();
        isOninit = false;
    }

    /**
     * 下载列表界面
     *
     * @param context
     */
    public static void startDownloadActivity(Context context) {
        // Opens the download list with no extras; the caller's context starts it unchanged.
        Intent intent = new Intent(context, CourseDownloadActivity.class);
        context.startActivity(intent);
    }

    /**
     * 课程列表
     *
     * @param context
     */
    public static void startCourseListActivity(Context context) {
        Intent intent = new Intent(context, CourseListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 课程学习界面入口 - 默认启动设备上次学习的资源
     *
     * @param context
     * @param courseId
     */
    public static void startCourseStudyActivity(Context context, String courseId) {
        // No resource and autoPlay false, so getCourseIntent leaves the default tab unchanged and
        // puts no resource id or auto_play extra.
        startCourseStudyActivity(context, courseId, null, false, null, null);
    }

    /**
     * 课程学习界面（断点续学） - 默认启动设备上次学习的资源
     *
     * @param context
     * @param courseId
     */
    public static void startCourseStudyActivity(Context context, String courseId, boolean autoPlay) {
        // With autoPlay true, getCourseIntent records continue-study analytics and selects the
        // catalog tab even though no resource is given.
        startCourseStudyActivity(context, courseId, null, autoPlay, null, null);
    }

    /**
     * 课程学习界面入口 - 启动指定资源
     *
     * @param context    应用上下文
     * @param courseId   课程ID
     * @param resourceId 资源ID
     */

    public static void startCourseStudyActivity(Context context, String courseId, String resourceId) {
        // Naming a resource forces autoPlay to true, so the chosen resource plays and the catalog
        // tab is selected.
        startCourseStudyActivity(context, courseId, resourceId, true, null, null);
    }

    public static void startCourseStudyActivity(Context context, String courseId, String resourceId, boolean autoPlay) {
        startCourseStudyActivity(context, courseId, resourceId, autoPlay, null, null);
    }

    /**
     * 课程学习界面入口
     *
     * @param context                应用上下文
     * @param courseId               课程ID
     * @param resourceId             资源ID
     * @param autoPlay               是否自动播放 true-自动播放; false-不自动播放
     * @param beforeActionSource     前置事件来源
     * @param beforeActionResourceId 前置事件资源ID
     */

    public static void startCourseStudyActivity(Context context, String courseId, String resourceId, boolean autoPlay, String beforeActionSource, String beforeActionResourceId) {

        // Initialization must happen first, because the device mode read by isPad below is loaded
        // from component config in onInit.
        checkInit();

        Intent intent;
        // Tablet and phone use different study activities; the same choice is repeated in
        // getCourseIntent when sizing the header and picking the expander layout.
        if (CourseDeviceModeUtil.isPad()) {
            intent = new Intent(context, CourseStudyTabletActivity.class);
        } else {
            intent = new Intent(context, CourseStudyPhoneActivity.class);
        }
        // 如果Context不是activity时，则使用 new task 模式启动；
        if (!(context instanceof Activity)) {
            // Android refuses to start an activity from a non-Activity context such as an
            // Application or Service unless the new-task flag is set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // isCanBack true keeps the back icon; location is null here, so no "location" extra is
        // added.
        Intent intent1 = getCourseIntent(courseId, resourceId, null, autoPlay, intent, true, beforeActionSource, beforeActionResourceId);
        context.startActivity(intent1);
    }

    /**
     * 课程学习界面入口
     *
     * @param context                应用上下文
     * @param courseId               课程ID
     * @param resourceId             资源ID
     * @param location               断点的位置
     * @param autoPlay               是否自动播放 true-自动播放; false-不自动播放
     * @param beforeActionSource     前置事件来源
     * @param beforeActionResourceId 前置事件资源ID
     */

    public static void startCourseStudyActivity(Context context, String courseId, String resourceId,
                                                String location, boolean autoPlay,
                                                String beforeActionSource, String beforeActionResourceId) {

        // This overload differs from the one above only in carrying a resume location, which
        // getCourseIntent stores under the "location" extra when it is not empty.
        checkInit();

        Intent intent;
        if (CourseDeviceModeUtil.isPad()) {
            intent = new Intent(context, CourseStudyTabletActivity.class);
        } else {
            intent = new Intent(context, CourseStudyPhoneActivity.class);
        }
        // 如果Context不是activity时，则使用 new task 模式启动；
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Intent intent1 = getCourseIntent(courseId, resourceId, location, autoPlay, intent, true, beforeActionSource, beforeActionResourceId);
        context.startActivity(intent1);
    }

    /**
     * Builds a wrapper for the component framework instead of starting an activity; it passes a
     * fresh Intent and isCanBack false, so the back icon is hidden, and it clears the stored
     * before-action values as a side effect.
     */
    public static PageWrapper getCourseWrapper(String courseId, String resourceId, boolean autoPlay) {
        checkInit();
        PageWrapper pageWrapper;
        if (CourseDeviceModeUtil.isPad()) {
            pageWrapper = new PageWrapper(CourseStudyTabletActivity.class.getName());
        } else {
            pageWrapper = new PageWrapper(CourseStudyPhoneActivity.class.getName());
        }
        pageWrapper.setIntent(getCourseIntent(courseId, resourceId, null, autoPlay, new Intent(), false, null, null));
        return pageWrapper;
    }

    /**
     * Initializes only when the component is registered under COMPONENT_ID; otherwise nothing
     * happens and the field defaults stay in effect, for example pre-download off.
     */
    private static void checkInit() {
        if (!isOninit) {
            ComponentBase componentBase = AppFactory.instance().getComponent(COMPONENT_ID);
            if (componentBase != null) {
                onInit(componentBase);
            }
        }
    }

    /**
     * The course list page needs no intent extras, so the wrapper carries only the activity class
     * name.
     */
    public static PageWrapper getCourseListWrapper() {
        PageWrapper pageWrapper;
        pageWrapper = new PageWrapper(CourseListActivity.class.getName());
        return pageWrapper;
    }

    /**
     * Dispatches app events by name; most names are compared ignoring case, but
     * "event_e_vr_learning_project" and "ELENROLL_STATE_CHANGE" must match exactly.
     */
    public static void receiveEvent(Context context, String eventName, MapScriptable params) {
        if (UC_ON_LOGIN_SUCCESS.equalsIgnoreCase(eventName)) {
            onUcLogin();
        } else if (UC_ON_LOGOUT.equalsIgnoreCase(eventName)) {
            // A logout is handled only when params carry a "success" value whose string form is
            // exactly "true".
            if (params != null && TextUtils.equals(params.get("success").toString(), "true")) {
                onUcLogout();
            }
        } else if ("change_before_action_event".equalsIgnoreCase(eventName)) {
            // 收到退出学习课程事件，将记录的前置事件来源清空；
            String beforeActionSource = (String) params.get("before_action_source");
            String beforeActionId = (String) params.get("before_action_id");
            // Both values must be non-empty and equal to the ones stored at launch; an exit event
            // from a different launch leaves the stored pair untouched.
            if (!StringUtil.isEmpty(beforeActionSource) && !StringUtil.isEmpty(beforeActionId)) {
                if (beforeActionSource.equals(getBeforeActionSource()) && beforeActionId.equals(getBeforeActionId())) {
                    setBeforeActionSource(null);
                    setBeforeActionId(null);
                }
            }
        } else if ("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS".equalsIgnoreCase(eventName)) {
            String objectType = (String) params.get("ele.coin.certificate.KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE");
            if (!StringUtil.isEmpty(objectType)) {
                // Progress is refreshed only when the certificate was used on a chapter or a whole
                // course; other object types are ignored.
                if (objectType.equals("chapter") || objectType.equals("course")) {
                    MethodBridgeUtil.refreshAfterProgress(true);
                }
            }
        } else if ("ele.measure.ON_EXERCISE_START".equalsIgnoreCase(eventName)
                || "ele.measure.ON_EXERCISE_SUBMIT".equalsIgnoreCase(eventName)) {
            String exerciseId = (String) params.get("EXERCISE_ID");
            // CUSTOM_DATA carries the course id that was attached when the exercise was launched.
            String courseId = (String) params.get("CUSTOM_DATA");
            String launchExerciseId = CmpLaunchUtil.getLaunchExerciseId();
            String launchCourseId = CmpLaunchUtil.getLaunchCourseId();
            // All four ids must be non-empty and match the exercise and course recorded by
            // CmpLaunchUtil at launch, so events from exercises opened outside this course are
            // ignored.
            if (!StringUtil.isEmpty(exerciseId) && !StringUtil.isEmpty(courseId) && !StringUtil.isEmpty(launchCourseId) && !StringUtil.isEmpty(launchExerciseId)) {
                if (exerciseId.equals(launchExerciseId) && courseId.equals(launchCourseId)) {
                    uploadExercise(context, courseId, exerciseId);
                }
            }
        } else if ("ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER".equalsIgnoreCase(eventName)) {
            String answerJson = (String) params.get("VIDEO_EXERCISE_ANSWER");
            String courseId = (String) params.get("CUSTOM_DATA");
            try {
                // The answer JSON is read as a list of CourseAnswerInfo; on an IOException the
                // stack trace is printed and no answers are saved.
                List<CourseAnswerInfo> answerInfos = ObjectMapperUtils.getMapperInstance().readValue(answerJson, ObjectMapperUtils
                        .constructParametricType(ArrayList.class, CourseAnswerInfo.class));
                VideoExerciseUtil.saveAnswer(answerInfos, courseId);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ("event_e_vr_learning_project".equals(eventName)) {
            // Reapplies the task filter from the config module to the download helper when this
            // event arrives.
            DownloadHelper.setTaskFilter(ECourseConfigModule.getTaskFilter());
        } else if ("ELENROLL_STATE_CHANGE".equals(eventName)) {
            // 通过onResume刷新报名信息
            MethodBridgeUtil.refreshEnrollOnResume();
        } else if ("add_note_top_biz_view_course_biz_view".equalsIgnoreCase(eventName)) {
            NoteHandleUtil.handleNoteBizView(context, params, true, false, false);
        } else if ("my_note_biz_view_course_biz_view".equalsIgnoreCase(eventName)) {
            NoteHandleUtil.handleNoteBizView(context, params, false, true, true);
        } else if ("all_course_my_note_biz_view_course_biz_view".equalsIgnoreCase(eventName)) {
            NoteHandleUtil.handleNoteBizView(context, params, false, true, false);
        } else if ("edit_note_top_biz_view_course_biz_view".equalsIgnoreCase(eventName)) {
            NoteHandleUtil.handleEditNoteBizViewEvent(context, params);
        } else if ("all_note_biz_view_course_biz_view".equalsIgnoreCase(eventName)) {
            NoteHandleUtil.handleNoteBizView(context, params, true, true, false);
        } else if ("EVENT_SWITCH_TAB_TO_CTF".equalsIgnoreCase(eventName)) {
            MapScriptable<Object, Object> mapScriptable = new MapScriptable<>();
            // The target tab is identified by its title string, which must equal the certificate
            // tab title set in buildCertificateTabItem.
            mapScriptable.put("tabTitle", context.getString(R.string.ele_course_tab_certificate));
            EventBus.postEvent("com.nd.hy.android.platform.course.SwitchTabTo", mapScriptable);
        } else if ("EVENT_SWITCH_TAB_TO_CATALOG".equalsIgnoreCase(eventName)) {
            MapScriptable<Object, Object> mapScriptable = new MapScriptable<>();
            // Picks the same title resource as the catalog tab built in getCourseIntent, so the
            // title lookup finds that tab in both scenes.
            mapScriptable.put("tabTitle", context.getString((isVrLanLearn() ? R.string.course_tab_title_task : R.string.course_str_job_course_tab_title)));
            EventBus.postEvent("com.nd.hy.android.platform.course.SwitchTabTo", mapScriptable);
        } else if ("EVENT_NOTIFY_ENROLL_BECOME_CADET".equalsIgnoreCase(eventName)) {
            CourseLaunchUtil.beCadet(params);
        } else if ("EVENT_PRE_DOWNLOAD_ALL".equalsIgnoreCase(eventName)) {
            //下载全部
            String courseId = (String) params.get("course_id");
            // The id may be null or empty; downloadAllResources returns without doing anything in
            // that case.
            downloadAllResources(courseId);
        } else if ("event_time_table_add_course".equalsIgnoreCase(eventName)) {
            //日程列表加课程
            String extraFieldsJson = (String) params.get("extra_fields");
            // extra_fields is a JSON string; getValueByKey returns null for bad JSON or a missing
            // key, and the emptiness check below then skips the reschedule.
            String courseId = getValueByKey(extraFieldsJson, "course_id");
            Log.i("event_time_table_add", "courseId:" + courseId);
            if (!TextUtils.isEmpty(courseId)) {
                // Adding, deleting and retiming a timetable course all lead to the same full
                // reschedule of that course's download alarms.
                resetCourseDownload(context, courseId);
            }
        } else if ("event_time_table_delete_course".equalsIgnoreCase(eventName)) {
            //日程列表删课程
            String extraFieldsJson = (String) params.get("extra_fields");
            String courseId = getValueByKey(extraFieldsJson, "course_id");
            Log.i("event_time_table_delete", "courseId:" + courseId);
            if (!TextUtils.isEmpty(courseId)) {
                resetCourseDownload(context, courseId);
            }
        } else if ("event_time_table_change_course_time".equalsIgnoreCase(eventName)) {
            //日程列表修改课程时间
            String extraFieldsJson = (String) params.get("extra_fields");
            String courseId = getValueByKey(extraFieldsJson, "course_id");
            Log.i("event_time_table_change", "courseId:" + courseId);
            if (!TextUtils.isEmpty(courseId)) {
                resetCourseDownload(context, courseId);
            }
        }
    }

    //日程列表添加和删除课程时重置下载时间
    private static void resetCourseDownload(Context context, String courseId) {
        // Initialization may not have happened yet when a timetable event arrives first.
        checkInit();
        // Fetches the course's timers for the current user from the network; the callback runs on
        // the main thread.
        CourseTimerStore.get(courseId, UCManagerUtil.getUserId()).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<CourseTimer>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(List<CourseTimer> courseTimers) {
                        // Download settings live in a per-user preferences file, so each user has
                        // separate lead times and request codes.
                        SharedPreferencesUtil sharedUtil = new SharedPreferencesUtil(context, "sp_course_regular_download_setting_" + UCManagerUtil.getUserId());
                        // With nothing stored, the lead time is 1 in unit 0 (hours), so the
                        // download window opens one hour before each timer's begin date.
                        int startTime = sharedUtil.getInt("course_auto_download_start_time", 1);
                        int startTimeUnit = sharedUtil.getInt("course_auto_download_start_time_unit", 0);
                        // 单位为0时按小时计算，否则按天计算
                        long startAdvancedMillis = startTime * (startTimeUnit == 0 ? 3600000 : 86400000);
                        long currentMillis = System.currentTimeMillis();
                        // A persisted counter gives each alarm a new request code across calls; it
                        // starts at 10 when nothing is stored, so the first alarm gets 11.
                        int maxRequestCode = sharedUtil.getInt("download_max_request_code", 10);
                        boolean isNeedDownloadNow = false;
                        if (courseTimers != null) {
                            for (CourseTimer courseTimer : courseTimers) {
                                // Only the begin time is moved earlier by the lead time; the end
                                // time is used as it is.
                                long startMillis = TimeUtil.isoToDate(courseTimer.getBeginDate()).getTime() - startAdvancedMillis;
                                long endMillis = TimeUtil.isoToDate(courseTimer.getEndDate()).getTime();
                                // Before the window opens, two alarms are set with codes n+1 and
                                // n+2, for begin and end. Inside the window, only the end alarm is
                                // set and an immediate download is flagged. After the end time,
                                // the timer is skipped.
                                if (currentMillis < startMillis) {
                                    //在课程下载起始时间之前
                                    maxRequestCode++;
                                    DownloadAlarmHelper.startAlarm(context, startMillis, courseId, maxRequestCode);
                                    // The codes are written back onto the timer and saved below
                                    // with the timer list.
                                    courseTimer.setBeginRequestCode(maxRequestCode);
                                    maxRequestCode++;
                                    DownloadAlarmHelper.startAlarm(context, endMillis, courseId, maxRequestCode);
                                    courseTimer.setEndRequestCode(maxRequestCode);
                                } else if (currentMillis < endMillis) {
                                    //在课程下载结束时间之前但是在开始时间之后
                                    maxRequestCode++;
                                    DownloadAlarmHelper.startAlarm(context, endMillis, courseId, maxRequestCode);
                                    courseTimer.setEndRequestCode(maxRequestCode);
                                    // One timer whose window is open at this moment is enough to
                                    // flag the whole course for immediate download.
                                    isNeedDownloadNow = true;
                                }
                            }
                        }
                        // The counter is saved even when no alarm was set, keeping it at least at
                        // its previous value.
                        sharedUtil.putInt("download_max_request_code", maxRequestCode);
                        // Saves the timers with their new request codes for this course.
                        DownloadTimerHelper.deferSaveToDisk(context, courseTimers, courseId);//重置时间
                        // Passes the course and the immediate-download flag to the download
                        // helper.
                        DownloadHelper.toggleCourseWaitingList(courseId, isNeedDownloadNow);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures are only logged; no alarms are set and the
                        // counter is not changed.
                        Log.i("PreDownload", throwable.getMessage());
                    }
                });
    }

    /**
     * 日历修改时间则修改课程下载
     *
     * @param courseId
     */
    private static void changeCourseCalendarTime(final String courseId, final String startTime, final String endTime) {
        // Works only with pre-download on; it reads the course catalog through the store's query,
        // then gives each resource that already has a download task the new calender window.
        if (isOpenPreDownload) {
            checkInit();
            CourseCatalogStore.get(courseId, UCManagerUtil.getUserId()).query()
                    .doOnNext(new Action1<CourseCatalog>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(CourseCatalog courseCatalog) {
                            if (courseCatalog != null) {
                                // The catalog is mapped to the platform model and flattened into
                                // resources before download tasks are looked up by type and uuid.
                                List<PlatformResource> resourceList = NextResourceHelper.convertToResourceItems(MapPlatformUtil.mapPlatformCatalog(courseCatalog));
                                for (PlatformResource resource : resourceList) {
                                    DownloadTask downloadTask = DownloadHelper.getDownloadTask(resource.getType(), resource.getUuid());
                                    if (downloadTask != null) {
                                        // Only resources with an existing task are updated;
                                        // resources never queued stay untouched.
                                        DownloadHelper.changeWaitingListCalendarTime(downloadTask, startTime, endTime);
                                    }
                                }
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CourseCatalog>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(CourseCatalog courseCatalog) {
                            // The real work runs in doOnNext on the io thread; this subscriber
                            // only logs completion.
                            Log.i("PreDownload", "change calendar time success");
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            Log.i("PreDownload", throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Returns the named field of a JSON object as a string, or null when the input is null, is not
     * valid JSON, or lacks the key; for example {"course_id":"c1"} with key "course_id" gives
     * "c1", and {"course_id":42} gives "42" because getString converts values to text.
     */
    public static String getValueByKey(String extraFieldsJson, String keyName) {
        JSONObject jsonObject = null;
        if (extraFieldsJson != null) {
            try {
                jsonObject = new JSONObject(extraFieldsJson);
            } catch (JSONException e) {

            }
        }
        if (jsonObject != null) {
            try {
                // getString throws for a missing key; that exception is swallowed so callers only
                // have to test for null.
                return jsonObject.getString(keyName);
            } catch (Exception e) {

            }
        }
        return null;
    }

    private static void deleteCourseDownload(final String courseId) {
        // Same catalog walk as changeCourseCalendarTime, but each existing download task of the
        // course is deleted through the download manager.
        if (isOpenPreDownload) {
            checkInit();
            CourseCatalogStore.get(courseId, UCManagerUtil.getUserId()).query()
                    .doOnNext(new Action1<CourseCatalog>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(CourseCatalog courseCatalog) {
                            if (courseCatalog != null) {
                                List<PlatformResource> resourceList = NextResourceHelper.convertToResourceItems(MapPlatformUtil.mapPlatformCatalog(courseCatalog));
                                for (PlatformResource resource : resourceList) {
                                    DownloadTask downloadTask = DownloadHelper.getDownloadTask(resource.getType(), resource.getUuid());
                                    if (downloadTask != null) {
                                        DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);
                                    }
                                }
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CourseCatalog>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(CourseCatalog courseCatalog) {
                            // Logged after the deletions in doOnNext have run on the io thread.
                            Log.i("PreDownload", "delete courseId:" + courseId);
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            Log.i("PreDownload", throwable.getMessage());
                        }
                    });
        }
    }

    //日程列表添加课程
    private static void addCourseDownload(final Context context, final String courseId, final String startTime, final String endTime) {
        // Initialization comes first, so isOpenPreDownload reflects the component config before it
        // is tested.
        checkInit();
        // Needs pre-download enabled, a logged-in user and a non-empty course id; otherwise
        // nothing is queued.
        if (isOpenPreDownload && UCManagerUtil.isUserLogin() && !TextUtils.isEmpty(courseId)) {
            // Requests storage permissions but does not wait for the answer before queueing
            // downloads.
            CourseLaunchUtil.requestStoragePermission(context);
            // zip pairs the course info with the catalog; both must be non-null or the function
            // returns null and nothing is queued.
            Observable.zip(CourseInfoStore.get(courseId, UCManagerUtil.getUserId()).query(), CourseCatalogStore.get(courseId, UCManagerUtil.getUserId()).query(), new Func2<CourseInfo, CourseCatalog, List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public List<Pair<PlatformCourseInfo, PlatformResource>> call(CourseInfo courseInfo, CourseCatalog courseCatalog) {
                    if (courseInfo != null && courseCatalog != null) {
                        PlatformCourseInfo platformCourseInfo = MapPlatformUtil.mapPlatformCourseInfo(courseInfo, courseId);
                        List<PlatformResource> resourceList = NextResourceHelper.convertToResourceItems(MapPlatformUtil.mapPlatformCatalog(courseCatalog));
                        List<Pair<PlatformCourseInfo, PlatformResource>> pairList = new ArrayList<>();
                        for (PlatformResource resource : resourceList) {
                            ExtendData extendData = resource.getExData();
                            // Only video, document, NDR video, NDR document and panorama resources
                            // can be pre-downloaded.
                            if (resource.getType() == ResourceType.VIDEO || resource.getType() == ResourceType.DOCUMENT
                                    || resource.getType() == ResourceType.NDR_VIDEO || resource.getType() == ResourceType.NDR_DOCUMENT || resource.getType() == ResourceType.PANORAMA) {
                                // A resource qualifies only when it is not locked and its
                                // extension data holds a true download-allowed flag; the
                                // containsKey check keeps the boolean cast from unboxing a missing
                                // value.
                                if (resource.getStatus() != ResourceStatus.LOCK && extendData.containsKey("courseResource_isallowed_download") && (boolean) extendData.get("courseResource_isallowed_download")) {

                                    DownloadTask downloadTask = DownloadHelper.getDownloadTask(resource.getType(), resource.getUuid());
                                    if (downloadTask == null) {
                                        //任务队列中不存在
                                        pairList.add(new Pair<>(platformCourseInfo, resource));
                                    } else {
                                        // Resources that already have a task are moved into the
                                        // waiting list with the new start and end times instead of
                                        // being queued again.
                                        DownloadHelper.changgeToWaitingList(downloadTask, startTime, endTime);
                                    }
                                }
                            }
                        }
                        return pairList;
                    }
                    return null;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Action1<List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(List<Pair<PlatformCourseInfo, PlatformResource>> pairs) {
                            if (pairs != null) {
                                // Every pair carries the same PlatformCourseInfo, so the first
                                // pair stands for the whole course.
                                PlatformCourseInfo info = pairs.get(0).first;
                                CourseEnrollUtil.isCanDownload(info);
                                // Queues the new resources as waiting tasks and then refreshes the
                                // shown download status.
                                DownloadHelper.downloadWaitingList(pairs, null);
                                //刷新列表
                                DownloadAlarmHelper.refreshDownloadStatus(context);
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
                            Log.i("PreDownload", throwable.getMessage());
                        }
                    });

        }
    }

    /**
     * 申请读写卡权限（系统会在合适的时候自动弹出权限申请意图）
     */
    public static void requestStoragePermission(Context context) {
        // Asks for read and write storage permissions together; both callbacks are empty, so
        // neither a grant nor a denial changes what the caller does next.
        RxPermissions.getInstance(context)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Boolean granted) {
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Exposes the pre-download switch loaded in onInit; it stays false until initialization has
     * run.
     */
    public static boolean isOpenPreDownload() {
        return isOpenPreDownload;
    }

    /**
     * 预下载时下载所有资源
     *
     * @param courseId
     */
    private static void downloadAllResources(final String courseId) {
        // Unlike addCourseDownload, this path does not request permissions and does not retime
        // tasks that already exist.
        checkInit();
        if (isOpenPreDownload && UCManagerUtil.isUserLogin()&& !TextUtils.isEmpty(courseId)) {
            Observable.zip(CourseInfoStore.get(courseId, UCManagerUtil.getUserId()).query(), CourseCatalogStore.get(courseId, UCManagerUtil.getUserId()).query(), new Func2<CourseInfo, CourseCatalog, List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public List<Pair<PlatformCourseInfo, PlatformResource>> call(CourseInfo courseInfo, CourseCatalog courseCatalog) {
                    if (courseInfo != null && courseCatalog != null) {
                        PlatformCourseInfo platformCourseInfo = MapPlatformUtil.mapPlatformCourseInfo(courseInfo, courseId);
                        // The course must pass the enrollment check; otherwise the function
                        // returns null and no resource is downloaded.
                        if (!CourseEnrollUtil.isCanDownload(platformCourseInfo)) {
                            //没报名后中不让下载
                            return null;
                        }
                        List<PlatformResource> resourceList = NextResourceHelper.convertToResourceItems(MapPlatformUtil.mapPlatformCatalog(courseCatalog));
                        List<Pair<PlatformCourseInfo, PlatformResource>> pairList = new ArrayList<>();
                        for (PlatformResource resource : resourceList) {
                            ExtendData extendData = resource.getExData();
                            if (resource.getType() == ResourceType.VIDEO || resource.getType() == ResourceType.DOCUMENT
                                    || resource.getType() == ResourceType.NDR_VIDEO || resource.getType() == ResourceType.NDR_DOCUMENT || resource.getType() == ResourceType.PANORAMA) {
                                if (resource.getStatus() != ResourceStatus.LOCK && extendData.containsKey("courseResource_isallowed_download") && (boolean) extendData.get("courseResource_isallowed_download")) {
                                    DownloadTask downloadTask = DownloadHelper.getDownloadTask(resource.getType(), resource.getUuid());
                                    // Resources that already have a download task are skipped, so
                                    // repeated "download all" events do not queue duplicates.
                                    if (downloadTask == null) {
                                        //任务队列中不存在
                                        pairList.add(new Pair<>(platformCourseInfo, resource));
                                    }
                                }
                            }
                        }
                        return pairList;
                    }
                    return null;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Action1<List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(List<Pair<PlatformCourseInfo, PlatformResource>> pairList) {
                            // Starts the downloads right away instead of putting them on a waiting
                            // list; the list may be empty when every resource is already queued.
                            DownloadHelper.download(pairList, null);
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            Log.i("PreDownload", throwable.getMessage());
                        }
                    });

        }
    }

    /**
     * 登录
     */
    public static void onUcLogin() {
        // Login only refreshes the views through the method bridge.
        MethodBridgeUtil.refreshAfterLogin();
    }

    /**
     * 登出
     */
    public static void onUcLogout() {
        // Logout clears the e-learning config first, then refreshes views, pauses every download
        // and tells the player to stop, in that order.
        ElearningConfigs.logout();

        MethodBridgeUtil.refreshAfterLogin();
        // 暂停下载任务
        DownloadManager.getInstance().pauseAll();
        //关闭视频播放
        EventBus.postEvent("com.nd.hy.android.platform.course.CoursePlayerLauncherStop");
    }

    /**
     * Besides building the intent, this overwrites the stored before-action source and id, so each
     * launch replaces whatever the previous launch recorded.
     */
    private static Intent getCourseIntent(String courseId, String resourceId, String location, boolean autoPlay , Intent intent, boolean isCanBack, String beforeActionSource, String beforeActionResourceId) {
        mBeforeActionSource = beforeActionSource;
        mBeforeActionId = beforeActionResourceId;
        // The lazy-load key is set only when none is set yet, so a key set elsewhere is kept.
        if (LazyLoad.getKeyLazyInit() == null) {
            LazyLoad.setKeyLazyInit(KEY_E_COURSE_CHANNEL_NAME);
        }
        Bundle bundle = new Bundle();

        // Header height is derived from the current window size below.
        int width = DimensUtil.getWindowWidth(AppContextUtils.getContext());
        int heigth = DimensUtil.getWindowHeight(AppContextUtils.getContext());
        if (CourseDeviceModeUtil.isPad()) {
            // On a tablet the larger side is taken as the width, so the header size does not
            // depend on rotation; for a 1200×1920 window the width becomes 1920 and the height
            // 1920 × 715 × 2 / 3 / 1322 ≈ 692.
            if (width <= heigth) {
                width = heigth;
            }
            heigth = (int) (width * 715.0 * 2.0 / 3.0 / 1322.0);
        } else {
            // On a phone the header keeps a 16:9 ratio, for example a width of 1080 gives 1080 /
            // 16 × 9 = 607.
            heigth = (int) (width / 16.0 * 9.0);
        }

        // Tabs appear in this order: info, catalog, exam, then the optional note, Q&A and
        // certificate tabs, three to six tabs in all.
        List<StudyTabItem> tabItemList = new ArrayList<>();
        //基本信息Fragment
        tabItemList.add(CourseInfoFragment.createTabItem(courseId));
        //课程目录Fragment
        StudyTabItem catalogTabItem = new StudyContentFragment.Builder(isVrLanLearn() ? R.string.course_tab_title_task : R.string.course_str_job_course_tab_title, courseId)
                .setExpandable(true)
                .setCatalogVisibleFlag(isVrLanLearn() ? 4 : 7)
                .build();
        tabItemList.add(catalogTabItem);
        //综合考试Fragment
        tabItemList.add(CourseExamFragment.createTabItem(courseId));

        //笔记Fragment
        StudyTabItem noteTabItem = buildNotesTabItem();
        if (noteTabItem != null) {
            tabItemList.add(noteTabItem);
        }

        //问题、答疑Fragment
        StudyTabItem qaTabItem = buildQaTabItem();
        if (qaTabItem != null) {
            tabItemList.add(qaTabItem);
        }

        StudyTabItem certificateTabItem = buildCertificateTabItem(courseId);
        if(certificateTabItem != null){
            tabItemList.add(certificateTabItem);
        }

        // The offscreen limit equals the tab count, for example 6 when every optional tab is
        // present.
        CourseStudyConfiguration.Builder courseStudyConfigurationBuilder = new CourseStudyConfiguration.Builder()
                .setCollapsingToolbarHeight(heigth)
                .setScaleTypePlayer(ScaleType.FitFill)
                .setOffscreenPageLimit(tabItemList.size())
                .setEnableSingleResource(true)
                .setEnableReaderFitWidth(true);

        // Full-screen type 0 is used on tablets and type 2 on phones.
        if (CourseDeviceModeUtil.isPad()) {
            courseStudyConfigurationBuilder = courseStudyConfigurationBuilder.setFullScreenType(0);
        } else {
            courseStudyConfigurationBuilder = courseStudyConfigurationBuilder.setFullScreenType(2);
        }

        //设置PAD展开的XML文件，展开时使用
        if (CourseDeviceModeUtil.isPad()) {
            // Tablets and phones load different expander layout files.
            courseStudyConfigurationBuilder = courseStudyConfigurationBuilder.setExpanderPluginPath("e_course_pad_study_expand.xml");
        } else {
            courseStudyConfigurationBuilder = courseStudyConfigurationBuilder.setExpanderPluginPath("e_course_study_expand.xml");
        }
        //设置视频组件配置XML文件路径
        courseStudyConfigurationBuilder.setVideoPluginPath("e_course_video_configuration.xml");
        //设置阅读器组件配置XML文件路径
        courseStudyConfigurationBuilder.setReaderPluginPath("e_course_reader_configuration.xml");

        // Only the page-wrapper path passes false; a custom back icon of 0 is used to hide the
        // back button.
        if (!isCanBack) {
            //隐藏返回键
            courseStudyConfigurationBuilder.setCustomBackIcon(0);
        }
        // The course id always goes in; a resource id goes in only when non-empty, and it also
        // makes the catalog the default tab.
        bundle.putSerializable(PAGE_PARAM_COURSE_ID, courseId);
        if (!TextUtils.isEmpty(resourceId)) {
            bundle.putString(PAGE_PARAM_RESOURCE_ID, resourceId);
            //默认显示课程目录
            courseStudyConfigurationBuilder.setDefaultSelectedTabId(catalogTabItem.getId());
        }

        if(!TextUtils.isEmpty(location)){
            bundle.putString(PAGE_PARAM_LOCATION, location);
        }

        // With autoPlay on, two continue-study analytics events are logged, the auto_play extra is
        // set and the catalog tab is selected; with it off, no auto_play key is written at all.
        if(autoPlay) {
            // 打点-继续学习
            CourseAnalyticsUtil.ele2CourseContinue();
            CourseAnalyticsUtil.ele2CourseContinueCourse(courseId);

            bundle.putBoolean("auto_play", autoPlay);
            //默认显示课程目录
            courseStudyConfigurationBuilder.setDefaultSelectedTabId(catalogTabItem.getId());
        }
        // Built only after every setter above, so the default tab chosen for a resource or
        // autoPlay is part of the saved configuration.
        CourseStudyConfiguration courseStudyConfiguration = courseStudyConfigurationBuilder.build();
        bundle.putSerializable("courseStudyConfiguration", courseStudyConfiguration);

        // The tab list is wrapped with Parceler so it can be stored in the Bundle.
        bundle.putParcelable("studyTabItems", Parcels.wrap(tabItemList));
        // Any flags the configuration asks for are added on top of flags already on the intent,
        // such as the new-task flag.
        if (courseStudyConfiguration.getIntentFlags() != 0) {
            intent.addFlags(courseStudyConfiguration.getIntentFlags());
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Asks other components synchronously for a certificate fragment class name; no answer, an
     * empty answer or no CLASS_NAME means no certificate tab.
     */
    private static StudyTabItem buildCertificateTabItem(String courseId) {
        MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(), "EVENT_REQUEST_NEW_CTF_CLASS", null);
        // Only the first response is read. If the class cannot be loaded, no tab is returned.
        if (mapScriptables != null && mapScriptables.length != 0 && mapScriptables[0].get("CLASS_NAME") != null) {
            StudyTabItem tabItem = new StudyTabItem();
            tabItem.setAutoShow(false);
            try {
                // The fragment class is loaded by name at launch time; a ClassNotFoundException
                // leaves the certificate tab out instead of failing the launch.
                tabItem.setFragmentClazz((Class) Class.forName((String) mapScriptables[0].get("CLASS_NAME")));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            tabItem.setTitleResId(R.string.ele_course_tab_certificate);
            // The certificate tab is type 5 and receives the course id as "object_id" in its
            // arguments.
            tabItem.setType(5);
            Bundle bundle = new Bundle();
            bundle.putString("object_id", courseId);
            tabItem.setArguments(bundle);
            return tabItem;
        }
        return null;
    }

    private static StudyTabItem buildNotesTabItem() {
        // The note tab appears only when a note fragment class is available; otherwise the tab
        // list simply has no note tab.
        Class<Fragment> fragmentClass = ComponentUtil.getNoteFragmentClass();
        if (fragmentClass == null) {
            return null;
        }

        StudyTabItem noteTabItem = new StudyTabItem();
        noteTabItem.setAutoShow(false);
        noteTabItem.setFragmentClazz(fragmentClass);
        noteTabItem.setTitleResId(R.string.course_notes);
        // Note tabs are type 3; setAutoShow(false) is applied to all three optional tabs.
        noteTabItem.setType(3);
        return noteTabItem;
    }

    private static StudyTabItem buildQaTabItem() {
        // The Q&A tab is skipped the same way when no fragment class is available.
        Class<Fragment> qaTabFragment = ComponentUtil.getQaFragmentClass();
        if (qaTabFragment == null) {
            return null;
        }

        StudyTabItem qaTabItem = new StudyTabItem();
        qaTabItem.setAutoShow(false);
        qaTabItem.setFragmentClazz(qaTabFragment);
        qaTabItem.setTitleResId(R.string.course_questions_answers);
        // Q&A tabs are type 4.
        qaTabItem.setType(4);
        return qaTabItem;
    }

    public static void goPage(final Context context, final PageUri pageUri) {
        // Navigation goes through an access check first: it opens the page on access granted, does
        // nothing on access denied, and opens the page anyway when the check itself fails.
        EleAppFactory.getInstance().checkAccess(new EleAppFactory.EleAppAccessCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean isDispatchEvent() {
                // Returning false here is passed to the access checker through isDispatchEvent.
                return false;
            }

            @Override
            public void onCheckedAccess(boolean hasAccess) {
                Log.d("CourseLaunchUtil", "hasAccess=" + hasAccess);
                if (hasAccess) {
                    goPageDirect(context, pageUri);
                }
            }

            @Override
            public void onCheckError(Throwable throwable) {
                // 跳转页面限制调用失败时，直接跳转
                goPageDirect(context, pageUri);
                if (null != throwable) {
                    //输出异常打印
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true for the four handled page names and false for an empty or unknown name.
     */
    private static boolean goPageDirect(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }

        switch (pageName) {
            case PAGE_NAME_COURSE:
                goCoursePage(context, pageUri);
                break;
            case PAGE_NAME_COURSE_LIST:
                startCourseListActivity(context);
                break;
            case PAGE_NAME_ALL_DOWNLOAD_LIST:
                startDownloadActivity(context);
                break;
            // "course_note" is handled only here; getPage has no case for it.
            case "course_note":
                addNote(context, pageUri);
                break;
            default: {
                return false;
            }
        }
        return true;
    }

    private static void addNote(Context context, PageUri pageUri) {
        // The note parameter is a JSON object; when it is missing or malformed the method returns
        // without opening anything.
        String bizParam = pageUri.getParamHaveURLDecoder("note_biz_param");
        if (bizParam == null) {
            return;
        }

        Gson gson = new Gson();

        BizCmpParam bizCmpParam;
        try {
            bizCmpParam = gson.fromJson(bizParam, BizCmpParam.class);
        } catch (JsonSyntaxException e) {
            return;
        }

        String courseId = bizCmpParam.getCourseId();
        String targetId = bizCmpParam.getTargetId();
        String targetName = bizCmpParam.getTargetName();
        String resourceId = bizCmpParam.getResourceId();
        int resourceType = bizCmpParam.getResourceType();
        String dataId = bizCmpParam.getContextId();

        String locationParam = pageUri.getParamHaveURLDecoder(PAGE_PARAM_LOCATION);

        long location;
        try {
            // A missing location also ends here, because Long.valueOf(null) throws
            // NumberFormatException; the error is logged and no note is added.
            location = Long.valueOf(locationParam);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
            return;
        }

        // The course, resource, type and location are serialized back to JSON and passed to the
        // note launcher as the business parameter.
        BizParam param = new BizParam(courseId, resourceId, resourceType, location);

        String noteOtherDataStr = pageUri.getParamHaveURLDecoder("note_biz_other_data");

        NoteOtherData noteOtherData = null;
        if (!TextUtils.isEmpty(noteOtherDataStr)) {
            // Malformed other-data JSON is logged and the note is added without other data.
            try {
                noteOtherData = gson.fromJson(noteOtherDataStr, NoteOtherData.class);
            } catch (JsonSyntaxException e) {
                Log.e(TAG, e.toString());
            }
        }

        // The note is tagged with the "course_biz_view" type together with the note business URL
        // and the context id from the parameter.
        CmpLaunchUtil.cmpLaunchAddNote(context,  targetId, targetName,
                "course_biz_view", gson.toJson(param), NoteUtil.getBizUrl(), dataId, noteOtherData);
    }


    /**
     * Returns a wrapper for the course, course list or test page, and null for any other page
     * name.
     */
    public static PageWrapper getPage(Context context, PageUri pageUri, ComponentBase component) {
        String pageName = pageUri.getPageName();
        PageWrapper pageWrapper = null;
        if (pageName.equals(PAGE_NAME_COURSE)) {
            // For the course page the course id comes from the component's config property, not
            // from the URI, and defaults to an empty string.
            String courseId = component.getComponentConfigBean().getProperty(PAGE_PARAM_COURSE_ID, "");
            String resourceId = pageUri.getParamHaveURLDecoder(PAGE_PARAM_RESOURCE_ID);
            String isAutoPlayStr = pageUri.getParamHaveURLDecoder("auto_play");
            // Boolean.valueOf is true only for "true" ignoring case; a missing parameter gives
            // false.
            boolean autoPlay = Boolean.valueOf(isAutoPlayStr);
            pageWrapper = getCourseWrapper(courseId, resourceId, autoPlay);
        } else if (pageName.equals(PAGE_NAME_COURSE_LIST)) {
            pageWrapper = getCourseListWrapper();
        } else if (pageName.equals(PAGE_NAME_COURSE_TEST)) {
            pageWrapper = new PageWrapper(CourseTestActivity.class.getName());
        }
        return pageWrapper;
    }

    private static void goCoursePage(Context context, PageUri pageUri) {
        String courseId = pageUri.getParamHaveURLDecoder(PAGE_PARAM_COURSE_ID);
        String resourceId = pageUri.getParamHaveURLDecoder(PAGE_PARAM_RESOURCE_ID);
        String location = pageUri.getParamHaveURLDecoder(PAGE_PARAM_LOCATION);
        String isAutoPlayStr = pageUri.getParamHaveURLDecoder("auto_play");
        String beforeActionSource = pageUri.getParamHaveURLDecoder("before_action_source");
        String beforeActionId = pageUri.getParamHaveURLDecoder("before_action_id");
        boolean autoPlay = false;
        // With a resource id and no auto_play parameter, playback starts automatically. For
        // example resource_id=r1 gives true, resource_id=r1&auto_play=false gives false, and
        // neither parameter gives false.
        if (!StringUtil.isEmpty(resourceId) && StringUtil.isEmpty(isAutoPlayStr)) {
            autoPlay = true;
        } else {
            autoPlay = Boolean.valueOf(isAutoPlayStr);
        }
        // Every URI value, including the before-action pair, is passed through unchanged; the pair
        // is stored by getCourseIntent.
        startCourseStudyActivity(context, courseId, resourceId, location, autoPlay, beforeActionSource, beforeActionId);
    }

    public static String getBeforeActionSource() {
        return mBeforeActionSource;
    }

    /**
     * The setters are used by receiveEvent to clear the stored values when the matching exit event
     * arrives.
     */
    public static void setBeforeActionSource(String beforeActionSource) {
        CourseLaunchUtil.mBeforeActionSource = beforeActionSource;
    }

    public static String getBeforeActionId() {
        return mBeforeActionId;
    }

    public static void setBeforeActionId(String beforeActionId) {
        CourseLaunchUtil.mBeforeActionId = beforeActionId;
    }


    /**
     * 获取跳转课程的Cmp链接地址
     *
     * @param courseId 课程Id
     * @return 跳转课程的Cmp链接地址
     */
    public static String getCourseComponentUrl(String courseId) {
        return "cmp://" + COMPONENT_ID + "/ecourse?" + "courseId=" + courseId;
    }

    private static void uploadExercise(final Context context, String courseId, String exerciseId) {
        // Uses the resource type recorded by CmpLaunchUtil when the exercise was launched; with
        // none recorded, nothing is uploaded and no sync event is sent.
        ResourceType resourceType = CmpLaunchUtil.getLaunchResourceType();
        if (resourceType != null) {
            getObservableString(resourceType, courseId, exerciseId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                                   {
                                       if (Boolean.FALSE) {
                                           System.out.println(ImAppFix.class);
                                       }
                                   }

                                   @Override
                                   public void call(String s) {
                                       // 通知更新课程界面
                                       EventBus.postEventSticky("course_refresh_platform_catalog");
                                       CmpLaunchUtil.triggerEvent(context, "ele.measure.ON_EXERCISE_SYNC_SUCCESS");
                                   }
                               }, new Action1<Throwable>() {
                                   {
                                       if (Boolean.FALSE) {
                                           System.out.println(ImAppFix.class);
                                       }
                                   }

                                   @Override
                                   public void call(Throwable throwable) {
                                       // Any upload failure is reported to the exercise side as a
                                       // sync error event.
                                       CmpLaunchUtil.triggerEvent(context, "ele.measure.ON_EXERCISE_SYNC_ERROR");
                                   }
                               }
                    );
        }
    }

    /**
     * Picks the upload store for regular or NDR exercises.
     */
    private static Observable<String> getObservableString(ResourceType resourceType, String courseId, String exerciseId) {
        if (resourceType == ResourceType.EXERCISE) {
            return UploadExerciseProgressStore.get(courseId, exerciseId).network();
        } else if (resourceType == ResourceType.NDR_EXERCISE) {
            return UploadNdrExerciseProgressStore.get(courseId, exerciseId).network();
        } else {
            // For any other type a single null is emitted, so the success path in uploadExercise
            // still refreshes and reports success without an upload.
            return Observable.just(null);
        }
    }

    public static boolean isVrLanLearn() {

        // Computed once from the language-learning component's scene property; a missing component
        // or any other scene value caches false.
        if (isVrLanLearn == null) {
            ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.sdp.component.el-vr-language");
            if (componentBase != null) {
                IConfigBean cmpConfigBean = componentBase.getComponentConfigBean();
                String sceneStr = cmpConfigBean.getProperty("ele_opencourse_scene_str", "");
                isVrLanLearn = sceneStr.equalsIgnoreCase("VrLanLearn");
            } else {
                isVrLanLearn = false;
            }
        }

        return isVrLanLearn;
    }

    public static RxPageDelegate getLazyActivityDelegate(Object pageObj, ICallback<Bundle> callback) {
        // Both delegates use the same channel key that getCourseIntent sets as the lazy-load key.
        return new LazyActivityPageDelegate(pageObj, callback, KEY_E_COURSE_CHANNEL_NAME);
    }

    public static RxPageDelegate getLazyFragmentPageDelegate(Object pageObj, ICallback<Bundle> callback) {
        return new LazyFragmentPageDelegate(pageObj, callback, KEY_E_COURSE_CHANNEL_NAME);
    }

    /**
     * 获取环境类型：正式env/测试pre/开发dev
     *
     * @return
     */
    public static ProtocolConstant.ENV_TYPE getEnvType() {
        // Falls back to the config manager when onInit has not run yet, caching the answer for
        // later calls.
        if (mEnvType == null) {
            // 设置资源平台环境
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            mEnvType = configManager.getEnvironment();
        }

        return mEnvType;
    }

    private static void beCadet(MapScriptable params) {
        // Only a String unit id is handled; any other type or a missing value does nothing.
        Object unitId = params.get("unit_id");
        if (unitId instanceof String) {
            String courseId = (String) unitId;
            EnrollVo enrollVo = new EnrollVo();
            // The enroll request carries only the current user's id.
            enrollVo.users.add(com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId());
            CourseServiceManager.INSTANCE.getAuxoCourseApi().beCadet(courseId, courseId, enrollVo)
                    .subscribeOn(SchedulerCompat.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<BatchEnrollRst>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(List<BatchEnrollRst> rsts) {
                            // Only the first result is checked; a null or empty list changes
                            // nothing, success refreshes enrollment views, and failure shows the
                            // server message.
                            if (rsts == null || rsts.isEmpty()) return;
                            BatchEnrollRst rst = rsts.get(0);
                            if (rst.isSuccess()) {
                                MethodBridgeUtil.refreshEnroll();
                            } else {
                                ToastUtil.showShort(rst.message);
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
                            // Request errors are shown to the user as a short toast with the
                            // exception message.
                            ToastUtil.showShort(throwable.getMessage());
                        }
                    });
        }
    }

    //初始化DbFlowManager
    public static void initDbFlow(Context context) {
        // DBFlow must be initialized before the generated course database module is registered;
        // onInit calls this with the component's context.
        FlowManager.init(new FlowConfig.Builder(context).build());
        FlowManager.initModule(EleCourseSdkGeneratedDatabaseHolder.class);
    }

}
