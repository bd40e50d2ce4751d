/*
 * Reports user actions from registration, login, password reset and pre-login checks as an
 * app-factory analytics event. Each reporting method builds a one-entry MapScriptable whose
 * operate_name is a fixed code, then triggers "appfactory_data_analytics_event" with the
 * application context. Each one catches any Exception and logs a warning, so an exception from
 * reporting does not reach the caller. Some methods first filter on an action id from the register
 * or reset-password screens, or on whether the account is a mobile number.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

public final class EventAnalyzeUtil {

    /**
     * Log tag for the warnings written when a report throws.
     */
    private static final String TAG = "EventAnalyzeUtil";

    public EventAnalyzeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Login event hook, currently does nothing.
     *
     * @param context               the context
     * @param thirdLoginPlatformType the third party login type:qq,sina.
     */
    public static void sendLoginEvent(Context context, String thirdLoginPlatformType) {
    }

    /**
     * 注册码注册事件，当前不做处理
     */
    public static void sendRegisterEvent() {
    }

    /**
     * 点击注册统计
     */
    public static void registerEvent() {
        // The try block covers both AppFactory.instance() and triggerEvent. Any Exception from
        // either is logged at warn level with its message and then swallowed, and the rest of the
        // registration flow carries on.
        try {
            // Raw MapScriptable type. The single operate_name entry is the only payload sent with
            // the event.
            MapScriptable table = new MapScriptable<>();
            table.put("operate_name", "register001");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 获取验证码统计
     */
    public static void registerEventWithGetVerifyCode(int actionId) {
        //只统计手机号注册
        if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {
            // Only the mobile-registration action id gets here, and any other actionId returns
            // without sending anything. This branch sends register002.
            try {
                MapScriptable table = new MapScriptable<>();
                table.put("operate_name", "register002");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }
        }
    }

    /**
     * 重新获取验证码事件 只统计手机号注册
     */
    public static void registerEventWithReGetVerifyCode(int actionId) {
        //只统计手机号注册
        if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {
            // Uses the same filter as the first request but sends register003, so resends are
            // counted separately.
            try {
                MapScriptable table = new MapScriptable<>();
                table.put("operate_name", "register003");
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }
        }
    }

    /**
     * 获取图形验证码事件
     */
    public static void graphVerifyEvent(int actionId) {

    }

    /**
     * 设置密码事件统计
     */
    public static void setPwdEvent(int actionId) {

    }

    /**
     * 完成注册事件统计
     */
    public static void registerEventWithCompleteRegister() {
        // Sent with no filter as register005, unlike the verify-code reports.
        try {
            MapScriptable table = new MapScriptable<>();
            table.put("operate_name", "register005");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    public static void loginEvent(int actionId) {

    }

    /**
     * 填写画面,点击登录
     */
    public static void completeLoginEvent(int actionId) {

    }

    /**
     *第三方登录
     */
    public static void thirdPlatformLoginEvent() {
        // Reports sign_in006 for any third-party platform. The platform itself is not included in
        // the payload.
        try {
            MapScriptable table = new MapScriptable<>();
            table.put("operate_name", "sign_in006");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     *忘记密码统计，仅在非手机号账号时上报
     */
    public static void forgetPwdEventWithAccount(int actionId, boolean isMobile) {
        // Two reset-password action ids select two codes. The person-by-mobile id sends
        // forget_password001 and the org-by-mobile id sends forget_password002. In both branches
        // isMobile true sends nothing, and any other actionId sends nothing. For example, (org id,
        // false) reports forget_password002, while (org id, true) reports nothing.
        if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE) {
            if (!isMobile) {
                try {
                    MapScriptable table = new MapScriptable<>();
                    table.put("operate_name", "forget_password001");
                    AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
                } catch (Exception e) {
                    Logger.w(TAG, e.getMessage());
                }
            }
        } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE) {
            if (!isMobile) {
                try {
                    MapScriptable table = new MapScriptable<>();
                    table.put("operate_name", "forget_password002");
                    AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
                } catch (Exception e) {
                    Logger.w(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * 人工申诉
     */
    public static void forgetPwdEventWithManualAppeal() {
        // forget_password002001 shares the forget_password002 prefix but is a separate
        // operate_name value.
        try {
            MapScriptable table = new MapScriptable<>();
            table.put("operate_name", "forget_password002001");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 点击普通用户 手机号绑定保存
     */
    public static void beforeLoginCheckEventWithBindPerson() {
        // Sends bind_phone002 with no condition.
        try {
            MapScriptable table = new MapScriptable<>();
            table.put("operate_name", "bind_phone002");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 密码修改为弱密码 点击保存
     */
    public static void beforeLoginCheckWithChangeWeakPwd() {
        // Sends change_password001 with no condition.
        try {
            MapScriptable table = new MapScriptable<>();
            table.put("operate_name", "change_password001");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 点击普通用户 机构绑定保存
     */
    public static void beforeLoginCheckEventWithBindOrg() {
        // Sends bind_organize002 with no condition.
        try {
            MapScriptable table = new MapScriptable<>();
            table.put("operate_name", "bind_organize002");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 审管阶段          点击保存
     */
    public static void beforeLoginCheckEventWithChangeOrgPwd() {
        // Sends change_password002, which is distinct from the change_password001 sent by
        // beforeLoginCheckWithChangeWeakPwd.
        try {
            MapScriptable table = new MapScriptable<>();
            table.put("operate_name", "change_password002");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     *完善并保存用户信息    完善并保存
     */
    public static void beforeLoginCheckEventWithWriteUserInfo()
    {
        // Sends information001. No user details go into the payload.
        try {
            MapScriptable table = new MapScriptable<>();
            table.put("operate_name", "information001");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 设备管理         点击解绑设备
     */
    public static void beforeLoginCheckEventWithUnbindDevice()
    {
        // Sends facility002. Like the other reports, it passes no device details, only the
        // operate_name code.
        try {
            MapScriptable table = new MapScriptable<>();
            table.put("operate_name", "facility002");
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", table);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }
}
