/*
 * Opens app pages described by a URL or PageUri and hands them to the resource protocol that
 * serves them. Public entry points run their work on the UI thread, either directly or by posting
 * it. Two private workers then check the configuration, apply the route map, add context
 * parameters, validate the URI, handle login interception and finally delegate to the protocol.
 * The "WithReturn" variants run only on the UI thread and pass their result map to
 * dealWithGoPageResult, which may open a configured error page. mInterruptPage and mTmpSavedPage
 * hold a one-shot interruption: the next navigation is diverted, and the original URL is replayed
 * when a named activity is destroyed.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.android.exception.ExcLevel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPage;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.IApfActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.ExtendResourceProtocol;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApfPageImp implements IApfPage {
    private final String TAG = "ApfPageImp";
    /**
     * Pending URL that the next goPageNoCaseUi call opens in place of the requested one.
     * setInterruptPage sets it only while it is null; it is cleared when consumed, either by that
     * diversion or by goInterruptPage.
     */
    private String mInterruptPage;
    /**
     * URL the diverted navigation was originally heading for. The lifecycle observer's onDestroyed
     * opens it once and then clears it.
     */
    private String mTmpSavedPage;
    /**
     * Activity names that already have a lifecycle observer. When add returns false, registering a
     * second observer for the same name is skipped.
     */
    private final Set<String> mObservedActivities = new HashSet<>();

    /**
     * 打开页面
     *
     * @param context
     * @param url
     */
    @Override
    public void goPage(final Context context, final String url) {
            // The result map is discarded here, so failures show up only in logs and exception
            // reports. When the call is posted, this method returns before the navigation has run.
            if (ApfUiThreadUtil.isOnUiThread()){
                goPageNoCaseUi(context,url);
            }else{
                ApfUiThreadUtil.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        goPageNoCaseUi(context,url);
                    }
                });
            }
    }

    @Override
    public Map<String,String> goPageWithReturn(Context context, String url){
        // The result is needed synchronously, so the call is refused off the UI thread rather than
        // posted, because a posted call would lose its return value.
        if (ApfUiThreadUtil.isOnUiThread()){//保证只能UI线程调用
            return dealWithGoPageResult(context,goPageNoCaseUi(context,url));
        }else{
            Logger.w(TAG,"不允许在非UI线程执行此操作");
            return ApfConstant.getGoPageResult(new HashMap<String, String>(),"This method should run in ui thread");
        }
    }

    /**
     * A null return means the request was handled elsewhere (a log-level or dev-tool URL, login
     * interception or a tab switch) or that context was null. Otherwise the map comes from the
     * validation errors or from the protocol.
     */
    private Map<String,String> goPageNoCaseUi(final Context context, final String url) {
        Map<String,String> errorMap = null;
        if (context == null){
            Logger.d(TAG,"context is null");
            return null;
        }
        AppFactory.instance().checkConfiguration();
        // Special URLs that change the log level or open dev tools are consumed at this point and
        // return null without any navigation.
        if (ProtocolUtils.changeLogLevel(context, url)) {
            return errorMap;
        }
        if (ProtocolUtils.openDevTool(context, url)) {
            return errorMap;
        }
        if (ProtocolUtils.openWebDevTool(context, url)) {
            return errorMap;
        }
        // Example: with interrupt page "A" set, goPage("B") saves B in mTmpSavedPage and opens A.
        // mInterruptPage is cleared before the recursive call, otherwise that call would divert
        // again and never end. An earlier unreplayed mTmpSavedPage is overwritten.
        if (!TextUtils.isEmpty(mInterruptPage)){//存在一个中断页面
            mTmpSavedPage = url;
            String url2 = mInterruptPage;
            mInterruptPage = null;
            return goPageNoCaseUi(context, url2);
        }
        errorMap = new HashMap<>();
        //将URL转换
        Map<String,RouteBean> routeMap = AppFactory.instance().getRouteMap();
        PageUri pageUri = new PageUri(url);
        pageUri = ProtocolUtils.goPageRoute(pageUri,routeMap,"go_page");

        //组装参数
        Map<String,String> params = getParamsForDomain(pageUri);
        pageUri = ProtocolUtils.addParamForWeb(pageUri,params);
        Logger.d(TAG, "添加Web聚合站页面参数的uri:" + (pageUri == null ? "" : pageUri.toString()));

        // Routing has already been done above, so it is not repeated during validation. The
        // validator writes a specific message into errorMap; when it wrote none (for example after
        // it caught an exception), the generic URL-invalid message is used. The report code is
        // 1002.
        if (!isValidPageUrl(pageUri,false,errorMap)) {
            //上报错误日志
            reportException(1002);
            //提示错误信息
            if (!errorMap.containsKey("go_page_return_msg")){
                errorMap = ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_INVALID.getCode()));
            }
            return errorMap;
        }
        //判断是否为主界面
        boolean isMainPage = isMainPage(pageUri);
        if (isMainPage){
            Map<String,String> mainParam = new HashMap<>();
            mainParam.put("_apf_main_page","true");
            pageUri.setParam(mainParam);
        }
        //判断是否需要登录拦截
        if (ProtocolUtils.needAuthCheck(pageUri)) {
            // After login, the command replays goPage with the original context and unrouted url,
            // so routing, parameters and validation all run again. This call returns null because
            // navigation is deferred.
            ApfCommand apfCommand = new ApfCommand() {
                @Override
                public Boolean execute() {
                    goPage(context, url);
                    return true;
                }

            };
            ProtocolUtils.goLogin(context,apfCommand,false);
            return null;
        }
        // When the activity sits inside a container parent that holds a tab for this page URL, the
        // tab is switched to and no new page is opened.
        if (context != null && context instanceof Activity){
            Activity activity = (Activity)context;
            Activity acy = activity.getParent();
            if (acy != null && acy instanceof IContainInterface) {
                IContainInterface containInterface = (IContainInterface)acy;
                if (containInterface.hasTabPage(pageUri.getPageUrl())) {
                    containInterface.goTabPage(pageUri.getPageUrl());
                    return null;
                }
            }
        }
        // Delegation uses the routed and parameter-extended pageUri, and the protocol's result map
        // is returned unchanged.
        return AppFactory.instance().getProtocol(pageUri.getProtocol()).goPageWithReturn(context,pageUri);
    }

    //判断是否主界面参数
    private boolean isMainPage(PageUri pageUri){
        // Returns false when pageUri is null. Otherwise the environment's "main_page" value is
        // parsed and compared field by field.
        String url = AppFactory.instance().getEnvironment("main_page");
        boolean similar = false;
        if (pageUri != null){
            PageUri mainPage = new PageUri(url);
            similar = TextUtils.equals(mainPage.getProtocol(),pageUri.getProtocol()) &&
                    TextUtils.equals(ComponentEntry.getRealComponentId(mainPage.getPlugin()),ComponentEntry.getRealComponentId(pageUri.getPlugin())) &&
                    TextUtils.equals(mainPage.getPageName(),pageUri.getPageName());
        }
        return similar;
    }

    /**
     * 获取页面包装对象
     * pageUri
     *
     * @return PageWrapper 页面包装对象
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Routes with the "get_page" key, then validates through the public isValidPageUrl, which
        // routes again. Before calling the protocol, setParam copies the caller's parameters onto
        // the routed URI. Returns null and reports code 1003 on invalid input.
        PageWrapper pageWrapper = null;
        if (pageUri == null){
            Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
            return pageWrapper;
        }
        AppFactory.instance().checkConfiguration();
        //路由转换
        Map<String,RouteBean> routeMap = AppFactory.instance().getRouteMap();
        PageUri pageUriRoute = ProtocolUtils.goPageRoute(pageUri,routeMap,"get_page");
        if(!isValidPageUrl(pageUriRoute)){//判断传入的pageUri是否有效
            reportException(1003);
            return pageWrapper;
        }
        setParam(pageUri,pageUriRoute);
        pageWrapper =  AppFactory.instance().getProtocol(pageUriRoute.getProtocol()).getPage(context,pageUriRoute);
        return pageWrapper;
    }

    /**
     * @param context 启动页面的上下文
     * @param pageUri 页面Url
     * @return
     */
    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        // Follows the same steps as getPage, but a fragment comes only from an
        // ExtendResourceProtocol; any other protocol yields null. Invalid URIs are reported inline
        // with code 1003.
        Fragment fragment = null;
        if (pageUri == null){
            Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
            return fragment;
        }
        AppFactory.instance().checkConfiguration();
        //路由转换
        Map<String,RouteBean> routeMap = AppFactory.instance().getRouteMap();
        PageUri pageUriRoute = ProtocolUtils.goPageRoute(pageUri,routeMap,"get_fragment");
        if(!isValidPageUrl(pageUriRoute)){//判断传入的pageUri是否有效
            Map<String,Object> trace = new HashMap<>();
            trace.put("module", "appfactory");
            Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
            ExceptionUtils.uploadException("maincomponentgradle",1003, new Exception(),ExcLevel.WARN,null,trace);
            return fragment;
        }
        setParam(pageUri,pageUriRoute);
        IResourceProtocol protocol = AppFactory.instance().getProtocol(pageUriRoute.getProtocol());
        if (protocol != null && protocol instanceof ExtendResourceProtocol){
            fragment = ((ExtendResourceProtocol) protocol).getFragment(context,pageUriRoute);
        }
        return fragment;
    }

    @Override
    public void goPageForResult(final PageUri pageUri, final ICallBackListener callBackListener) {
            // Posting keeps callers on any thread safe from touching UI state, but the error map
            // is dropped.
            if (ApfUiThreadUtil.isOnUiThread()){
                goPageForResultObject(pageUri, callBackListener);
            }else{
                ApfUiThreadUtil.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        goPageForResultObject(pageUri,callBackListener);
                    }
                });
            }
    }

    @Override
    public void goPageForResult(final PageUri pageUri, final IApfActivity apfActivity) {
        // Same dispatch as the listener variant; the worker tells the two overloads apart with
        // instanceof.
        if(ApfUiThreadUtil.isOnUiThread()){
            goPageForResultObject(pageUri, apfActivity);
        }else{
            ApfUiThreadUtil.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    goPageForResultObject(pageUri,apfActivity);
                }
            });
        }
    }

    @Override
    public Map<String,String> goPageForResultWithReturn(PageUri pageUri, IApfActivity apfActivity){
        if (ApfUiThreadUtil.isOnUiThread()){//保证只能UI线程调用
            // The activity's context is used for any error-page navigation in
            // dealWithGoPageResult.
            return dealWithGoPageResult(apfActivity.getContext(), goPageForResultObject(pageUri,apfActivity));
        }else{
            Logger.w(TAG,"不允许在非UI线程执行此操作");
            return ApfConstant.getGoPageResult(new HashMap<String, String>(),"This method should run in ui thread");
        }
    }

    @Override
    public Map<String,String> goPageForResultWithReturn(PageUri pageUri, ICallBackListener callBackListener){
        if (ApfUiThreadUtil.isOnUiThread()){//保证只能UI线程调用
            // The listener's activity context is used for any error-page navigation.
            return dealWithGoPageResult(callBackListener.getActivityContext(),goPageForResultObject(pageUri,callBackListener));
        }else{
            Logger.w(TAG,"不允许在非UI线程执行此操作");
            return ApfConstant.getGoPageResult(new HashMap<String, String>(),"This method should run in ui thread");
        }
    }


    /**
     * object must be an ICallBackListener or an IApfActivity. The null-callback check runs before
     * the null-URI check, so with both null the result is PARAM_INVALID.
     */
    private Map<String,String> goPageForResultObject(final PageUri pageUri, final Object object){
        Map<String,String> errorMap = new HashMap<>();
        if (object == null){
            Logger.e(TAG, "goPageForResult 回调为空，请检查!");
            errorMap = ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PARAM_INVALID.getCode()));
            return errorMap;
        }
        if (pageUri == null){
            Logger.e(TAG, "当前 pageUri 为空，请检查!");
            errorMap = ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_EMPTY.getCode()));
            return errorMap;
        }
        AppFactory.instance().checkConfiguration();
        //路由转换
        Map<String,RouteBean> routeMap = AppFactory.instance().getRouteMap();
        PageUri routeUri = ProtocolUtils.goPageRoute(pageUri,routeMap,"go_page_for_result");

        //组装参数
        Map<String,String> params = getParamsForDomain(routeUri);
        routeUri = ProtocolUtils.addParamForWeb(routeUri,params);
        Logger.d(TAG,"添加Web聚合站页面参数的uri:"+(routeUri == null ? "" : routeUri.toString()));

        // Validation skips routing because routeUri has already been routed. The report code is
        // 1004, and the message fallback works as in goPageNoCaseUi.
        if (!isValidPageUrl(routeUri,false,errorMap)){//判断pageUri是否有效
            reportException(1004);
            //提示错误信息
            if (!errorMap.containsKey("go_page_return_msg")){
                errorMap = ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_INVALID.getCode()));
            }
            return errorMap;
        }
        //设置参数
        setParam(pageUri,routeUri);
        //判断是否需要登录拦截
        if (ProtocolUtils.needAuthCheck(routeUri)) {
            // No activity context is available here, so login gets the application context. The
            // replay goes through the public overload, which posts to the UI thread again.
            ApfCommand apfCommand = new ApfCommand() {
                @Override
                public Boolean execute() {
                    if (object instanceof ICallBackListener){
                        goPageForResult(pageUri, (ICallBackListener)object);
                    }else if (object instanceof IApfActivity){
                        goPageForResult(pageUri, (IApfActivity)object);
                    }
                    return true;
                }
            };
            ProtocolUtils.goLogin(AppFactory.instance().getIApfApplication().getApplicationContext(),apfCommand,false);
            return null;
        }
        // A listener works with any protocol through goPageForResultWithReturn, while an
        // IApfActivity needs an ExtendResourceProtocol and otherwise gets PROTOCOL_INVALID.
        if (object instanceof ICallBackListener){
            return AppFactory.instance().getProtocol(routeUri.getProtocol()).goPageForResultWithReturn(routeUri,(ICallBackListener)object);
        }else if (object instanceof IApfActivity){
            IResourceProtocol protocol = AppFactory.instance().getProtocol(routeUri.getProtocol());
            if (protocol != null && protocol instanceof ExtendResourceProtocol){
                return ((ExtendResourceProtocol) protocol).goPageForResult(routeUri,(IApfActivity)object);
            }
            Logger.w(TAG,"protocol 为null 或者未继承ExtendResourceProtocol");
            errorMap = ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PROTOCOL_INVALID.getCode()));
            return errorMap;
        }else{
            Logger.w(TAG,"回调参数类型错误");
            errorMap = ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PARAM_INVALID.getCode()));
            return errorMap;
        }
    }

    @Override
    public boolean setInterruptPage(String pageUrl, final String activityName, String warningMessage) {
        boolean ret = false;
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(activityName) || TextUtils.isEmpty(warningMessage)) {
            Logger.w(TAG, "设置页面中断失败：参数不能为空");
            return false;
        }

        if (mInterruptPage == null) {
            mInterruptPage = pageUrl;
            // At most one observer is registered per activity name, and it is never removed here.
            // It can therefore fire again whenever an activity with that name is later destroyed.
            if (mObservedActivities.add(activityName)) {
            AppFactory.instance().getIApfSysNativeComponent().registerLifeCycleObserver(new IActivityLifeCycle() {
                @Override
                public String getName() {
                    return activityName;
                }

                @Override
                public void onCreated(Context context) {
                }

                @Override
                public void onStarted(Context context) {
                }

                @Override
                public void onResumed(Context context) {
                }

                @Override
                public void onPaused(Context context) {
                }

                @Override
                public void onStopped(Context context) {
                }

                @Override
                public void onDestroyed(Context context) {
                    // 等对应的activity销毁时，跳转到之前被中断的页面
                    if (TextUtils.equals(context.getClass().getName(), activityName)){
                        if(!TextUtils.isEmpty(mTmpSavedPage)) {
                            Logger.d(TAG, "监听到中断页面销毁：" + activityName +
                                    "，应自动跳转到之前被中断的页面：" + mTmpSavedPage);
                            String url = mTmpSavedPage;
                            mTmpSavedPage = null;
                            goPage(context, url);
                        }
                    }
                }
            });
            }
            Logger.i(TAG, "设置中断页面成功：" + warningMessage);
            ret = true;
        } else {
            Logger.w(TAG, "设置页面中断失败：已经设置的中断页面仍未被消费掉："
                    + mInterruptPage);
        }
        return ret;
    }

    @Override
    public void goInterruptPage(Context activity) {
        if (TextUtils.isEmpty(mInterruptPage)){
            Logger.i(TAG,"当前中断页面为空");
            return;
        }
        String pageUrl = mInterruptPage;
        mInterruptPage = null;
        goPage(activity, pageUrl);
    }


    @Override
    public boolean isValidPageUrl(PageUri pageUri) {
        return isValidPageUrl(pageUri, true);
    }

    @Override
    public boolean isValidPageUrl(String pageUrl) {
        PageUri pageUri = new PageUri(pageUrl);
        return  isValidPageUrl(pageUri, true);
    }

    /**
     * Passes no error map, so callers get only the boolean.
     */
    public boolean isValidPageUrl(PageUri pageUri,boolean isNeedRoute){
        return isValidPageUrl(pageUri,isNeedRoute,null);
    }

    //判断当前uri是否有效
    private boolean isValidPageUrl(PageUri pageUri,boolean isNeedRoute,Map<String,String> errorMap){
        if (pageUri == null){
            Logger.e(TAG, "当前pageUri为空，请检查 ");
            ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_EMPTY.getCode()));
            return false;
        }
        AppFactory.instance().checkConfiguration();
        try{
            if (isNeedRoute){
                //路由转换
                Map<String,RouteBean> routeMap = AppFactory.instance().getRouteMap();
                pageUri = ProtocolUtils.goPageRoute(pageUri,routeMap,"is_valid_page_url");
            }
            //判断当前pageUri是否符合规定
            if (pageUri == null){
                Logger.e(TAG, "url 为空，请检查 ");
                ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_EMPTY.getCode()));
                return false;
            }
            if (!pageUri.isValid()) {
                Logger.e(TAG, "当前url 协议无效，请检查 ");
                ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PROTOCOL_INVALID.getCode()));
                return false;
            }
            ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
            if (protocolManager == null){
                Logger.e(TAG, "当前protocolManager获取失败 ");
                ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PROTOCOL_INVALID.getCode()));
                return false;
            }
            //判断当前协议是否有效
            ApfProtocolImp protocolImp = new ApfProtocolImp();
            IResourceProtocol pro = protocolImp.getProtocol(pageUri.getProtocol());
            if (pro == null){
                Logger.e(TAG, "当前IResourceProtocol具体协议实例获取失败 ");
                ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PROTOCOL_INVALID.getCode()));
                return false;
            }else{
                // Only ComponentManager failures record COMPONENT_NOT_FOUND. Other protocols
                // return false with no message, and callers then fall back to URL_INVALID.
                boolean isValid = pro.isUrlResolvable(pageUri);
                if (!isValid && pro instanceof ComponentManager){
                    ApfConstant.getGoPageResult(errorMap,ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND.getCode()));
                }
                return isValid;
            }
        }catch (Exception e){
            LogHandler.w( TAG,"isValidPageUrl error " + e.getMessage());
            return false;
        }
    }


    /**
     * 设置参数
     */
    private void setParam(PageUri oriPageUri ,PageUri pageUri){
        // Does nothing if either URI is null. Otherwise it applies the original URI's parameter
        // map, then the parameters parsed from its page URL, through two setParam calls.
        if (oriPageUri != null && pageUri != null){
            Map<String,String> param1 = oriPageUri.getParam();
            pageUri.setParam(param1);
            Map<String,String> param2 = ProtocolUtils.parseParam(oriPageUri.getPageUrl());
            pageUri.setParam(param2);
        }

    }

    @Override
    public boolean urlAvailable(String urlAvailable){
        // Same as isValidPageUrl(PageUri), including routing.
        return isValidPageUrl(new PageUri(urlAvailable));
    }

    /**
     * Uploads a warning-level report tagged with module "appfactory". The codes in use are 1002
     * for goPage, 1003 for getPage and getFragment, and 1004 for goPageForResult.
     */
    private void reportException(int code){
        Map<String,Object> trace = new HashMap<>();
        trace.put("module", "appfactory");
        Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
        ExceptionUtils.uploadException("maincomponentgradle",code, new Exception(),ExcLevel.WARN,null,trace);
    }

    //处理回调结果
    private Map<String,String> dealWithGoPageResult(Context context,Map<String,String> value){
        // value is always returned as it came in. A null value or context skips error-page
        // handling.
        if (context == null || value == null ) return value;
        try {
            String msg = value.get("go_page_return_msg");
            // Any map whose message is neither of these two takes this branch, including a map
            // that has no go_page_return_msg at all. Its entries are appended to the configured
            // error URL, which is opened only if the result is non-empty.
            if (!(TextUtils.equals(msg,"This method is not implemented")||TextUtils.equals(msg,"This method should run in ui thread"))){
                String goGoPageErrorUrl = AppFactory.instance().getApfExtendBusiness().getGoPageErrorUrl();
                String url = ProtocolUtils.addParams(goGoPageErrorUrl,value,true);
                if (!TextUtils.isEmpty(url))
                    goPage(context,url);
            }
        }catch (Exception e){
            Logger.e(TAG,e.getMessage());
        }
        return value;
    }

    //获取_ctx_orgid,_ctx_appid,_maf_biz_context_参数
    private Map<String,String> getParamsForDomain(PageUri pageUri){
        Map<String,String> paramMap = new HashMap<>();
        try {
            //获取AppId
            String appId = AppFactory.instance().getEnvironment("appid", "");
            paramMap.put("_ctx_appid",appId);
            //获取OrgId
            String orgId = null;
            //从统一数据提供者中获取组织id
            List<IKvDataProvider> providers = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter("com.maf.unify.filter");
            if (providers != null && !providers.isEmpty()){
                IKvDataProvider provider = providers.get(0);
                if (provider != null){
                    orgId = provider.getString("_ctx_orgid");
                }
            }
            if (orgId == null){
                Logger.w(TAG,"_ctx_orgid为空");
                orgId = "";
            }
            paramMap.put("_ctx_orgid",orgId);
            //获取AF_BIZ_CONTEXT
            if (pageUri == null){
                Logger.d(TAG,"pageUri为空");
            }else{
                Map<String,String> params = pageUri.getParam();
                // The page's _maf_biz_context parameter names a registered business context. Its
                // ADD_HTTP_HEADER entries become further parameters.
                if (!params.containsKey("_maf_biz_context")){
                    Logger.d(TAG,"_maf_biz_context没有设置");
                }else{
                    String bizContextId = params.get("_maf_biz_context");
                    if (TextUtils.isEmpty(bizContextId)){
                        Logger.w(TAG,"_maf_biz_context id 为空");
                    }else{
                        IBizContext bizContext = BizContextManager.getInstance().getBizContext(bizContextId);
                        if (bizContext == null){
                            Logger.w(TAG,bizContextId + "没有取到bizcontext的实例");
                        }else{
                            Map<String,String> addHeaderMap = bizContext.getValue(BizConstant.BizFlag.ADD_HTTP_HEADER);
                            if (addHeaderMap == null || addHeaderMap.isEmpty()){
                                Logger.w(TAG,bizContextId + "没有取到ADD_HTTP_HEADER的key/value");
                            } else{
                                Set<String> keySet = new HashSet<>();
                                keySet.addAll(addHeaderMap.keySet());
                                for (String key : keySet) {
                                    String value = addHeaderMap.get(key);
                                    // Both key and value are URI-encoded. Example: a header "X-Id"
                                    // with value "a b" becomes the parameter "_ctx_X-Id" =
                                    // "a%20b".
                                    paramMap.put("_ctx_" + Uri.encode(key),Uri.encode(value));
                                }

                            }

                        }
                    }
                }
            }

        }catch (Exception e){
            Logger.e(TAG,e.getMessage());
        }
        return paramMap;
    }
}
