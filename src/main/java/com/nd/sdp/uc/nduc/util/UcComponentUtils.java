/*
 * Keeps the static login-flow state of the user-center component and the helpers around it. Login
 * code queues ApfCommand objects with addLoginSuccessCommand and picks one page command through
 * checkLoginSuccessNextPageCommand or checkGuestModeLoginSuccessNextPageCommand.
 * doLoginSuccessCommands then drains the queue in insertion order and runs the page command last.
 * The other methods send login, logout, token and current-user results as app-factory events, and
 * read component, page and service configuration. They also store the signed-in account in
 * PreferencesConfig and open the login page, either through a configured URI or through the
 * built-in activity.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.defaultfactorybusiness.SystemEventCom;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 功能说明: Uc业务组工具类
 */
public final class UcComponentUtils {

    private static final String TAG = "UcComponentUtils";

    /**
     * Changed only by setGuestLoginForce, and read by startLoginPage, which passes it to the login
     * page as "guest_login_force".
     */
    private static boolean mGuestLoginForce = false;
    /**
     * Starts true, so sentDataAnalyticsEvent reports events until useDataAnalytics reads a
     * configured value other than "true".
     */
    private static boolean mIsUseDataAnalytics = true;// 上报用户行为开关

    /**
     * Bounded FIFO with room for 1000 commands; ArrayBlockingQueue.add throws
     * IllegalStateException when it is full, so addLoginSuccessCommand fails once 1000 commands
     * are pending and none has been drained.
     */
    private static Queue<ApfCommand> mLoginSuccessCommands = new ArrayBlockingQueue<ApfCommand>(1000) {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    };
    /* 登录成功后会先执行ApfCommand命令再跳转到页面，所以将页面跳转做成Command */
    private static UcLoginSuccessPageCommand mLoginSuccessPageCommand;

    /** 是否显示游客登录按钮 **/
    private static boolean mShowGuestBtn;

    private UcComponentUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Page configuration of the login component, addressed by its cmp URI; getUcLoginScene reads
     * its properties from this bean.
     */
    public static IConfigBean getLoginPageConfig() {

        return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.sdp.uc_component/login");
    }

    /**
     * Does nothing when no user is signed in. Otherwise the same map (uid, open_guest_mode) first
     * goes out synchronously as "uc_on_login_success" and is then handed to
     * SystemEventCom.sentLoginEvent, both with the application context rather than the page.
     */
    public static void sendLoginEvent(Context pageContext) {
        ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        if (currentUser != null) {
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("uid", currentUser.getCurrentUserId());
            mapScriptable.put("open_guest_mode", isGuestMode());
            LogHandler.d(TAG, "uc登录成功事件消息开始-------------------------------------");
            Log.w("appPerformance", "  NdUcComponent  uc登录成功事件消息开始 ");
            AppFactory.instance().triggerEventSync(pageContext.getApplicationContext(),
                    "uc_on_login_success", mapScriptable);
            Log.w("appPerformance", "  NdUcComponent  end uc登录成功事件消息同步 ");
            LogHandler.d(TAG, "uc登录成功事件消息同步" + "-------------------------------------");
            // The component stored under this key must be a SystemEventCom; any other type fails
            // the cast with ClassCastException, and a missing one makes the next call throw
            // NullPointerException.
            ComponentBase componentBase = AppFactory.instance().getComponent("KEY_APP_FACTORY_SystemEventCom_ID");
            ((SystemEventCom) componentBase).sentLoginEvent(pageContext.getApplicationContext(), mapScriptable);
            LogHandler.d(TAG, "uc登录成功事件消息（和基类方法loginInEvent均）结束-------------------------------------");
            Log.w("appPerformance", "  NdUcComponent  uc登录成功事件消息（和基类方法loginInEvent均）结束 ");
        }
    }

    public static void sendLogoutEvent(Context pageContext) {
        sendLogoutEvent(pageContext, false);
    }

    /**
     * "__wait_done" is put into the map only when isWaitDone is true; otherwise the key is absent.
     * Both logout events are sent before the user is sent back to the login page, which receives
     * event=uc_on_logout in its query.
     */
    public static void sendLogoutEvent(Context pageContext, boolean isWaitDone) {
        LogHandler.i(TAG, "send logout success event");
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("success", "true");
        if (isWaitDone) {
            mapScriptable.put("__wait_done", isWaitDone);
        }
        AppFactory.instance().triggerEventSync(pageContext.getApplicationContext(),
                "uc_on_logout", mapScriptable);
        ComponentBase mComponentBase = AppFactory.instance().getComponent("KEY_APP_FACTORY_SystemEventCom_ID");
        ((SystemEventCom) mComponentBase).sentLogOutEvent(pageContext.getApplicationContext(), mapScriptable);
        // 退出登录，跳转到登录界面
        String gotoPage = "cmp://com.nd.sdp.uc_component/login?event=uc_on_logout";
        AppFactory.instance().goPage(pageContext, gotoPage);
    }

    /**
     * Polls until the queue is empty. A failing command is logged and the rest still run, and the
     * timing is logged in finally either way. The page command runs only after every queued
     * command, so navigation never comes before their work.
     */
    public static void doLoginSuccessCommands(Context context) {
        ApfCommand command = mLoginSuccessCommands.poll();
        while (command != null) {
            long t1 = System.currentTimeMillis();
            try {
                command.execute();
            } catch (Exception e) {
                Logger.w(TAG, "LoginSuccessCommand.execute:" + e.getMessage());
            } finally {
                long t2 = System.currentTimeMillis() - t1;
                Logger.i(TAG, "命令" + command.getClass().getName() + "处理时间:" + t2 + "ms");
            }
            command = mLoginSuccessCommands.poll();
        }

        if (UcComponentUtils.mLoginSuccessPageCommand != null) {
            long t1 = System.currentTimeMillis();
            try {
                Context callContext = context;
                try {
                    // context 为空时使用 Application 的 context
                    if (callContext == null) {
                        // With a null context the page command falls back to the application
                        // context, so whatever it opens is started from outside any activity.
                        callContext = AppFactory.instance().getIApfApplication().getApplicationContext();
                    }
                    UcComponentUtils.mLoginSuccessPageCommand.execute(callContext);
                } catch (Exception e) {
                    Logger.w(TAG, "mLoginSuccessPageCommand.execute:" + e.getMessage());
                }
            } finally {
                long t2 = System.currentTimeMillis() - t1;
                Logger.i(TAG, "命令" + UcComponentUtils.mLoginSuccessPageCommand + "处理时间:" + t2 + "ms");
            }
            // Cleared after one run, so a second call does not navigate again; one of the
            // check...NextPageCommand methods must set it again before the next login.
            UcComponentUtils.mLoginSuccessPageCommand = null;
        }
    }

    /**
     * Sent synchronously with "__wait_done" always true; "result" carries the success flag
     * unchanged.
     */
    public static void sendSetCurrentUserResultEvent(Context context, boolean success) {
        LogHandler.d(TAG, "sendSetCurrentUserResultEvent");
        MapScriptable param = new MapScriptable();
        param.put("result", success);
        param.put("__wait_done", true);
        AppFactory.instance().triggerEventSync(context, "uc_set_current_user_result",
                param);
    }

    public static void goToNextPage(Context pageContext) {
        // The target page comes from configuration; the tracing call below marks the end of the
        // login timing just before navigation.
        String nextPage = ConfigPropertyHelper.getLoginSuccessPage();

        DataCollection.stopMethodTracing(pageContext, "appFactoryPerformance", "app_life_timegopage_uc_end",
                Long.toString(System.currentTimeMillis()));
        LogHandler.d(TAG, "登录成功, goPage 至下一页, login_success_page = " + nextPage);
        AppFactory.instance().getIApfPage().goPage(pageContext, nextPage);
    }

    @Deprecated
    public static byte[] getBytes(File file) {
        // Returns null when the file cannot be opened or read, because data is assigned only after
        // the whole stream has been copied; an empty file gives an empty array.
        byte[] data = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            // Reads in 1000-byte chunks and writes only the n bytes actually read, so a short last
            // chunk does not add stale bytes.
            byte[] b = new byte[1000];
            int n;
            try {
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
                data = bos.toByteArray();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            Logger.w(TAG, "getBytes:" + e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.w(TAG, "getBytes:" + e.getMessage());
                }
            }
        }
        return data;
    }

    /**
     * Colours the last index characters of str: for "abcde" with index 2 the span covers 3..5,
     * which is "de". An index larger than str.length() gives a negative start, which setSpan
     * rejects with an exception.
     */
    public static SpannableStringBuilder processTip(final Context context, final String str, final int index) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // 将末尾 index 个字符设为橙色
        ForegroundColorSpan colorText = new ForegroundColorSpan(context.getResources().getColor(R.color
                .skin_uc_component_orange));
        builder.setSpan(colorText, str.length() - index, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Called by the older setting screens when they open: reads the component property
     * "is_use_data_analytics" (default true) that switches the behaviour events on or off.
     */
    public static void useDataAnalytics(Context context) {
        try {
            // Boolean.parseBoolean yields true only for "true" ignoring case; any other configured
            // text, for example "yes", switches reporting off.
            mIsUseDataAnalytics = Boolean.parseBoolean(getProperty("is_use_data_analytics", "true"));
        } catch (Exception e) {
            // No component configuration (yet): keep the events on.
            mIsUseDataAnalytics = true;
        }
    }

    public static void sentDataAnalyticsEvent(Context context, String operateName, Object value) {
        // Errors while raising the event are logged and swallowed, so reporting never breaks the
        // caller's flow.
        if (mIsUseDataAnalytics) {
            //埋点数据上报
            try {
                MapScriptable keys = new MapScriptable();
                keys.put("operate_name", operateName);
                keys.put("operate_param", value);
                //在外发送埋点事件，由对应的业务层处理事件
                AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", keys);
                Logger.i(TAG, "event:appfactory_data_analytics_event, operateName:" + operateName);
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }
        }
    }

    public static long getNodeId() {
        // Stays 0 when no user is signed in, the user info is null, "node_id" is missing from the
        // org info, or reading the user throws AccountException.
        long nodeId = 0;

        if (UCManager.getInstance().getCurrentUser() != null) {
            try {
                User user = UCManager.getInstance().getCurrentUser().getUserInfo(true);
                if (user != null) {
                    nodeId = MapHelper.getLongValueByKey(user.getOrgExInfo(), "node_id", nodeId);
                }
            } catch (AccountException e) {
                Logger.w(TAG, "getNodeId:" + e.getMessage());
            }
        }

        return nodeId;
    }

    public static void addLoginSuccessCommand(ApfCommand command) {
        // Null commands are dropped silently; the others run in the order they were added.
        if (command != null) {
            mLoginSuccessCommands.add(command);
        }
    }

    /** 在游客模式下，配置游客二次登录成功后跳转页面的命令，并清空之前配置的登录成功后命令。 **/
    public static void checkGuestModeLoginSuccessNextPageCommand() {
        //游客二次登录逻辑
        final String url = ConfigPropertyHelper.guestModeLoginSuccessPage();
        // An empty or null URL leaves both the page command and the queue as they were. A
        // configured URL replaces the page command and drops every command queued so far; commands
        // added afterwards still run.
        if (!TextUtils.isEmpty(url)) {
            mLoginSuccessPageCommand = new UcLoginSuccessPageCommand() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void execute(Context context) throws Exception {
                    LogHandler.d(TAG, "游客二次登录成功, goPage至游客模式二次登录成功后跳转页面, page = " + url);
                    AppFactory.instance().getIApfPage().goPage(context, url);
                }
            };
            //如果配置了游客二次登录页面，就将之前配置的所有登录成功后的命令清空
            mLoginSuccessCommands.clear();
        }
    }

    public static void checkLoginSuccessNextPageCommand() {
        //登录成功后正常登录跳转页面
        UcComponentUtils.mLoginSuccessPageCommand = new UcLoginSuccessPageCommand() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void execute(Context context) throws Exception {
                UcComponentUtils.goToNextPage(context);
            }
        };
    }

    /**
     * 清除登录成功后命令。
     */
    public static void clearLoginSuccessCommand() {

        // Clears both the queue and the page command, so a following doLoginSuccessCommands runs
        // nothing.
        mLoginSuccessCommands.clear();
        mLoginSuccessPageCommand = null;
    }

    /**
     * 获取配置文件中配置的value值
     *
     * @param key key值
     * @param defaultValue 默认值
     *
     * @return String ,查不到时，返回defaultValue的值
     */
    public static String getProperty(String key, String defaultValue) {
        // Reads from the lazy component's own configuration bean; useDataAnalytics catches any
        // exception raised here and keeps reporting on.
        LazyComponentBase componentBase = AppFactory.instance().getLazyComponentBase("com.nd.sdp.uc_component");
        return componentBase.getComponentConfigBean().getProperty(key, defaultValue);
    }

    /**
     * 获取Org值
     *
     * @return String
     */
    public static String getPropertyOrgName() {

        // Returns "" when "org" is not configured, which lets getCaptchaAppId move on to the next
        // fallback.
        return getProperty("org", "");
    }

    public static String getPropertyVOrgName() {
        return ConfigPropertyHelper.getVirtualOrgCode();
    }

    /**
     * 获取构造时appid
     *
     * @return String
     */
    public static String getAppId() {

        return AppFactory.instance().getEnvironment("appid", "");
    }

    public static String getCaptchaAppId() {
        // Falls back in order: environment appid, then "org", then the virtual org code. With
        // appid "" and org "abc" the result is "abc"; when both are empty the virtual org code is
        // returned, which may also be empty.
        String appId = getAppId();
        if (TextUtils.isEmpty(appId)) {
            appId = UcComponentUtils.getPropertyOrgName();
        }
        if (TextUtils.isEmpty(appId)) {
            appId = getPropertyVOrgName();
        }
        return appId;
    }

    public static boolean isGuestLoginForce() {
        return mGuestLoginForce;
    }

    public static void setGuestLoginForce(boolean guestLoginForce) {
        UcComponentUtils.mGuestLoginForce = guestLoginForce;
    }

    public static boolean isGuestMode() {
        return ConfigPropertyHelper.isGuestMode();
    }

    public static void sendTokenLoginResultEvent(Context context, boolean result) {
        Logger.i(TAG, "sendTokenLoginResultEvent");
        MapScriptable valueMap = new MapScriptable();
        valueMap.put("result", result);
        // Like the current-user result, the event is synchronous and always carries "__wait_done"
        // true.
        valueMap.put("__wait_done", true);
        AppFactory.instance().triggerEventSync(context, "uc_token_login_result",
                valueMap);
    }

    /**
     * 将用户登陆信息存于PreferencesConfig
     */
    public static void setLoginInfo(String userName) {

        // An empty userName keeps the stored account unchanged and marks the login as third-party
        // through setLoginThirdPlatform(true) at the end.
        if (!TextUtils.isEmpty(userName)) {
            PreferencesConfig.getInstance(AppContextUtils.getContext()).setAccount(userName);
        }
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setUId(UCManager.getInstance()
                .getCurrentUserId());
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setAutoLogin(true);
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setOrgName(getPropertyOrgName());
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setVOrgName(getPropertyVOrgName());
        // Defaults apply when nobody is signed in: orgId 0 and account type "org". A signed-in
        // user without org info keeps orgId 0 but still takes the account type from the user.
        long orgId = 0L;
        String accountType = "org";
        if (UCManager.getInstance().getCurrentUser() != null) {
            if (UCManager.getInstance().getCurrentUser().getUser() != null && UCManager.getInstance()
                    .getCurrentUser()
                    .getUser().getOrgExInfo() != null) {
                orgId = MapHelper.getLongValueByKey(UCManager.getInstance().getCurrentUser().getUser()
                        .getOrgExInfo(), "org_id", 0L);
            }
            accountType = UCManager.getInstance().getCurrentUser().getAccountType();
        }
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setOrgId(orgId);
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setAccountType(accountType);
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setLoginThirdPlatform(TextUtils.isEmpty(userName));
    }

    public static boolean isSdpMigrated() {
        return true;
    }

    public static int getUcLoginScene() {
        // Returns 0 when "uc_login_scene" is missing from the login page configuration.
        return getLoginPageConfig().getPropertyInt("uc_login_scene", 0);
    }

    public static String getServiceProperty(String key, String defaultValue) {
        // Reads the service bean of the component, a different source from the component
        // configuration used by getProperty.
        IConfigBean configBean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.uc_component");
        return configBean.getProperty(key, defaultValue);
    }

    public static void startLoginPage(@NonNull Context context, boolean clearTask) {

        // A configured login URI wins and is opened through goPage with clear_task and
        // guest_login_force added as query parameters; the task-flag parameter is appended only
        // when clearTask is true.
        String url = ConfigPropertyHelper.getLoginUri();

        boolean isGuestLoginForce = UcComponentUtils.isGuestLoginForce();
        if (!TextUtils.isEmpty(url)) {
            LogHandler.i(TAG, "跳转至业务方第三方登录页面, context = " + context + ", url = " + url);
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("clear_task", String.valueOf(clearTask));
            builder.appendQueryParameter("guest_login_force", String.valueOf(isGuestLoginForce));
            if (clearTask) {
                builder.appendQueryParameter("_android_task_flag",
                        "FLAG_ACTIVITY_NEW_TASK%7CFLAG_ACTIVITY_CLEAR_TASK");
            }
            AppFactory.instance().goPage(context, builder.build().toString());

        } else {
            // Without a configured URI the built-in login activity is started.
            // FLAG_ACTIVITY_NEW_TASK is always set, so a non-activity context can start it; with
            // clearTask, FLAG_ACTIVITY_CLEAR_TASK also removes the activities already in that
            // task.
            Intent intent = new Intent(context, NdUcLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("guest_login_force", isGuestLoginForce);

            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static boolean isShowGuestBtn() {
        return mShowGuestBtn;
    }

    public static void setShowGuestBtn(boolean showGuestBtn) {
        UcComponentUtils.mShowGuestBtn = showGuestBtn;
    }

    /** 第三方登出 **/
    public static void logoutThirdAccounts(final Context context) {
        // Runs on the shared executor and returns at once. If the last recorded login named a
        // platform, only that platform is logged out; otherwise the parameterless logoutSync is
        // used. Any exception is logged and not passed on.
        ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try {
                    RecentlyLoginInfo recentlyLoginInfo = PreferencesConfig.getInstance(context)
                            .getRecentlyLoginInfo();
                    if (recentlyLoginInfo != null && !TextUtils.isEmpty(recentlyLoginInfo.getPlatform())) {
                        String platform = recentlyLoginInfo.getPlatform();
                        ThirdLoginParam param = new ThirdLoginParam.LoginParamBuilder()
                                .setPlatFormType(platform)
                                .build();
                        ThirdLoginManager.getInstance().logoutSync(context, param);
                    } else {
                        //登出第三方登录
                        ThirdLoginManager.getInstance().logoutSync(context);
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "ThirdLoginManager.getInstance().logoutSync:" + e.getMessage());
                }
            }
        });
    }
}
