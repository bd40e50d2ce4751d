/*
 * Links course pages to the enrollment component. It turns course and enrollment status codes into
 * tip strings, starts automatic enrollment through BizCourseApi, and asks the app-factory event
 * system for enrollment fragments. getUnLearnTip picks a tip from a CourseStatusUtil code and may
 * call requestEnroll as a side effect. requestEnroll posts a refresh event when it succeeds. The
 * three fragment getters differ only in the event name they trigger. Each sends the unit id and
 * the caller's hash code, then reads the fragment from the first result map.
 */
package com.nd.sdp.android.efv.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.efv.service.ServiceManager;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseEnrollUtil {

    /** 拼装到Bundle中Key_报名模块中的资源id */
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
    /** 拼装到Bundle中Key_添加报名信息触发HashCode */
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    /** 返回Bundle中Key_报名模块参数 */
    public static final String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";
    /** new 获取自动报名按键做成 */
    public static final String ELENROLL_GET_NEW_ENROLL_WHOLE = "ELENROLL_GET_NEW_ENROLL_WHOLE";
    /** 注册报名信息事件 */
    public static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO";
    /**
     * The event name used by getEnrollInfoNewFragment. Its payload is the same as for
     * ELENROLL_ADD_ENROLL_INFO.
     */
    public static final String ELENROLL_ADD_ENROLL_INFO_NEW = "ELENROLL_ADD_ENROLL_INFO_NEW";
    /** 获取是否需要点击报名进入详情显示 */
    public static final String ELENROLL_GET_ENROLL_INFO_SYNC = "ELENROLL_GET_ENROLL_INFO_SYNC";
    /** 报名状态码 */
    public static final String KEY_ELENROLL_STATUS = "KEY_ELENROLL_STATUS";
    /** 报名是否是收费的 */
    public static final String KEY_ELENROLL_IS_FREE = "KEY_ELENROLL_IS_FREE";

    /**
     * 状态码: 未登录
     */
    public static final int STATUS_UNLOGIN              = 0;
    /**
     * Enrollment status codes, as read from KEY_ELENROLL_STATUS by getStatusTip. They are numbered
     * separately from CourseStatusUtil's course status codes, and values such as 1 appear in both.
     */
    public static final int STATUS_ALEADY_ENROLLED      = 1;
    public static final int STATUS_CAN_ENROLL           = 2;
    public static final int STATUS_NOT_START            = 3;
    public static final int STATUS_ENROLL_IS_END        = 4;
    public static final int STATUS_PENDING_AUDIT        = 5;
    public static final int STATUS_NEED_PAY             = 6;
    public static final int STATUS_QUOTA_IS_FULL        = 7;
    public static final int STATUS_PENDING_ENROLL_FORM  = 8;
    public static final int STATUS_CODE_AUDITING_REFUSE = 9;

    public CourseEnrollUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * True only for 1, the already-enrolled code. Any other value, including 0 for a user who is
     * not logged in, gives false.
     */
    public static boolean isShowEnrollContainer(final int statusCode) {
        return statusCode == STATUS_ALEADY_ENROLLED;
    }

    public static String getUnLearnTip(final String courseId, final Boolean isAccessed,
                                       final int curStatus, boolean isNeedAutoEnroll) {
        String tip = null;
        Context context = AppContextUtil.getContext();
        // The course-over status 12 is checked before everything else and returns the course-over
        // text.
        if (curStatus == CourseStatusUtil.STATUS_CODE_COURSE_OVER) {
            tip = context.getString(R.string.efv_course_over);
        } else {
            // A status of 1 makes this true, so the switch is skipped and the choice-enroll hint
            // is returned.
            boolean isShowEnrollContainer = isShowEnrollContainer(curStatus);
            if (!isShowEnrollContainer) {

                switch (curStatus) {
                    case CourseStatusUtil.STATUS_CODE_CAN_LEARN:
                        // Status 10 returns null, meaning no tip. If isAccessed is false and
                        // auto-enroll is requested, it first starts requestEnroll, whose result
                        // arrives later. isAccessed is unboxed here, so with status 10 it must not
                        // be null.
                        if (!isAccessed && isNeedAutoEnroll) {
                            requestEnroll(courseId);          //自动报名
                        }
                        return null;
                    default:
                        break;
                }
            }
            // Every other status, for example 11 or 0, falls through to the choice-enroll hint.
            tip = context.getString(R.string.efv_enroll_hint_choice_enroll);
        }
        return tip;
    }

    public static String getStatusTip(MapScriptable enrollInfo) {
        String tip = null;
        // With no status key the result is null. With one, 5 gives the waiting-audit text, 6 gives
        // the waiting-pay text, and any other code gives the guest text.
        if (enrollInfo.containsKey(CourseEnrollUtil.KEY_ELENROLL_STATUS)) {
            // The cast unboxes the stored value, so it must be an Integer. Another type throws
            // ClassCastException, and a null value throws NullPointerException.
            int status = (int) enrollInfo.get(CourseEnrollUtil.KEY_ELENROLL_STATUS);
            switch (status) {
                case CourseEnrollUtil.STATUS_PENDING_AUDIT:
                    tip = AppContextUtil.getString(R.string.efv_waiting_auditings);
                    break;
                case CourseEnrollUtil.STATUS_NEED_PAY:
                    tip = AppContextUtil.getString(R.string.efv_waiting_pay);
                    break;
                default:
                    tip = AppContextUtil.getString(R.string.efv_guest);
                    break;
            }
        }
        return tip;
    }

    public static void requestEnroll(String courseId) {
        // Does nothing when no user is logged in, because the request path needs the user id.
        if (UCManagerUtil.isUserLogin()) {
            String userId = UCManagerUtil.getUserId();
            // The request runs on the IO scheduler and its result is delivered on the Android main
            // thread. The returned Subscription is not kept.
            ServiceManager.getBizCourseApi().autoEnroll(courseId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(final String s) {
                            // The response body is ignored. Success only posts the refresh event
                            // for any subscribers.
                            EventBus.postEvent("EVENT_REFRESH_COURSE_AFTER_ENROLL");
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(final Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * 获取报名Fragment
     *
     * @param courseAindId 报名资源ID
     * @param handler      触发方的HashCode
     */
    public static Fragment getEnrollInfoFragment(Context context, String courseAindId, int handler) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(CourseEnrollUtil.KEY_ELENROLL_UNIT_ID, courseAindId);
        mapScriptable.put(CourseEnrollUtil.KEY_ELENROLL_TARGET_HASHCODE, handler);

        // Only the first result map is read. A null array, or a first map with no fragment under
        // KEY_RESULT_FRAGMENT, returns null. A non-null array is indexed at 0 without a length
        // check.
        MapScriptable[] result = AppFactory.instance()
                .getIApfEvent()
                .triggerEventSync(context, CourseEnrollUtil.ELENROLL_ADD_ENROLL_INFO, mapScriptable);
        if (result != null && result[0].get(CourseEnrollUtil.KEY_RESULT_FRAGMENT) != null) {
            // The value is cast to the support-library Fragment, so any other type throws
            // ClassCastException.
            Fragment fragment = (Fragment) result[0].get(CourseEnrollUtil.KEY_RESULT_FRAGMENT);
            return fragment;
        }
        return null;
    }

    /**
     * 获取报名Fragment  新接口
     *
     * @param courseAindId 报名资源ID
     * @param handler      触发方的HashCode
     */
    public static Fragment getEnrollInfoNewFragment(Context context, String courseAindId, int handler) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(CourseEnrollUtil.KEY_ELENROLL_UNIT_ID, courseAindId);
        mapScriptable.put(CourseEnrollUtil.KEY_ELENROLL_TARGET_HASHCODE, handler);

        // This is the same lookup as getEnrollInfoFragment but triggers
        // ELENROLL_ADD_ENROLL_INFO_NEW, so a different handler may supply the fragment.
        MapScriptable[] result = AppFactory.instance()
                .getIApfEvent()
                .triggerEventSync(context, CourseEnrollUtil.ELENROLL_ADD_ENROLL_INFO_NEW, mapScriptable);
        if (result != null && result[0].get(CourseEnrollUtil.KEY_RESULT_FRAGMENT) != null) {
            Fragment fragment = (Fragment) result[0].get(CourseEnrollUtil.KEY_RESULT_FRAGMENT);
            return fragment;
        }
        return null;
    }

    /**
     * 获取我要报名Fragment
     *
     * @param courseAindId 报名资源ID
     * @param handler      触发方的HashCode
     */
    public static Fragment getEnrollNewWholeBtn(Context context, String courseAindId, int handler) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(CourseEnrollUtil.KEY_ELENROLL_UNIT_ID, courseAindId);
        mapScriptable.put(CourseEnrollUtil.KEY_ELENROLL_TARGET_HASHCODE, handler);

        // This is the same lookup again, triggering ELENROLL_GET_NEW_ENROLL_WHOLE. It has the same
        // null and first-entry rules.
        MapScriptable[] result = AppFactory.instance()
                .getIApfEvent()
                .triggerEventSync(context, CourseEnrollUtil.ELENROLL_GET_NEW_ENROLL_WHOLE, mapScriptable);
        if (result != null && result[0].get(CourseEnrollUtil.KEY_RESULT_FRAGMENT) != null) {
            Fragment fragment = (Fragment) result[0].get(CourseEnrollUtil.KEY_RESULT_FRAGMENT);
            return fragment;
        }
        return null;
    }
}
