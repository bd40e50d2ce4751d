package com.nd.hy.android.lesson.core.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.course.utils.CmpUtils;
import com.nd.hy.android.lesson.core.constant.CmpConstant;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens other components' pages from the lesson (by their cmp address, through the app factory).
 */
public class CmpLaunchUtil {

    private static final String CMP_SPACE_EXAM_PLAYER = "cmp://com.nd.sdp.component.elearning-exam-player/";

    /** The exam, exam centre and coin certificate components' address prefixes; the launch util sets them at init. */
    public static String cmp_space_exam;
    public static String cmp_space_exam_center;
    public static String cmp_space_coin_certificate;

    /** The exercise last launched from the lesson (course id, exercise id, kind); nothing in the lesson sets them yet. */
    private static String launchCourseId;
    private static String launchExerciseId;
    private static ResourceType launchResourceType;

    /** The exam player's PK preparation page of the PK. */
    public static void cmpLaunchPkPreparation(Context context, String pkId) {
        ELessonGoPageUtil.goPage(context, CMP_SPACE_EXAM_PLAYER + "pk_prepare?pk_id=" + pkId);
    }

    public static String getLaunchCourseId() {
        return launchCourseId;
    }

    public static String getLaunchExerciseId() {
        return launchExerciseId;
    }

    public static ResourceType getLaunchResourceType() {
        return launchResourceType;
    }

    /**
     * The rank component's (ele-rank, a react component) rank page of the course. The page name and
     * its parameter are in no file of the sources: chosen here.
     */
    public static void cmpLaunchRank(Context context, String courseId) {
        ELessonGoPageUtil.goPage(context, "cmp://com.nd.sdp.component.ele-rank/rank?course_id=" + courseId);
    }

    /** The enrolment component's enrol page of the unit. */
    public static void cmpLaunchEnroll(Context context, String unitId) {
        ELessonGoPageUtil.goPage(context, CmpConstant.PAGE_HOST.ENROLL_HOST + "enroll?&unit_id=" + unitId);
    }

    /** The enrolment component's QR scanning page of the unit; nothing when no user is logged in. */
    public static void scanningQr(Context context, String unitId) {
        if (UCManagerUtil.isUserLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put(CmpConstant.PAGE_PARAM.UNIT_ID, unitId);
            ELessonGoPageUtil.goPage(context, CmpUtils.montageCmpParam(CmpConstant.PAGE_HOST.ENROLL_HOST
                    + CmpConstant.PAGE_NAME.SCANNING, params));
        }
    }

    /** The enrolment component's voucher page of the unit for the current user; nothing when no user is logged in. */
    public static void viewVoucher(Context context, String unitId) {
        if (UCManagerUtil.isUserLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put(CmpConstant.PAGE_PARAM.UNIT_ID, unitId);
            params.put(CmpConstant.PAGE_PARAM.USER_ID, UCManagerUtil.getUserId());
            ELessonGoPageUtil.goPage(context, CmpUtils.montageCmpParam(CmpConstant.PAGE_HOST.ENROLL_HOST
                    + CmpConstant.PAGE_NAME.VOUCHER, params));
        }
    }

    /** Sends the app factory event with an empty parameter map. */
    public static void triggerEvent(Context context, String bizName) {
        AppFactory.instance().triggerEvent(context, bizName, new MapScriptable<String, Object>());
    }

    /** The note component's add-note page for the target, with the business data and url the note keeps. */
    public static void cmpLaunchAddNote(Context context, String targetId, String targetName, String bizView,
                                        String bizData, String bizUrl, String contextId, NoteOtherData otherData) {
        Map<String, String> params = new HashMap<>();
        params.put("target_id", targetId);
        params.put("target_name", targetName);
        params.put("biz_view", bizView);
        params.put("biz_data", bizData);
        params.put("biz_url", bizUrl);
        params.put("context_id", contextId);
        if (otherData != null) {
            params.put("other_data", new Gson().toJson(otherData));
        }
        ELessonGoPageUtil.goPage(context, CmpUtils.montageCmpParam("cmp://com.nd.sdp.component.ele-note/add_note", params));
    }
}
