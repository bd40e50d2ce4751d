/*
 * Wraps the AppFactory page, event and component APIs so callers can open pages, fire component
 * events and check access, with a toast when the target is unavailable. Every goPage variant first
 * lets checkToGoPage open http(s) URLs directly. Any other URL becomes a PageUri and is opened
 * only if AppFactory reports it valid. The goPageWithContext, goPageWithSdpContext and goRoutePage
 * families first decorate the URL with a biz type, a biz context id or a tenant route, then hand
 * it to goPage. One shared instance keeps a biz-type-to-context-id cache used by the SDP context
 * path.
 */
package com.nd.hy.android.frame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.edu.router.sdk.utils.RouterCmpUtil;
import com.nd.hy.android.configs.TenantManage;
import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.frame.data.model.CmpConstant;
import com.nd.hy.android.frame.utils.EleToastUtil;
import com.nd.sdp.android.accesscfg.AccessController;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Elearning AppFactory操作类, jump, checkAillity ect
 */
public final class EleAppFactory {

    private static final String TAG = "EleAppFactory";

    /**
     * Maps a biz type to the id of the IBizContext created for it, so repeated SDP jumps with the
     * same biz type reuse one context instead of creating a new one each time.
     */
    private Map<String, String> bizIdMap = new HashMap<>();

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static EleAppFactory INSTANCE;
    private EleAppFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static EleAppFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (EleAppFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EleAppFactory();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * jump to url
     *
     * @param context
     * @param url     should be nd scheme
     */
    public void goPage(Context context, String url) {
        // Opens an nd-scheme page, or shows the default toast if AppFactory does not recognise the
        // page.
        Logger.i(TAG, "url: " + url);
        // A true result means checkToGoPage has already opened the URL as a web link, so the page
        // check below is skipped.
        if (!checkToGoPage(context, url)) {
            final PageUri pageUri = new PageUri(url);
            pageUri.getPlugin();

            if (isPageValid(pageUri)) {
                AppFactory.instance().getIApfPage().goPage(context, url);
            } else {
                EleToastUtil.showToast(context,
                        context.getString(R.string.ele_frame_default_toast));
            }
        }
    }

    /**
     * jump to url with toast
     *
     * @param context
     * @param url     should be encoded nd scheme
     * @param toastStr toast note to show
     */
    public void goPage(Context context, String url, String toastStr) {
        Logger.i(TAG, "url: " + url);
        if (!checkToGoPage(context, url)) {
            final PageUri pageUri = new PageUri(url);
            pageUri.getPlugin();

            // Same flow as the two-argument form, except that the caller's toastStr replaces the
            // default message.
            if (isPageValid(pageUri)) {
                AppFactory.instance().getIApfPage().goPage(context, url);
            } else {
                EleToastUtil.showToast(context, toastStr);
            }
        }
    }

    /**
     * jump to url with callback
     *
     * @param context
     * @param url
     * @param callBack
     */
    public void goPage(Context context, String url, EleAppFacCallBack callBack) {
        // An http(s) URL is opened here. Any other URL goes to the four-argument form, whose own
        // check returns false for it.
        if (!checkToGoPage(context, url)) {
            goPage(context, url, null, callBack);
        }
    }

    /**
     * jump to url with callback and toast
     *
     * @param context
     * @param url should be encoded nd scheme
     * @param toastStr toast note to show
     * @param callBack
     */
    public void goPage(Context context, String url, String toastStr, EleAppFacCallBack callBack) {
        Log.e("goPage", url);
        if (!checkToGoPage(context, url)) {
            // With no callback this falls back to the toast-only overload, so toastStr is passed
            // on unchanged and the default message is not filled in.
            if (null == callBack) {
                goPage(context, url, toastStr);
            } else {
                // The default message is substituted only on the callback path.
                if (TextUtils.isEmpty(toastStr)) {
                    toastStr = context.getString(R.string.ele_frame_default_toast);
                }

                final PageUri pageUri = new PageUri(url);
                pageUri.getPlugin();
                boolean isPageExist = isPageValid(pageUri);
                // The callback is told whether the page exists, and its return value decides the
                // toast. For example, isPageExist false with a true return shows toastStr, while a
                // false return stays silent.
                boolean showNoteTip = callBack.afterComponentChecked(isPageExist);

                if (showNoteTip && !isPageExist) {
                    EleToastUtil.showToast(context, toastStr);
                }

                // Navigation needs both the callback's consent and a valid page. A valid page with
                // shouldAutoGoPage false leaves the jump to the caller.
                if (callBack.shouldAutoGoPage() && isPageExist) {
                    AppFactory.instance().getIApfPage().goPage(context, url);
                }
            }
        }
    }

    /**
     * Appends the org id, biz type and app id params to the component url
     * @param tenantVaryCmp
     * @param orgId
     * @return
     */
    public String getTenantUrlWithOrgId(String tenantVaryCmp, String orgId) {
        if (!TextUtils.isEmpty(tenantVaryCmp)) {
            StringBuffer uri = new StringBuffer(tenantVaryCmp);
            // Uses "&" if the URL already has a query string, otherwise "?" to start one.
            uri.append(tenantVaryCmp.indexOf("?") >= 0 ? "&" : "?");
            uri.append(CmpConstant.CMP_SDP_ORG_ID);
            uri.append("=");
            if (!TextUtils.isEmpty(orgId)) {
                uri.append(orgId);
            }
            uri.append("&");
            uri.append(CmpConstant.CMP_SDP_BIZ_TYPE);
            uri.append("=");
            if (!TextUtils.isEmpty(ElearningConfigs.getBizType())) {
                uri.append(ElearningConfigs.getBizType());
            }
            uri.append("&");
            uri.append(CmpConstant.CMP_SDP_APP_ID);
            uri.append("=");
            // The app id is read from the AppFactory environment, defaulting to "" so the key is
            // left with no value.
            String appid = AppFactory.instance().getEnvironment("appid", "");
            if (!TextUtils.isEmpty(appid)) {
                uri.append(appid);
            }
            tenantVaryCmp = uri.toString();
        }
        return tenantVaryCmp;
    }

    /**
     *  Jump to cmp with Context params: 'bizType'
     * @param context
     * @param cmp
     */
    public void goPageWithContext(Context context, String cmp) {
        this.goPageWithContext(context, cmp, null, null);
    }

    /**
     *  Jump to cmp with Context params: 'bizType' and toast
     * @param context
     * @param cmp
     * @param toastStr
     */
    public void goPageWithContext(Context context, String cmp, String toastStr) {
        this.goPageWithContext(context, cmp, toastStr, (EleAppFacCallBack) null);
    }

    /**
     *  Jump to cmp with Context params: 'bizType' and callback
     * @param context
     * @param cmp
     * @param callBack
     */
    public void goPageWithContext(Context context, String cmp, EleAppFacCallBack callBack) {
        this.goPageWithContext(context, cmp, null, callBack);
    }

    /**
     *  Jump to cmp with Context params: 'bizType', callback and toast
     * @param context
     * @param cmp
     * @param toastStr
     * @param callBack
     */
    public void goPageWithContext(Context context, String cmp, String toastStr,
                                  EleAppFacCallBack callBack) {
        if (!TextUtils.isEmpty(cmp) && !TextUtils.isEmpty(ElearningConfigs.getBizType())) {
            StringBuffer uri = new StringBuffer();
            uri.append(cmp);
            uri.append(cmp.indexOf("?") >= 0 ? "&" : "?");
            uri.append(CmpConstant.CMP_BIZ_TYPE);
            uri.append("=");
            uri.append(ElearningConfigs.getBizType());
            cmp = uri.toString();
        }
        this.goPage(context, cmp, toastStr, callBack);
    }

    /**
     *  Jump to cmp with sdp Context params: 'sdp-biz-type'
     * @param context
     * @param cmp
     */
    public void goPageWithSdpContext(Context context, String cmp) {
        // Without a configured biz type there is nothing to put in a context, so the plain jump is
        // used.
        String bizType = ElearningConfigs.getBizType();
        if (TextUtils.isEmpty(bizType)) {
            goPage(context, cmp);
        } else {
            IBizContext bizContext = getBizContext(bizType);
            // Stores the biz type in the shared context with the ADD_HTTP_HEADER flag. A false
            // result aborts the jump and shows the save-error toast.
            boolean flag = bizContext.putValue("sdp-biz-type", ElearningConfigs.getBizType(),
                    BizConstant.BizFlag.ADD_HTTP_HEADER);
            if (flag) {
                StringBuilder pageUrl = new StringBuilder(cmp);
                pageUrl.append(cmp.indexOf("?") >= 0 ? "&" : "?");
                pageUrl.append("bizContextId=").append(bizContext.getId());

                goPage(context, pageUrl.toString());
            } else {
                EleToastUtil.showToast(context, context.getString(R.string.ele_frame_biz_type_save_error));
            }

        }
    }

    /**
     * The first call for a biz type creates a context and caches its id. Later calls fetch that
     * context from BizContextManager by the cached id.
     */
    private IBizContext getBizContext(String bizType) {
        IBizContext bizContext;
        if (bizIdMap.containsKey(bizType)) {
            bizContext = BizContextManager.getInstance().getBizContext(bizIdMap.get(bizType));
        } else {
            bizContext = BizContextManager.getInstance().createBizContext();
            bizIdMap.put(bizType, bizContext.getId());
        }
        return bizContext;
    }

    /**
     * Returns true when it has handled the URL itself by opening it as a web link. Any "https" URL
     * also starts with "http", so the first test covers both. A null URL returns false.
     */
    private boolean checkToGoPage(Context context, String url) {
        boolean showTip = false;
        if (null != url && (url.startsWith("http") || url.startsWith("https"))) {
            AppFactory.instance().getIApfPage().goPage(context, url);
            showTip = true;
        }
        return showTip;
    }

    /**
     * just jump to page no param
     *
     * @param context
     * @param url should be nd scheme
     * @param callBackListener
     */
    public void goPageForResult(Context context, String url, ICallBackListener callBackListener) {
        // Shows a toast on failure, passing a null toast text.
        this.goPageForResult(context, url, true, null, callBackListener);
    }

    public void goPageForResult(Context context, String url, boolean showToast, String toastStr,
                                ICallBackListener callBackListener) {
        // An empty URL never reaches navigation; the only effect is the optional toast.
        if (TextUtils.isEmpty(url)) {
            if (showToast) {
                EleToastUtil.showToast(context, toastStr);
            }
        } else {
            if (!checkToGoPage(context, url)) {
                PageUri pageUri = new PageUri(url);
                if (isPageValid(pageUri)) {
                    // The opened page's result is delivered to callBackListener through
                    // AppFactory.
                    AppFactory.instance().getIApfPage().goPageForResult(pageUri, callBackListener);
                } else if (showToast) {
                    EleToastUtil.showToast(context, toastStr);
                }
            }
        }
    }

    /**
     * judge component exits
     *
     * @return
     */
    private boolean isComponentExist(String component) {
        return AppFactory.instance().getIApfComponent().componentExist(component);
    }

    /**
     * judge page exits
     *
     * @return
     */
    private boolean isPageValid(PageUri pageUri) {
        return AppFactory.instance().getIApfPage().isValidPageUrl(pageUri);
    }

    /**
     * @deprecated please use the new method {@link #triggerEventSync}.
     */
    @Deprecated
    public MapScriptable[] triggerEventSync(Context context, String eventUrl,
                                            MapScriptable hParam, boolean showToast) {
        // Fires the event without checking the component first. A null result, read as failure,
        // shows the default toast when showToast is set.
        MapScriptable[] result =
                AppFactory.instance().getIApfEvent().triggerEventSync(context, eventUrl, hParam);
        if (null == result && showToast) {
            EleToastUtil.showToast(context,
                    context.getString(R.string.ele_frame_default_toast));
        }

        return result;
    }

    /**
     * @param hParam
     * @return return
     */
    public MapScriptable[] triggerEventSync(Context context, String component, String eventUrl,
                                            MapScriptable hParam) {
        // Shows a toast if the component is missing, passing a null toast text.
        return triggerEventSync(context, component, eventUrl, hParam, true, null);
    }

    public MapScriptable[] triggerEventSync(Context context, String component,
                                            String eventUrl, MapScriptable hParam, boolean showToast, String toastStr) {
        MapScriptable[] result = null;
        // Returns null when the component is missing. A null result can therefore mean either a
        // missing component or a null result from AppFactory.
        if (!isComponentExist(component)) {
            if (showToast) {
                EleToastUtil.showToast(context, toastStr);
            }
        } else {
            result =
                    AppFactory.instance().getIApfEvent().triggerEventSync(context, eventUrl, hParam);
        }
        return result;
    }

    public void triggerEvent(Context context, String component, String eventUrl,
                             MapScriptable hParam) {
        triggerEvent(context, component, eventUrl, hParam, true, null);
    }

    public void triggerEvent(Context context, String component, String eventUrl,
                             MapScriptable hParam, boolean showToast, String toastStr) {
        // Same component check as the sync form, but no result is returned.
        if (!isComponentExist(component)) {
            if (showToast) {
                EleToastUtil.showToast(context, toastStr);
            }
        } else {
            AppFactory.instance().getIApfEvent().triggerEvent(context, eventUrl, hParam);
        }
    }

    public void triggerEventAsync(Context context, String component,
                                  String eventUrl, MapScriptable hParam) {
        triggerEventAsync(context, component, eventUrl, hParam, true, null);
    }

    public void triggerEventAsync(final Context context, String component,
                                  String eventUrl, MapScriptable hParam, boolean showToast, String toastStr) {
        if (!isComponentExist(component)) {
            if (showToast) {
                EleToastUtil.showToast(context, toastStr);
            }
        } else {
            // The async trigger returns immediately with no result.
            AppFactory.instance().getIApfEvent().triggerEventAsync(context, eventUrl, hParam);
        }
    }

    /**
     * Judge if a user can access certain resource such as a course
     *
     * @param callBack CallBack
     */
    public void checkAccess(final EleAppAccessCallBack callBack) {
        // If the access-config component is not registered, access is granted at once and no check
        // runs.
        if (AppFactory.instance().getComponent("com.nd.sdp.component.e101-accesscfg") == null) {
            if (null != callBack) {
                callBack.onCheckedAccess(true);
            }
            return;
        }

        try {
            AccessController.identfyPermission(new AccessController.ICanAccessCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSuccess(boolean success) {
                    // The no-access toast appears only when a callback exists, the check denied
                    // access and the callback does not dispatch the event itself.
                    if (null != callBack) {
                        callBack.onCheckedAccess(success);

                        // show user no access toast
                        if (!callBack.isDispatchEvent() && !success) {
                            showNoAccessToast();
                        }
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    // A failed check reports access as granted rather than blocking the user.
                    if (null != callBack) {
                        callBack.onCheckedAccess(true);
                    }
                }

            });
        } catch (Exception e) {
            // An exception thrown while starting the check is also reported as access granted.
            if (null != callBack) {
                callBack.onCheckedAccess(true);
            }
            e.printStackTrace();
        }
    }

    private void showNoAccessToast() {
        // Posting to the main looper makes the toast run on the UI thread, whatever thread the
        // access callback arrived on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // No caller context reaches this path, so the application context is used for both
                // the toast and the string lookup.
                EleToastUtil.showToast(AppContextUtils.getContext(),
                        AppContextUtils.getContext().getString(R.string.ele_frame_user_no_access));
            }
        });
    }

    public void goRoutePage(String originCmp, TenantInfo tenantInfo) {
        // Builds the route from the given tenant instead of the current one, then opens it with
        // the application context.
        String cmp = getRouteCmp(originCmp, tenantInfo);
        goPage(AppContextUtils.getContext(), cmp);
    }

    public void goRoutePage(String originCmp) {
        String cmp = getRouteCmp(originCmp, TenantManage.instance().getTenant());
        goPage(AppContextUtils.getContext(), cmp);
    }

    private static String getRouteCmp(String cmp, TenantInfo tenantInfo) {
        String uri = RouterCmpUtil.getRouteCmp(cmp);
        // Fills the CMP_ROUTE template with the routed component, the tenant's project id and its
        // URI-encoded app key, in that order.
        StringBuffer resultCmp = new StringBuffer(String.format(CmpConstant.CMP_ROUTE,
                uri, tenantInfo.getProjectId(), ProtocolUtils.UriEncode(tenantInfo.getAppkey())));
        // Adds the tenant's biz type with "&" only when the tenant has one.
        if (!TextUtils.isEmpty(tenantInfo.getBizType())) {
            resultCmp.append("&bizType=");
            resultCmp.append(tenantInfo.getBizType());
        }
        return resultCmp.toString();
    }

    /**
     * get route cmp cmp, projectId, etc are originating from tenant
     * @param cmp
     * @return
     */
    public static String getRouteCmp(String cmp) {
        // Uses the current tenant from TenantManage, which must be non-null because its fields are
        // read.
        return getRouteCmp(cmp, TenantManage.instance().getTenant());
    }

    /**
     * Lets goPage callers control the toast and navigation after the page check.
     */
    public interface EleAppFacCallBack {
        /**
         * Receives whether the page exists. Returning true allows the toast when the page is
         * missing.
         */
        boolean afterComponentChecked(boolean successful);

        /**
         * Returning false stops goPage from opening a valid page itself.
         */
        boolean shouldAutoGoPage();
    }

    /**
     * Receives the result of checkAccess.
     */
    public interface EleAppAccessCallBack {
        void onCheckedAccess(boolean hasAccess);

        /**
         * Returning true suppresses the built-in no-access toast.
         */
        boolean isDispatchEvent();

        @Deprecated
        void onCheckError(Throwable throwable);
    }
}
