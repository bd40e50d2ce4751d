package com.nd.hy.android.course.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.hy.android.course.data.VideoExerciseData;
import com.nd.hy.android.course.model.BizCmpParam;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.course.plugins.video.CourseVideoExercisePlugin;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.utils.MacUtils;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拉起组件
 */
public class CmpLaunchUtil {

    public static final String CLASS_NAME = "CLASS_NAME";
    public static final String IS_EXIST = "IS_EXIST";

    /**
     * Keys of the MapScriptable payloads built by the enroll trigger methods below; the receiving
     * component looks values up by these exact strings.
     */
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    public static final String KEY_ELENROLL_CONTAINER = "KEY_ELENROLL_CONTAINER";
    public static final String KEY_IS_CADET = "KEY_IS_CADET";
    public static final String KEY_ELENROLL_CONTAINER_ID = "KEY_ELENROLL_CONTAINER_ID";
    //报名信息变化的事件
    public static final String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";
    //触发生成报名ui控件
    public static final String ELENROLL_ADD_ENROLL_WHOLE = "ELENROLL_ADD_ENROLL_WHOLE";
    //触发生成报名按钮
    public static final String ELENROLL_ADD_ENROLL_SIMPLE = "ELENROLL_ADD_ENROLL_SIMPLE";
    //触发组件自己完成报名操作
    public static final String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";

    public static final String OBJECT_ID = "object_id";


    //申请开通学生方式课堂
    public static final String EVENT_REQUEST_NEW_CTF_CLASS = "EVENT_REQUEST_NEW_CTF_CLASS";
    //查询学生方食课堂是否存在
    public static final String EVENT_QUERY_DOES_CTF_EXIST = "EVENT_QUERY_DOES_CTF_EXIST";
    //切换Tab到课程目录
    public static final String EVENT_SWITCH_TAB_TO_CATALOG = "EVENT_SWITCH_TAB_TO_CATALOG";
    //切换Tab到课堂
    public static final String EVENT_SWITCH_TAB_TO_CTF = "EVENT_SWITCH_TAB_TO_CTF";

    //使用提分券成功的事件
    public static final String EVENT_USE_COIN_CERTIFICATE_SUCCESS = "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS";

    //使用提分券的类型
    public static final String KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE = "ele.coin.certificate.KEY_USE_COIN_CERTIFICATE_OBJECT_TYPE";

    //课、章节类型
    public static final String OBJECT_TYPE_COURSE = "course";
    public static final String OBJECT_TYPE_CHAPTER = "chapter";

    //子课堂课程笔记事件
    public static final String EVENT_MY_NOTE_BIZ_VIEW_BUSINESS_COURSE = "my_note_biz_view_course_biz_view";
    public static final String EVENT_ALL_NOTE_BIZ_VIEW_BUSINESS_COURSE = "all_note_biz_view_course_biz_view";
    public static final String EVENT_ADD_NOTE_TOP_BIZ_VIEW_BUSINESS_COURSE = "add_note_top_biz_view_course_biz_view";
    public static final String EVENT_EDIT_NOTE_BIZ_VIEW_BUSINESS_COURSE = "edit_note_top_biz_view_course_biz_view";
    public static final String EVENT_ALL_COURSE_MY_NOTE_BIZ_VIEW_BUSINESS_COURSE = "all_course_my_note_biz_view_course_biz_view";
    public static final String EVENT_NOTIFY_ENROLL_BECOME_CADET = "EVENT_NOTIFY_ENROLL_BECOME_CADET";
    public static final String EVENT_LESSON_OPEN_RESOURCE = "EVENT_LESSON_OPEN_RESOURCE";

    //开始练习回到APP
    public static final String EVENT_ON_EXERCISE_START = "ele.measure.ON_EXERCISE_START";
    public static final String KEY_ON_EXERCISE_START_EXERCISE_ID = "EXERCISE_ID";
    public static final String KEY_ON_EXERCISE_START_CUSTOM_DATA = "CUSTOM_DATA";

    //提交答案回到APP
    public static final String EVENT_ON_EXERCISE_SUBMIT = "ele.measure.ON_EXERCISE_SUBMIT";
    //同步成功回调
    public static final String ON_EXERCISE_SYNC_SUCCESS = "ele.measure.ON_EXERCISE_SYNC_SUCCESS";
    //同步失败回调
    public static final String ON_EXERCISE_SYNC_ERROR = "ele.measure.ON_EXERCISE_SYNC_ERROR";

    //保存视频题权限miniapp答题数据
    public static final String ON_SAVE_VIDEO_EXERCISE_ANSWER = "ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER";
    //保存视频题权限miniap答题数据
    public static final String KEY_VIDEO_EXERCISE_ANSWER_DATA = "VIDEO_EXERCISE_ANSWER";


    //标准考试、练习组件id
    private static final String CMP_SPACE_EXAM = "cmp://com.nd.hy.e-exam/";
    //在线考试组件id
    private static final String CMP_SPACE_EXAM_PLAYER = "cmp://com.nd.sdp.component.elearning-exam-player/";
    //提分券组件id
    private static final String CMP_SPACE_COIN_CERTIFICATE = "cmp://com.nd.sdp.component.elearning-coin-certificate/";
    //考试中心组件id
    private static final String CMP_SPACE_EXAM_CENTER = "cmp://com.nd.elearning.exam-center/";
    //网课评价组件id
    private static final String CMP_SPACE_APPRAISE = "cmp://com.nd.sdp.component.elearning-appraise-pro/";

    //课反馈类型
    public static final String FEEDBACK_CODE_BUSINESS_COURSE2 = "business_course2";
    //课--资源反馈类型
    public static final String FEEDBACK_CODE_BUSINESS_COURSE_RESOURCE = "business_course_resource";
    //课--资源反馈类型--老网课
    public static final String FEEDBACK_RESOURCE_TYPE_COURSE_OLD = "courseOld";
    //课--资源反馈类型--文档
    public static final String FEEDBACK_RESOURCE_TYPE_DOCUMENT = "document";
    //课--资源反馈类型--视频
    public static final String FEEDBACK_RESOURCE_TYPE_VIDEO = "video";


    /**
     * 拉起提分券
     *
     * @param context
     */
    public static void cmpLaunchCoinCertificate(Context context, String objectId, String objectType, String objectName) {
        StringBuffer stringBuffer = new StringBuffer(CMP_SPACE_COIN_CERTIFICATE + "available?");
        stringBuffer.append("object_id=" + objectId);
        stringBuffer.append("&object_type=" + objectType);
        stringBuffer.append("&object_name=" + objectName);
        CourseGoPageUtil.goPage(context, stringBuffer.toString());
    }

    /**
     * 拉起标准考试的预览界面
     *
     * @param context
     * @param resourceId 资源id
     */
    public static void cmpLaunchStandardExamPreparation(Context context, String resourceId) {
        StringBuffer stringBuffer = new StringBuffer(CMP_SPACE_EXAM + "exam_preparation?");
        stringBuffer.append("exam_id=" + resourceId);
        CourseGoPageUtil.goPage(context, stringBuffer.toString());
    }

    /**
     * 拉起在线考试的预览界面
     *
     * @param context
     * @param resourceId 资源id
     */
    public static void cmpLaunchOnlineExamPreparation(Context context, String resourceId) {
        // Same exam-player component as the two offline launchers below; only the page path and
        // the id parameter name differ (online_exam_id here, offline_exam_id there).
        StringBuffer stringBuffer = new StringBuffer(CMP_SPACE_EXAM_PLAYER + "online_exam?");
        stringBuffer.append("online_exam_id=" + resourceId);
        CourseGoPageUtil.goPage(context, stringBuffer.toString());
    }

    /**
     * 拉起在线考试(旧)的预览界面
     *
     * @param context
     * @param resourceId 资源id
     */
    public static void cmpLaunchOfflineExamPreparation(Context context, String resourceId) {
        StringBuffer stringBuffer = new StringBuffer(CMP_SPACE_EXAM_PLAYER + "offline_exam?");
        stringBuffer.append("offline_exam_id=" + resourceId);
        CourseGoPageUtil.goPage(context, stringBuffer.toString());
    }

    /**
     * 拉起在线考试(新)的预览界面
     *
     * @param context
     * @param resourceId 资源id
     */
    public static void cmpLaunchNewOfflineExamPreparation(Context context, String resourceId) {
        // Differs from cmpLaunchOfflineExamPreparation only in the page path offline_exam_new; the
        // parameter name stays offline_exam_id.
        StringBuffer stringBuffer = new StringBuffer(CMP_SPACE_EXAM_PLAYER + "offline_exam_new?");
        stringBuffer.append("offline_exam_id=" + resourceId);
        CourseGoPageUtil.goPage(context, stringBuffer.toString());
    }

    /**
     * 拉起在线考试预览界面或在线考试（新版）预览界面
     *
     * @param context context
     * @param resourceId 资源id
     */
	//以web网页方式打开
	public static void webLaunchOnlineOrOfflineExamPreparation(Context context, String resourceId){
		// A base URL without a trailing slash gets one, so the relative path below is joined as a
		// new segment rather than glued onto the last one.
		String url = SdpUtil.getUnifiedUrl();
		if (!url.endsWith("/")) {
			url = url + '/';
		}
		StringBuilder rootUrl = new StringBuilder(url);
		rootUrl.append("onlineexam/online_exam/detail?online_exam_id=");
		rootUrl.append(resourceId);
		rootUrl.append("&deviceMode=web");
		rootUrl.append("&lang=").append(LanguageUtil.getAppLang());
		rootUrl.append("&sdp-app-id=").append(SdpUtil.getAppId());
		// The MAC is computed over the URL built so far, so __mac has to stay the final parameter;
		// anything appended after this point is not part of the signed string.
		String mac = MacUtils.getWebMac(rootUrl.toString());
		rootUrl.append("&__mac=");
		rootUrl.append(mac);
		AppFactory.instance().getIApfPage().goPage(context, rootUrl.toString());
	}

    /**
     * 拉起预览界面
     *
     * @param context
     * @param resourceId   资源id
     * @param customData   携带字段
     * @param resType      考试类型 {@link ResourceType}
     * @param noteBizCmp   笔记业务标识
     * @param bizCmpParam  想获取的业务的参数s
     * @param bizOtherData 想获取业务描述描述
     * @param sourceComponent
     * @param sourceValue
     * @param sourceLabel
     */
    public static void cmpLaunchExercisePreparation(Context context, String resourceId, String customData, ResourceType resType,
                                                    String noteBizCmp, BizCmpParam bizCmpParam, NoteOtherData bizOtherData,
                                                    String sourceComponent, String sourceValue, String sourceLabel) {
        // Delegates with isNeedSyncExerciseAnswer fixed to "1", which the overload below documents
        // as syncing answers to this platform.
        cmpLaunchExercisePreparation(context, resourceId, customData, "1", resType, noteBizCmp, bizCmpParam, bizOtherData, sourceComponent, sourceValue, sourceLabel);
    }

    /**
     * 拉起预览界面
     *
     * @param context
     * @param resourceId    资源id
     * @param customData    携带字段
     * @param isNeedSyncExerciseAnswer  是否需要同步练习题答题信息到本平台，默认1为同步，0表示不同步
     * @param resType       考试类型 {@link ResourceType}
     * @param noteBizCmp    笔记业务标识
     * @param bizCmpParam   想获取的业务的参数
     * @param bizOtherData  想获取业务描述描述
     * @param sourceComponent
     * @param sourceValue
     * @param sourceLabel
     */
    public static void cmpLaunchExercisePreparation(Context context, String resourceId, String customData, String isNeedSyncExerciseAnswer,
                                                    ResourceType resType, String noteBizCmp, BizCmpParam bizCmpParam,
                                                    NoteOtherData bizOtherData, String sourceComponent, String sourceValue, String sourceLabel) {
        // Records this launch in the shared static fields before opening the page. Here the
        // course-id slot receives customData, whereas cmpLaunchExerciseResponse takes it from
        // bizCmpParam.getCourseId().
        launchCourseId = customData;
        launchExerciseId= resourceId;
        launchResourceType = resType;
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("exercise_id", resourceId);
        params.put("sync_progress", isNeedSyncExerciseAnswer);
        params.put("custom_data", customData);
        params.put("note_biz_cmp", noteBizCmp);
        // Gson renders a null object as the text null, so note_biz_param is always sent, while
        // note_biz_other_data below is left out entirely when bizOtherData is null.
        params.put("note_biz_param", gson.toJson(bizCmpParam));
        if (bizOtherData != null){
            params.put("note_biz_other_data", gson.toJson(bizOtherData));
        }
        // The three source fields are sent only when sourceComponent is non-empty; sourceValue and
        // sourceLabel are dropped otherwise, even when they are set.
        if (!TextUtils.isEmpty(sourceComponent)){//如果是来源是动态的则用动态的
            params.put("source_component", sourceComponent);
            params.put("source_value", sourceValue);
            params.put("source_label", sourceLabel);
        }

        // montageCmpParam turns the map into the query of this address; because the map is a
        // HashMap, parameter order is not fixed.
        String cmp = CmpUtils.montageCmpParam("cmp://com.nd.hy.e-exam/exercise_preparation", params);
        CourseGoPageUtil.goPage(context, cmp);
    }

    /**
     * State of the most recent exercise launch, written only by the two exercise launchers and
     * null until the first one runs. The fields are static and unsynchronized, and each launch
     * replaces the values from the previous one.
     */
    private static String launchCourseId;
	private static String launchExerciseId;
    private static ResourceType launchResourceType;

	/**
	 * Returns customData from cmpLaunchExercisePreparation, or the course id from bizCmpParam in
	 * cmpLaunchExerciseResponse, whichever of the two ran last.
	 */
	public static String getLaunchCourseId(){
        return launchCourseId;
    }

    public static String getLaunchExerciseId(){
        return launchExerciseId;
    }

    public static ResourceType getLaunchResourceType(){
        return launchResourceType;
    }

    /**
     * 拉起提交答案
     *
     * @param context
     * @param resourceId  资源id
     * @param resType     {@link ResourceType}
     * @param location    答题开始位置
     * @param noteBizCmp  笔记业务标识
     * @param bizCmpParam 想获取的业务的参数
     * @param bizOtherData 题目尾描述
     * @param sourceComponent
     * @param sourceValue
     * @param sourceLabel
     */
    public static void cmpLaunchExerciseResponse(Context context, String resourceId, ResourceType resType, long location,
                                                 String noteBizCmp, BizCmpParam bizCmpParam, NoteOtherData bizOtherData,
                                                 String sourceComponent, String sourceValue, String sourceLabel) {
        // With a null bizCmpParam the course id from the previous launch stays in place, while the
        // exercise id and resource type below are always replaced.
        if (bizCmpParam != null) {
            launchCourseId = bizCmpParam.getCourseId();
        }
        launchExerciseId= resourceId;
        launchResourceType = resType;
        Map<String, String> params = new HashMap<>();
        params.put("exam_id", resourceId);
        params.put("result_page_cmp", CMP_SPACE_EXAM_CENTER + "measure_result");
        // Only EXERCISE and NDR_EXERCISE set paper_location (1 and 4 respectively); any other type
        // sends no paper_location parameter.
        switch (resType) {
            case EXERCISE: //{@code paper_location:1} 作业
                params.put("paper_location", String.valueOf(1));
                break;
            case NDR_EXERCISE://{@code paper_location:4} 全网作业
                params.put("paper_location", String.valueOf(4));
                break;
        }
        // Fixed values: model type 5 and response type 1 are sent on every call regardless of
        // resType.
        params.put("measure_model_type", String.valueOf(5));//网课模式
        params.put("measure_response_type", String.valueOf(1));//答题模式
        // Sent as a decimal string, for example location 3 becomes "3".
        params.put("location", String.valueOf(location));//答题开始位置
        params.put("note_biz_cmp", noteBizCmp);
        if (!TextUtils.isEmpty(sourceComponent)){//如果是来源是动态的则用动态的
            params.put("source_component", sourceComponent);
            params.put("source_value", sourceValue);
            params.put("source_label", sourceLabel);
        }
        Gson gson = new Gson();
        // As in the preparation launcher, a null bizCmpParam still yields note_biz_param with the
        // JSON text null.
        params.put("note_biz_param", gson.toJson(bizCmpParam));
        if (bizOtherData != null) {
            params.put("note_biz_other_data", gson.toJson(bizOtherData));
        }

        String cmp = CmpUtils.montageCmpParam("cmp://com.nd.hy.e-exam/exam_response", params);
        CourseGoPageUtil.goPage(context, cmp);
    }

    /**
     * 拉起视频题权限
     *
     * @param context
     * @param videoExerciseData
     * @param courseVideoExercisePlugin
     * @param questionIds               试题id集合
     * @param customData                携带字段
     * @param questionFilePath
     */
    public static void cmpLaunchVideoExercise(Context context, VideoExerciseData videoExerciseData, CourseVideoExercisePlugin courseVideoExercisePlugin, List<String> questionIds, String customData, String questionFilePath) {
        // The data and plugin are handed to VideoExerciseUtil before the page is launched.
        VideoExerciseUtil.setVideoExerciseData(videoExerciseData, courseVideoExercisePlugin);
        StringBuffer stringBuffer = new StringBuffer(CMP_SPACE_EXAM + "video_exercise?");
        // Ids are joined with '#', so [a, b, c] gives question_ids=a#b#c. A null or empty list
        // leaves question_ids out, and the query then begins directly with &custom_data.
        if (questionIds != null && !questionIds.isEmpty()) {
            stringBuffer.append("question_ids=");
            for (int i = 0, ii = questionIds.size(); i < ii; i++) {
                String description = questionIds.get(i);
                if (i != 0) {
                    stringBuffer.append("#");
                }
                stringBuffer.append(description);
            }
        }
        // customData and questionFilePath are concatenated unchanged; a null value appears as the
        // text null.
        stringBuffer.append("&custom_data=" + customData);
        stringBuffer.append("&question_file_path=" + questionFilePath);
        CourseGoPageUtil.goPage(context, stringBuffer.toString());
    }

    /**
     * Opens the enroll component page for one unit id, with the id appended as given.
     */
    public static void cmpLaunchEnroll(Context context, String unitId) {
        final StringBuffer stringBuffer = new StringBuffer("cmp://com.nd.sdp.component.elearn-enroll/enroll?");
        stringBuffer.append("&unit_id=" + unitId);
        CourseGoPageUtil.goPage(context, stringBuffer.toString());

    }


    /**
     * 触发事件
     */
    public static void triggerEvent(Context context, final String bizName) {
        // Sends an empty MapScriptable so that listeners always receive a non-null payload.
        triggerEvent(context, bizName, new MapScriptable<String, Object>() );
    }
    /**
     * 触发事件
     */
    public static void triggerEvent(Context context,final String bizName, MapScriptable paramMap) {
        // Thin pass-through to the AppFactory event bus; any listeners registered for bizName
        // receive paramMap.
        AppFactory.instance().triggerEvent(context, bizName, paramMap);
    }

    /**
     * 触发报名组件的刷新
     * @param context
     * @param unitId
     * @param hashcode
     */
    public static void triggerRefreshEnroll(Context context,String unitId, int hashcode) {
        // Same refresh event with isCadet fixed to false.
        triggerRefreshEnroll(context, unitId,hashcode,false);
    }

    /**
     * 触发报名组件的刷新
     * @param context
     * @param unitId
     * @param hashcode
     * @param isCadet
     */
    public static void triggerRefreshEnroll(Context context,String unitId, int hashcode, boolean isCadet) {
        // Fires ELENROLL_ENROLL_REFRESH with unit id, target hash code and cadet flag under the
        // KEY_ constants, and with no container or view id, unlike the two UI triggers below.
        MapScriptable<String,Object> map = new MapScriptable();
        map.put(KEY_ELENROLL_UNIT_ID,unitId);
        map.put(KEY_ELENROLL_TARGET_HASHCODE,hashcode);
        map.put(KEY_IS_CADET,isCadet);
        AppFactory.instance().triggerEvent(context,ELENROLL_ENROLL_REFRESH,map);
    }

    /**
     * 触发生成完整的报名控件
     * @param activity
     * @param unitId
     * @param hashcode
     * @param showViewId
     */
    public static void triggerWholeEnroll(FragmentActivity activity, String unitId, int hashcode, int showViewId) {
        // The activity goes into the payload as the container together with showViewId, the id of
        // the view the javadoc says should show the control; it is also the context the event is
        // fired with.
        MapScriptable<String,Object> map = new MapScriptable();
        map.put(KEY_ELENROLL_CONTAINER,activity);
        map.put(KEY_ELENROLL_UNIT_ID,unitId);
        map.put(KEY_ELENROLL_TARGET_HASHCODE,hashcode);
        map.put(KEY_ELENROLL_CONTAINER_ID,showViewId);
        AppFactory.instance().triggerEvent(activity,ELENROLL_ADD_ENROLL_WHOLE,map);
    }

    /**
     * 触发生成简单的报名按钮控件
     * @param activity
     * @param unitId
     * @param hashcode
     * @param showViewId
     * @param isCadet
     */
    public static void triggerEnrollSimpleBtn(FragmentActivity activity, String unitId, int hashcode, int showViewId, boolean isCadet) {
        // Same payload as triggerWholeEnroll plus the cadet flag, but sent under
        // ELENROLL_ADD_ENROLL_SIMPLE so that only a button is requested.
        MapScriptable<String,Object> map = new MapScriptable();
        map.put(KEY_ELENROLL_CONTAINER,activity);
        map.put(KEY_ELENROLL_UNIT_ID,unitId);
        map.put(KEY_ELENROLL_TARGET_HASHCODE,hashcode);
        map.put(KEY_ELENROLL_CONTAINER_ID,showViewId);
        map.put(KEY_IS_CADET,isCadet);
        AppFactory.instance().triggerEvent(activity,ELENROLL_ADD_ENROLL_SIMPLE,map);
    }

    /**
     * 添加笔记
     *
     * @param context     context
     * @param target_id   目标id
     * @param target_name 目标名称
     * @param biz_view    独立view
     * @param biz_data    业务数据
     * @param biz_url     业务数据
     * @param context_id  课件ID
     * @param otherData   业务描述
     */
    public static void cmpLaunchAddNote(Context context, String target_id, String target_name, String biz_view,
                                        String biz_data, String biz_url, String context_id, NoteOtherData otherData) {

        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("target_id", target_id);//目标id----资源id
        params.put("target_name", target_name);//目标名称----资源名称
        params.put("biz_view", biz_view);//独立view,目录课或者子课,进入请使用笔记组件定义的类型
        params.put("biz_data", biz_data); //业务数据：独立view可以从biz_data获取业务点击跳转相关信息
        params.put("biz_url", biz_url);//业务数据：比如笔记在课件页的位置
        params.put("context_id", context_id);//笔记上下文标识----课或者子课id
        // other_data is omitted when otherData is null; the other six entries are put even when
        // their values are null.
        if (otherData != null) {
            params.put("other_data", gson.toJson(otherData));//业务描述
        }
        String cmp = CmpUtils.montageCmpParam("cmp://com.nd.sdp.component.ele-note/add_note",
                params);
        CourseGoPageUtil.goPage(context, cmp);
    }

    /**
     * Example: resourceName a"b becomes a\"b inside the JSON before the whole string is
     * URL-encoded. feedbackCode, by contrast, goes into the address unencoded.
     */
    public static void toFeedback(Context context,String feedbackCode, String resourceType, String resourceId, String resourceName){
        // The values are JSON-escaped before they are inserted, and the JSON is URL-encoded in the
        // query.
        String strExtra = "{\"resource_type\":\"%1$s\",\"resource_id\":\"%2$s\",\"resource_name\":\"%3$s\"}";
        String data = String.format(strExtra, escapeJson(resourceType), escapeJson(resourceId), escapeJson(resourceName));
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }

        CourseGoPageUtil.goPage(context, "cmp://com.nd.sdp.component.elearning-feedback-comp/feedback?feedbackCode="+feedbackCode+"&data="+data);
    }

    private static String escapeJson(String value) {
        if (value == null) {
            return "null";
        }
        String json = new Gson().toJson(value);
        return json.substring(1, json.length() - 1);
    }

    /**
     * Only builds the address and does not launch anything; isPublish is rendered as true or
     * false, and courseId and courseName are inserted as given.
     */
    public static String getAppraiseStarsCmp(String courseId, String courseName,boolean isPublish){
        return CMP_SPACE_APPRAISE + "stars?biz_code=course&object_id="+ courseId +"&object_name="+courseName+"&show_appraise_entrance=" + isPublish;
    }

    /**
     * from, custom_type and show_ask_entrance=true are fixed; only the course, context and
     * resource ids and the resource name vary between calls.
     */
    public static void goQaList(Context context,String courseId, String contextId, String resourceId,String resourceName){
        StringBuilder goCmp = new StringBuilder("cmp://com.nd.sdp.component.ele-qa/qa_all_list");
        goCmp.append("?").append("from=openCourse_android");
        goCmp.append("&").append("custom_id=").append(courseId);
        goCmp.append("&").append("target_name=").append(resourceName);
        goCmp.append("&").append("custom_type=business_course");
        goCmp.append("&").append("context_id=").append(contextId);
        goCmp.append("&").append("show_ask_entrance=").append("true");
        goCmp.append("&").append("target_id=").append(resourceId);
        CourseGoPageUtil.goPage(context, goCmp.toString());
    }
}
