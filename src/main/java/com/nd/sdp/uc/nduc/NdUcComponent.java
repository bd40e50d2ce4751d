/*
 * Connects the account and login layer to the app framework and routes this component's cmp pages.
 * onInit configures UCManager from service properties. afterInit registers events, data providers
 * and the request and error handlers. afterInitByAsyn injects the JS modules, sets up Auth2 and
 * registers the invalid-token listener, and onDestroy removes the handlers, listener and kept data
 * provider again. getPage either returns a PageWrapper for goPage to launch or starts the target
 * page itself and returns null. captchaUrl is written by setEnv during onInit and read in
 * afterInitByAsyn, so onInit has to run first; canShowLogoutDialog is shared by the login route,
 * logout and the kicked-token error path.
 */
package com.nd.sdp.uc.nduc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.uc.IUcComponent;
import com.nd.sdp.uc.nduc.auth.UCAManager;
import com.nd.sdp.uc.nduc.auth.UCAvatarImpl;
import com.nd.sdp.uc.nduc.event.NdUcEventManager;
import com.nd.sdp.uc.nduc.event.impl.NdUcSendOpenTabActivityEvent;
import com.nd.sdp.uc.nduc.helper.AppFactoryHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.H5PageHelper;
import com.nd.sdp.uc.nduc.js.NdUcJsInterface;
import com.nd.sdp.uc.nduc.js.UcJsInterface;
import com.nd.sdp.uc.nduc.ui.activity.UcInvalidTokenDialogActivity;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcApfUserPortraitDataProvider;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcDataProviderUtils;
import com.nd.sdp.uc.nduc.util.UcKvDataProvider;
import com.nd.sdp.uc.nduc.util.UcMafUnifyDataProvider;
import com.nd.sdp.uc.nduc.view.agreement.NdUcAgreementPageActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcCheckActivity;
import com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity;
import com.nd.sdp.uc.nduc.view.container.NdUcDialogActivity;
import com.nd.sdp.uc.nduc.view.setting.SettingViewModel;
import com.nd.smartcan.accountclient.OnInvalidTokenListener;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.UCManagerConfiguration;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.ErrorHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.auth2.Auth2Configuration;
import com.nd.uc.auth2.Auth2Manager;
import com.nd.uc.auth2.impl.device.DeviceAuthentication;
import com.nd.uc.auth2.impl.pwd.PwdAuthentication;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class NdUcComponent extends ComponentBase implements IUcComponent {

    private static final String TAG = NdUcComponent.class.getSimpleName();
    /**
     * The cmp URLs matched in getPage and goPageForResult repeat this id as literal text, so
     * changing it alone would stop those routes from matching.
     */
    public static final String NDUC_COMPONENT_ID = "com.nd.sdp.component.nduccomponent";
    /**
     * Set from the CaptchaBaseUrl property in setEnv (empty string when the property is absent,
     * still null when the service bean is missing) and later handed to Auth2 as its base URL.
     */
    private String captchaUrl;

    /**
     * Kept so onDestroy can destroy and drop it; the other two providers registered in
     * addDataProvider are not held.
     */
    private UcKvDataProvider dataProvider;
    /**
     * True means a kicked-token error may still force logout and open the dialog; showLogoutDialog
     * clears it, and the login route and logout set it back to true.
     */
    private boolean canShowLogoutDialog = true;

    /**
     * Static listener registered under TAG in afterInitByAsyn and removed in onDestroy. It starts
     * the dialog from the application context, which needs FLAG_ACTIVITY_NEW_TASK because that
     * context is not an Activity, and SINGLE_TOP reuses the dialog if it is already on top.
     */
    private static OnInvalidTokenListener mOnInvalidTokenListener = new OnInvalidTokenListener() {
        @Override
        public void onInvalidToken() {
            Intent intent = new Intent(AppFactory.instance().getApplicationContext(),
                    UcInvalidTokenDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AppFactory.instance().getApplicationContext().startActivity(intent);
        }
    };
    /**
     * Virtual organization code read at the end of onInit; mBeforeSendHandler adds it as the vorg
     * header only when it is non-empty.
     */
    private String mVOrg;

    /**
     * Runs before requests sent through SecurityDelegate once afterInit has added it; the user-id
     * header is only set while an org user exists.
     */
    private BeforeSendHandler mBeforeSendHandler = new BeforeSendHandler() {

        @Override
        public void handle(IRequestDelegate iRequestDelegate) {
            ICurrentUser user = NdUc.getIAuthenticationManager().getOrgUser();
            if (user != null) {
                iRequestDelegate.setRequestHead("SDP-USER-ID", Long.toString(user.getCurrentUserId()));
            }

            if (!TextUtils.isEmpty(mVOrg)) {
                iRequestDelegate.setRequestHead("vorg", mVOrg);
            }
        }
    };

    @Override
    public void onInit() {
        Log.i(TAG, "onInit begin");

        Log.i(TAG, "设置环境");
        // Missing ProtocolUpdateUrl falls back to an empty string, which is passed into the
        // configuration as is.
        String protocolUpdateUrl = UcComponentUtils.getServiceProperty(
                "ProtocolUpdateUrl", "");

        Logger.d(TAG, "useAuthSdk");
        UCManagerConfiguration configuration = new UCManagerConfiguration.Builder()
                .ucManagerInterface(new UCAManager())
                .ucAvatar(new UCAvatarImpl())
                .withProtocolUpdateUrl(protocolUpdateUrl)
                .build();

        // The manager is initialised before setEnv and setGuestMode call its setters, so their
        // values are applied to the configured instance.
        UCManager.getInstance().init(configuration);
        setEnv();
        setGuestMode();
        Logger.d(TAG, "set guest mode");
        // Read only once here, so a change to the virtual org code takes effect on the next init.
        mVOrg = ConfigPropertyHelper.getVirtualOrgCode();

        Log.i(TAG, "onInit end");
    }

    /**
     * 初始化之后执行的操作
     */
    @Override
    public void afterInit() {

        Logger.d(TAG, "afterInit begin");
        // Uses the same event manager that receiveEvent delegates to, so incoming framework events
        // are handled only after this registration.
        NdUcEventManager.getInstance().registerEvent(getContext());
        addDataProvider();
        Logger.d(TAG, "addDataProvider");

        // The exact handler instances added here are the ones onDestroy deletes, which is why they
        // are fields rather than new objects.
        SecurityDelegate.getInstance().addBeforeSendHandler(mBeforeSendHandler);
        SecurityDelegate.getInstance().addErrorHandler(mErrorHandler);

        Logger.d(TAG, "afterInit end");
    }

    /**
     * 异步初始化
     */
    @Override
    public void afterInitByAsyn() {
        AppFactory.instance().getIApfJs()
                .injectJsModule(new UcJsInterface());
        AppFactory.instance().getIApfJs()
                .injectJsModule(new NdUcJsInterface());

        // Fired with no data before Auth2 is set up; Auth2 then gets the password (1) and device
        // (2) authentications plus captchaUrl, which setEnv filled during onInit.
        AppFactory.instance().getIApfEvent()
                .triggerEvent(getContext(), "event_third_login_init", null);

        // 1: 密码认证, 2: 设备认证
        Auth2Manager.getInstance().init(new Auth2Configuration.Builder()
                        .addAuthentication(1, new PwdAuthentication())
                        .addAuthentication(2, new DeviceAuthentication())
                        .appId(UcComponentUtils.getCaptchaAppId())
                        .baseUrl(captchaUrl)
                        .build()
        );

        Logger.d(TAG, "registerInvalidTokenListener");
        // Registered last, after Auth2 is configured; onDestroy unregisters the same static
        // listener.
        UCManager.getInstance().registerInvalidTokenListener(TAG, mOnInvalidTokenListener);
    }

    @Override
    public void onDestroy() {
        LogHandler.i(TAG, "----------------- onDestroy -----------------");
        if (dataProvider != null) {
            // The null check lets onDestroy run before afterInit or a second time without failing.
            dataProvider.onDestroy();
            dataProvider = null;
        }
        if (mBeforeSendHandler != null) {
            SecurityDelegate.getInstance().deleteBeforeSendHandler(mBeforeSendHandler);
        }
        if (mErrorHandler != null) {
            SecurityDelegate.getInstance().deleteErrorHandler(mErrorHandler);
        }

        Logger.d(TAG, "unregisterInvalidTokenListener");
        UCManager.getInstance().unregisterInvalidTokenListener(mOnInvalidTokenListener);
        // Drops any pending command that would have run after a successful login.
        UcComponentUtils.clearLoginSuccessCommand();

    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventTag, MapScriptable eventData) {
        return NdUcEventManager.getInstance().doEvent(context, eventTag, eventData);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Log.w("appPerformance", " begin NdUcComponent  goPage ");
        // The H5 redirect check runs before the null check, so it also receives a null pageUri.
        if (H5PageHelper.goPageRedirect(context, pageUri)) {
            return;
        }

        if (pageUri == null) {
            return;
        }
        LogHandler.d(TAG, "goPage, pageUri=" + pageUri.getPageUrl());

        // Most routes in getPage start their page themselves and return null, so only the setting
        // page and the not-yet-agreed agreement page are launched here.
        PageWrapper wrapper = getPage(context, pageUri);
        if (wrapper != null) {
            // Reuses the wrapper's intent so extras such as those from
            // NdUcContainerActivity.generateIntent are kept, and falls back to an empty intent
            // otherwise.
            Intent intent = wrapper.getIntent() != null ? wrapper.getIntent() : new Intent();
            intent.setClassName(context, wrapper.getClassName());
            // NEW_TASK lets the start succeed when the caller passes a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LogHandler.d(TAG, "startActivity " + intent.getClass().getName());
            context.startActivity(intent);
            Log.w("appPerformance", " end NdUcComponent  goPage ");
        }
    }

    @Override
    public PageWrapper getPage(final Context context, PageUri pageUri) {
        if (pageUri == null) {
            return null;
        }
        LogHandler.d(TAG, "getPage, pageUri=" + pageUri.getPageUrl());
        PageWrapper wrapper = null;
        // Only the cmp protocol is routed; any other protocol returns null.
        if (pageUri.getProtocol().equals("cmp")) {
            if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/login")) {
                AppFactoryHelper.sendAgreeToAgreementEventIfFirst();
                // Opening the login flow re-arms the kicked-token dialog for the next session.
                canShowLogoutDialog = true;
                LogHandler.d(TAG, "getPage, login");

                // True only when the decoded event parameter is exactly uc_on_logout; it delays
                // the guest skip by 200 ms and is passed to startLoginPage.
                boolean nextHomeTask = TextUtils.equals(
                        pageUri.getParamHaveURLDecoder("event"), "uc_on_logout");

                // With a current user the login page is skipped and NdUcCheckActivity is opened
                // while user info refreshes in the background.
                if (NdUc.getIAuthenticationManager().getCurrentUser() != null) {
                    Log.w("appPerformance", "  NdUcComponent  自动登录开始 ");
                    LogHandler.d(TAG, "already login");

                    checkAutoLogined(context);
                } else {
                    if (UcComponentUtils.isGuestMode()) {
                        boolean openGuestMode = true;

                        Map<String, String> param = pageUri.getParam();
                        if (param != null
                                && param.size() > 0
                                && param.containsKey("open_guest_mode")) {
                            // Boolean.valueOf gives true only for "true" in any case, so
                            // open_guest_mode=1 or yes counts as false and forces the login page.
                            openGuestMode = Boolean.valueOf(param.get("open_guest_mode"));
                        }

                        if (!openGuestMode) {
                            // The forced login page is started here, and the wrapper returned is
                            // still null.
                            guestModeStartLoginPage();
                            return wrapper;
                        }

                        final boolean finalNextHomeTask = nextHomeTask;

                        // Skipping goes straight to the next page on the main looper, with a 200
                        // ms delay when arriving from logout and no delay otherwise.
                        if (ConfigPropertyHelper.skipLoginPageInGuestMode()) {
                            LogHandler.d(TAG, "guest mode, skip the login page");
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    UcComponentUtils.goToNextPage(context);
                                }
                            }, finalNextHomeTask ? 200 : 0);
                            return wrapper;
                        }
                    }

                    // 打开登录页
                    UcComponentUtils.checkLoginSuccessNextPageCommand();
                    // Reached when guest mode is off, or when it is on but the login page is not
                    // skipped. Because the skip case already returned, the guest button ends up
                    // shown exactly when guest mode is on, as long as both helpers return the same
                    // value on repeated calls.
                    UcComponentUtils.setGuestLoginForce(true);
                    UcComponentUtils.setShowGuestBtn(
                            UcComponentUtils.isGuestMode() && !ConfigPropertyHelper.skipLoginPageInGuestMode()
                    );
                    UcComponentUtils.startLoginPage(context, nextHomeTask);

                }
            } else if ("cmp://com.nd.sdp.component.nduccomponent/logout".equals(pageUri.getPageUrl())) {
                LogHandler.d(TAG, "getPage, logout");
                // This branch needs an exact match, unlike the others, so a logout URL with a
                // query string matches nothing and null is returned.
                logout(context);

            } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/modify_password")
                    || pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/change_password")) {
                LogHandler.d(TAG, "getPage, modify password");
                // The H5 password page is opened directly and the wrapper stays null, so goPage
                // launches nothing more.
                AppFactory.instance().getIApfPage().goPage(context,
                        H5PageHelper.getAccountManagePasswordUri(pageUri).toString());

            } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/account_security")) {
                LogHandler.d(TAG, "getPage, account security");
                AppFactory.instance().getIApfPage().goPage(context,
                        H5PageHelper.getAccountManageUri(pageUri).toString());

            } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/update_mobile")
                    || pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/bind_mobile")) {
                LogHandler.d(TAG, "getPage, unbind mobile");
                Uri newUri = H5PageHelper.getAccountManageMobileUri(pageUri);
                // A null mobile URI is only logged, and no page opens.
                if (newUri == null) {
                    Logger.w(TAG, "uri is null！");
                } else {
                    AppFactory.instance().getIApfPage().goPage(context, newUri.toString());
                }

            } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/bind_account")) {
                LogHandler.d(TAG, "getPage, bind account");
                AppFactory.instance().getIApfPage().goPage(context,
                        H5PageHelper.getAccountManageAccountUri(pageUri).toString());

            } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/setting")) {
                LogHandler.d(TAG, "getPage, setting");
                // The only branch that always returns a wrapper, with an intent that hosts the
                // settings fragment in the container activity.
                wrapper = new PageWrapper(NdUcContainerActivity.class.getName());
                Intent settingIntent = NdUcContainerActivity.generateIntent(context,
                        SettingViewModel.getFragment(), SettingViewModel.getCreateBundle());
                wrapper.setIntent(settingIntent);
            } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/user_agreement")) {
                LogHandler.d(TAG, "getPage, page_agreement");
                // When the agreement was already accepted, the configured success page opens
                // instead of the agreement page.
                if (PreferencesConfig.getInstance(context).agreeAgreement()) {
                    AppFactory.instance().getIApfPage()
                            .goPage(context, ConfigPropertyHelper.getAgreementSuccessPage());
                } else {
                    // The agreement wrapper carries the original pageUri so the activity receives
                    // its parameters.
                    wrapper = new PageWrapper(NdUcAgreementPageActivity.class.getName(), pageUri);
                }
            }
        }
        // Null for every route that started its page itself or matched nothing.
        return wrapper;
    }

    @Override
    public void logOutEvent(MapScriptable pThis) {
        // Resets the static first-time flag so the open-tab event is treated as first again after
        // logout.
        NdUcSendOpenTabActivityEvent.isFirst = true;
    }

    @Override
    public void loginEvent(MapScriptable pThis) {
        super.loginEvent(pThis);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callback) {
        Log.w("appPerformance", " begin NdUcComponent  goPageForResult ");
        // A null uri or callback is ignored silently, with no result delivered.
        if (pageUri == null || callback == null) {
            return;
        }
        LogHandler.d(TAG, "goPageForResult, pageUri=" + pageUri.getPageUrl());
        // Only modify_password is handled; change_password, which getPage also accepts, falls to
        // the unsupported branch.
        if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/modify_password")) {
            // getPage opens the H5 password page itself for this URI, so startActivityForResult
            // only runs when it returns a wrapper.
            PageWrapper pageWrapper = getPage(callback.getActivityContext(), pageUri);
            if (pageWrapper != null) {
                Intent intent = new Intent();
                // Copies every query parameter of the URI onto the result intent as string extras.
                paramToIntent(pageUri, intent);
                intent.setClassName(callback.getActivityContext(), pageWrapper.getClassName());
                callback.getActivityContext().startActivityForResult(intent, callback.getRequestCode());
            }
        } else {
            LogHandler.w(TAG, "暂不支持goPageForResult, pageUri=" + pageUri.getPageUrl());
        }
    }

    /**
     * Returns early on a null or empty map; otherwise each parameter becomes a String extra, e.g.
     * ?a=1&b=x gives extras a="1" and b="x".
     */
    private static void paramToIntent(PageUri uri, Intent intent) {
        if (uri == null || uri.getParam() == null || uri.getParam().isEmpty() || intent == null) {
            return;
        }
        Map<String, String> params = uri.getParam();
        for (String s : params.keySet()) {
            intent.putExtra(s, params.get(s));
        }
    }

    /**
     * 登出
     *
     * @param context
     */
    private void logout(Context context) {
        // Forces the session out first, then third-party accounts and local preferences, and only
        // then announces the logout events.
        UCManager.getInstance().logoutForce();
        UcComponentUtils.logoutThirdAccounts(context);

        PreferencesConfig.getInstance(getContext()).setAutoLogin(false);
        PreferencesConfig.getInstance(getContext()).clearWhenLogout();
        UcComponentUtils.sendLogoutEvent(getContext());
        UcComponentUtils.sentDataAnalyticsEvent(getContext(), "uc_logout", null);

        // Re-armed so that a kicked-token error after the next login can show the dialog again.
        canShowLogoutDialog = true;
    }


    private void setEnv() {
        // Reads the uc_component service bean; if it is absent, nothing is set and captchaUrl
        // stays null.
        IConfigBean configBean = AppFactory.instance().getConfigManager()
                .getServiceBean("com.nd.sdp.uc_component");
        if (configBean != null) {
            // The base URL key depends on isSdpMigrated, choosing UCNewVersionBaseUrl or
            // UCBaseUrl.
            String ucBaseUrl = configBean.getProperty(
                    UcComponentUtils.isSdpMigrated()
                            ? "UCNewVersionBaseUrl"
                            : "UCBaseUrl", "");
            if (!TextUtils.isEmpty(ucBaseUrl)) {
                Logger.d(TAG, "ucBaseUrl=" + ucBaseUrl);
                // Each setter below is called only for a non-empty value, so a missing property
                // leaves UCManager's current setting in place.
                UCManager.getInstance().setBaseUrl(ucBaseUrl);
            }

            String csSessionUrl = configBean.getProperty(
                    "CSSessionUrl", "");
            Logger.d(TAG, "csSessionUrl=" + csSessionUrl);
            if (!TextUtils.isEmpty(csSessionUrl)) {
                UCManager.getInstance().setCSSessionUrl(csSessionUrl);
            }

            String csAvatarInstance = configBean.getProperty(
                    "CSAvatarInstance", "");
            Logger.d(TAG, "csAvatarInstance=" + csAvatarInstance);
            if (!TextUtils.isEmpty(csAvatarInstance)) {
                UCManager.getInstance().setCSAvatarInstance(csAvatarInstance);
            }

            // Unlike the others, this field is assigned even when empty, so Auth2 later receives
            // an empty base URL instead of null.
            captchaUrl = configBean.getProperty(
                    "CaptchaBaseUrl", "");
            Logger.d(TAG, "captchaUrl=" + captchaUrl);
            if (!TextUtils.isEmpty(captchaUrl)) {
                UCManager.getInstance().setCaptchaBaseUrl(captchaUrl);
            }

            String ucThirdAuthBaseUrl = configBean.getProperty(
                    "UCThirdAuth", "");
            if (!TextUtils.isEmpty(ucThirdAuthBaseUrl)) {
                Logger.d(TAG, "ucThirdAuthBaseUrl=" + ucThirdAuthBaseUrl);
                // Binds the third-party auth URL as a global HTTP argument named UCThirdAuth
                // rather than setting it on UCManager.
                GlobalHttpConfig.bindArgument(
                        "UCThirdAuth", ucThirdAuthBaseUrl);
            }

        }
    }

    @SuppressWarnings("unused")
    private void setOrgName() {
        // Uses an empty org name when the org property is missing.
        String orgName = UcComponentUtils.getProperty(
                "org", "");
        Logger.d(TAG, "getProperty PROPERTY_ORG");
        UCManager.getInstance().setOrgName(orgName);
    }

    private void setGuestMode() {
        // Copies the component's guest-mode setting into UCManager.
        UCManager.getInstance().setGuestMode(UcComponentUtils.isGuestMode());
    }

    /**
     * 向框架注册 DataProvider
     */
    private void addDataProvider() {
        // Only this kv provider is stored, so it is the only one onDestroy tears down.
        dataProvider = new UcKvDataProvider();
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(dataProvider);
        AppFactory.instance().getIApfData().getDataCenter().addListDataProvider(new UcApfUserPortraitDataProvider());
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new UcMafUnifyDataProvider());

        // Publishes the derived values (unregister URL, user filter flag) as kv data after the
        // providers are added.
        addPropertyProvider();
    }

    private void addPropertyProvider() {
        String ucH5Url = UcComponentUtils.getServiceProperty(
                "UCH5BaseUrl", "");
        String appId = UcComponentUtils.getAppId();
        String lang = ClientResourceUtils.getAppMafAcceptLanguage();
        // Plain concatenation: with ucH5Url "B/" the result is
        // B/uc93/delete-account.html?app_id=…&lang=…, so the base must end with a slash, and an
        // empty base yields a relative path.
        String url = ucH5Url + "uc93/delete-account.html?app_id=" + appId
                + "&lang=" + lang + "&_maf_menu_ids=none&_maf_btn_ids=maf.refresh";

        UcDataProviderUtils.addKvDataProvider("com.nd.sdp.uc.baseUrl", "",
                "unregister_url", url);

        // The flag is stored as the string "true" or "false" from the login page config,
        // defaulting to "false".
        UcDataProviderUtils.addKvDataProvider("com.nd.sdp.uc.filterParams",
                "com.nd.sdp.uc.user", "open_user_filter",
                String.valueOf(UcComponentUtils.getLoginPageConfig().getPropertyBool(
                        "open_user_filter", false)));
    }

    /**
     * A quick unlocked check first, then the same check again inside synchronized(this) before
     * clearing the flag. When several kicked-token errors arrive at once, only one caller goes on
     * to log out and open the dialog.
     */
    private void showLogoutDialog() {
        if (!canShowLogoutDialog ||
                (NdUc.getIAuthenticationManager().getPersonUser() == null &&
                        NdUc.getIAuthenticationManager().getOrgUser() == null)) {
            return;
        }
        synchronized (this) {
            if (!canShowLogoutDialog ||
                    (NdUc.getIAuthenticationManager().getPersonUser() == null &&
                            NdUc.getIAuthenticationManager().getOrgUser() == null)) {
                return;
            }
            canShowLogoutDialog = false;
        }
        // Logout and preference cleanup happen after the flag is cleared and outside the lock.
        UCManager.getInstance().logoutForce();
        PreferencesConfig.getInstance(getContext()).setAutoLogin(false);
        PreferencesConfig.getInstance(getContext()).clearWhenLogout();

        Context context = getContext();
        Intent intent = new Intent(context, NdUcDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Started from the component context with NEW_TASK, since this runs from the error handler
        // rather than from an Activity.
        context.startActivity(intent);
    }

    /**
     * Refreshes user info over the network, forced, on the common executor, separately for the org
     * user and the person user. Failures are only printed, and the check activity is started right
     * away without waiting for either refresh.
     */
    private void checkAutoLogined(final Context context) {
        Intent intent = new Intent(context, NdUcCheckActivity.class);
        final ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        final ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        if (orgUser != null) {
            ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        orgUser.getCurrentUserInfo(OtherParamsBuilder.create()
                                .withForceNet(true)
                                .build()
                        );
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (personUser != null) {
            ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        personUser.getCurrentUserInfo(OtherParamsBuilder.create()
                                .withForceNet(true)
                                .build()
                        );
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Taken with tryLock in mErrorHandler so overlapping guest-denied errors skip instead of
     * blocking; it is held only while guestModeStartLoginPage runs.
     */
    private final ReentrantLock mSyncLockGuest = new ReentrantLock();

    /**
     * Removed in onDestroy by the same reference; each path returns 0 after acting on the error
     * code.
     */
    private ErrorHandler mErrorHandler = new ErrorHandler() {

        @Override
        public int handle(IRequestDelegate iRequestDelegate, ResourceException exception) {
            ExtraErrorInfo extraInfo = exception.getExtraErrorInfo();
            if (null != extraInfo) {
                String code = extraInfo.getCode();
                if ("WAF/GUEST_ACCESS_DENIED".equals(code)) {
                    // Guest denial leads to the login page only in guest mode with no current
                    // user; a logged-in user's denial is ignored here.
                    if (UcComponentUtils.isGuestMode()
                            && NdUc.getIAuthenticationManager().getCurrentUser() == null) {
                        Logger.d(TAG, "guest mode, goto login page");

                        if (mSyncLockGuest.tryLock()) {
                            try {
                                guestModeStartLoginPage();
                            } catch (Exception err) {
                                Logger.e(TAG, "onGuestAccessDenied error" + err.getMessage());
                            } finally {
                                mSyncLockGuest.unlock();
                            }
                        } else {
                            Logger.w(TAG, "已有游客登录打开登录页处理中，略过");
                        }
                    }

                } else if ("UC/AUTH_INVALID_TOKEN_BE_KICKED".equals(code)) {
                    // A kicked token goes through showLogoutDialog, whose flag makes sure repeated
                    // errors open one dialog.
                    showLogoutDialog();
                }
            }

            return 0;
        }
    };

    private void guestModeStartLoginPage() {
        // Clears the guest button and the guest-login-force flag before starting the login page.
        // It uses the application context and passes false for nextHomeTask, because callers such
        // as the error handler have no Activity.
        UcComponentUtils.setShowGuestBtn(false);
        UcComponentUtils.setGuestLoginForce(false);
        UcComponentUtils.checkGuestModeLoginSuccessNextPageCommand();
        UcComponentUtils.startLoginPage(AppFactory.instance().getIApfApplication()
                .getApplicationContext(), false);
    }

}
