/*
 * Hosts an embedded web container that shows a live broadcast's answer sheet, and switches between
 * that page and an empty-state panel. The presenter contract drives it. loadH5 either builds an
 * authenticated page URL on an IO thread and loads it into a newly added container, or, when a
 * page is already attached, pushes the activity's current message map to it as an event;
 * noAnswerInfo and loadAnswerFail tear the page down and show a tip. The container delegate is
 * shared state: addNewWebPage creates it, removeWebPage releases and nulls it, and while it exists
 * the fragment's resume, pause, result and destroy calls are forwarded to it. The static helpers
 * build the query string and the Base64 MAC authorization key that replaces the ${key} placeholder
 * in that URL.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.react.image.zoom.StringUtil;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.bean.MACConent;
import com.nd.sdp.live.core.list.presenter.LiveAnswerContract;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.impl.WebContainerFactory;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.webview.JsEventCenterManager;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.outerInterface.IWebViewExt;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SmartAnswerFragment extends BaseFragment implements LiveAnswerContract.View {

    /**
     * Key under which onViewCreated stores the restored state inside the argument bundle, so
     * loadH5 can later hand it to addNewWebPage.
     */
    private static String webSavedInstanceState = "webSavedInstanceState";
    private String sid = "0";
    private String bid;
    private String convid;
    private static String TAG = "SmartAnswerFragment";


    /**
     * Null whenever no page is attached; every lifecycle forward below checks for null first.
     */
    private WebContainerDelegate mDelegate;
    private LinearLayout mainContainer;
    private TextView tv_tip;
    private LinearLayout ll_empty;
    private IWebView.IWebClient mWebViewCallback;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The empty argument bundle matters: onViewCreated only records the saved state when arguments
     * exist, and loadH5 reads getArguments() without a null check.
     */
    public static SmartAnswerFragment newInstance() {
        SmartAnswerFragment fragment = new SmartAnswerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppDebugUtils.logd(getClass().getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.nd.app.factory.goodquestion.R.layout.live_fragment_answer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainContainer = (LinearLayout) view.findViewById(com.nd.app.factory.goodquestion.R.id.mainContainer);
        ll_empty = (LinearLayout) view.findViewById(com.nd.app.factory.goodquestion.R.id.ll_empty);
        tv_tip = (TextView) view.findViewById(com.nd.app.factory.goodquestion.R.id.tv_tip);

        // savedInstanceState is null on a first creation, so the stored bundle may be null;
        // addNewWebPage accepts that.
        if (getArguments() != null) {
            getArguments().putBundle(webSavedInstanceState, savedInstanceState);
        }
    }


    /**
     * Returns true only when the container had no child and a new delegate was built; false means
     * a page already exists, which is how loadH5 chooses between loading a URL and sending a
     * message to the existing page.
     */
    private boolean addNewWebPage(Bundle savedInstanceState) {
        mainContainer.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        if (mainContainer.getChildCount() <= 0) {//不存在网页，需要加载网页

            Map extendMap = new HashMap();
            // The cache flag is only passed when the restored bundle carries the key; otherwise
            // extendMap stays empty and the factory decides.
            if (savedInstanceState != null && savedInstanceState.containsKey("_maf_android_temp_cache_open")) {
                extendMap.put("is_need_cache", savedInstanceState.getBoolean("_maf_android_temp_cache_open", false));
            }
            mDelegate = WebContainerFactory.generateWebContainerDelegate(getActivity(), extendMap, true);
            mDelegate.setDispatcher(AppFactory.instance().getAppFactoryEventManger());

            mainContainer.addView(mDelegate.getView());//添加页面
            Log.d("uckey", "添加webPage到答题卡界面");
            JsEventCenterManager.getInstance().registerEventeCenter(mDelegate.getJsEventCenter());
            // Tells the delegate when the hosting activity sits inside a parent activity that
            // implements IContainInterface.
            if (this.getActivity().getParent() instanceof IContainInterface) {
                mDelegate.setActivityInOtherContainer(true);
            }
            mWebViewCallback = new AppFactoryWebViewCallback();
            mDelegate.setWebClient(mWebViewCallback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Status 0 shows the no-tests tip, -1 the load-error tip, and any other value leaves the tip
     * text as it was. Destroying and nulling the delegate empties the container, so the next
     * loadH5 builds a fresh page. With no delegate only the views are toggled.
     */
    public void removeWebPage(int status) {
        mainContainer.setVisibility(View.GONE);
        if (status == 0) {//没有问题列表
            tv_tip.setText(com.nd.app.factory.goodquestion.R.string.smart_chat_room_no_tests);
        } else if (status == -1) {
            tv_tip.setText(com.nd.app.factory.goodquestion.R.string.smart_chat_room_load_tests_error_tip);
        }
        ll_empty.setVisibility(View.VISIBLE);
        if (null != mDelegate) {
            mainContainer.removeView(mDelegate.getView());//移除页面
            Log.d("uckey", "移除webPage到答题卡界面....");
            mDelegate.onActivityDestory();
            mDelegate = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mDelegate) {
            mDelegate.onActivityResume();
        }
    }

    /**
     * The delegate is paused before super.onPause, the reverse of onResume's order.
     */
    @Override
    public void onPause() {
        if (null != mDelegate) {
            mDelegate.onActivityPause();
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegate != null) {
            mDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * After onDestroyView has already run removeWebPage the delegate is null here, so it is not
     * destroyed twice.
     */
    @Override
    public void onDestroy() {
        if (mDelegate != null) {
            mDelegate.onActivityDestory();
        }
        super.onDestroy();
    }


    /**
     * Also the error path of the URL pipeline in loadH5, which includes the IllegalStateException
     * thrown by replaceTheUrlUCKey. It returns early once the fragment is detached or the activity
     * is finishing, before any view work.
     */
    @Override
    public void loadAnswerFail(Throwable throwable) {
        Log.d("uckey", "loadAnswerFail--throwable" + throwable.getMessage());
        if (getActivity() == null || getActivity().isFinishing() || getContext() == null) {
            return;
        }
        // Each presenter callback forces portrait before it changes the views.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        removeWebPage(-1);
        Toast.makeText(getContext(), getString(com.nd.app.factory.goodquestion.R.string.live_getting_exercises_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void noAnswerInfo() {
        if (getActivity() == null || getActivity().isFinishing()  ){
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        removeWebPage(0);
    }

    @Override
    public void loadH5() {
        if (getActivity() == null || getActivity().isFinishing()  ){
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The bundle read here is the one saved by onViewCreated and may be null.
        boolean isNewAdd = addNewWebPage(getArguments().getBundle(webSavedInstanceState));
        if(isNewAdd){
            Log.d("uckey", "不存在网页，需要加载网页...");
            // The host activity must be an EnterpriseLivePlayActivity; the cast fails otherwise.
            final VideoLiveBroadcast videoLiveBroadcast = ((EnterpriseLivePlayActivity) getActivity()).getVideoLiveBroadcast();
            final Map<String, String> additionalHttpHeaders = new HashMap<>();
            // build the answer page url off the main thread, then load it
            Observable.just(additionalHttpHeaders).subscribeOn(Schedulers.io()).flatMap(new Func1<Map<String, String>, Observable<String>>() {
                @Override
                public Observable<String> call(Map<String, String> additionalHttpHeaderes) {

                    // These values become query parameters rather than HTTP headers; the
                    // subscriber passes null headers to loadUrl.
                    additionalHttpHeaders.put("orgid", getOrgId());
                    additionalHttpHeaders.put("orgname", getOrgName());
                    additionalHttpHeaders.put("sdp-app-id", getAppId());
                    additionalHttpHeaders.put("sessionid", videoLiveBroadcast.getConv_id());
                    // bid and sid are joined with no separator, e.g. bid "12" and sid "3" give
                    // liveid "123".
                    additionalHttpHeaders.put("liveid", videoLiveBroadcast.getBid() + videoLiveBroadcast.getSid());
                    // "${key}" is a placeholder that replaceTheUrlUCKey swaps for the Base64 auth
                    // string once the whole URL is built. It must stay exactly this text, or the
                    // replacement never happens, so it is appended after the encoded parameters.
                    StringBuilder url = new StringBuilder();
                    String urlHost = SmartLiveEnvironment.getLiveShareHost();
                    // Result shape: host + "/?" + "orgid=...&orgname=...&..." + "&key=${key}" +
                    // "#/student". replaceTheUrlUCKey needs the "?" added here to find the host
                    // part.
                    url.append(urlHost).append("/?").append(getUrlParamsByMap(additionalHttpHeaders)).append("&key=${key}").append("#/student");
                    // The key is computed through the security delegate, which is why this step
                    // runs on the IO scheduler; the result is delivered on the main thread.
                    return rx.Observable.just(replaceTheUrlUCKey(url.toString()));
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    loadUrl(s, null);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    loadAnswerFail(throwable);
                }
            });

        }else {

            // A page already exists, so instead of reloading, the activity's latest message map is
            // re-sent to it; a null map sends nothing.
            if (((EnterpriseLivePlayActivity) getActivity()).getCurMsgMap() != null) {
                Log.d("uckey", "已存在网页，不需要加载网页");
                sendMessageToH5(((EnterpriseLivePlayActivity) getActivity()).getCurMsgMap());
            }
        }
    }

    /**
     * Wraps the map under "message" and triggers the STUDENT_RECEIVE_MESSAGE event against the
     * hosting activity; a null map is ignored.
     */
    @Override
    public void sendMessageToH5(Map msgMap) {
        //发送消息
        if (msgMap != null) {
            MapScriptable mapScriptable = new MapScriptable<>();
            mapScriptable.put("message", msgMap);
            Log.d("uckey", "发送msgMap:" + msgMap.get("op") + "|" + msgMap.get("exam_id") + "|" + msgMap.get("ticket"));
            AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), VipConstant.STUDENT_RECEIVE_MESSAGE, mapScriptable);
        }
    }

    /**
     * Uses the header-aware loadUrl when the web view implements IWebViewExt, otherwise falls back
     * to the plain overload, which drops the headers.
     */
    private void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (mDelegate != null && mDelegate.getWebView() != null && (mDelegate.getWebView() instanceof IWebViewExt)) {
            IWebViewExt iWebViewExt = (IWebViewExt) mDelegate.getWebView();
            iWebViewExt.loadUrl(url, additionalHttpHeaders);
            Log.d("uckey", "loadUrl(url)=" + url);
        } else {
            loadUrl(url);
        }
    }


    private void loadUrl(String url) {
        if (mDelegate != null) {
            mDelegate.getWebView().loadUrl(url);
            Log.d("uckey", "loadUrl(url)=" + url);
        }
    }

    /**
     * Releasing the delegate together with the view hierarchy means a recreated view starts with
     * an empty container, so loadH5 adds a new page.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeWebPage(0);
    }


    /**
     * Most callbacks only log; onLoadFail is the one that changes state, by tearing the page down.
     */
    class AppFactoryWebViewCallback implements IWebView.IWebClient {


        @Override
        public void onReceivedSslError(String webView, ISslErrorHandler iSslErrorHandler, ISslError iSslError) {

            Log.d("uckey", "--onReceivedSslError" + "|url=" + webView + "\niSslError=" + iSslError);

        }

        @Override
        public void doUpdateVisitedHistory(String webView, boolean b) {
            Log.d("uckey", "--doUpdateVisitedHistory" + "|url=" + webView + "\nisReload=" + b);
        }

        @Override
        public boolean onConsoleMessage(CommonConsoleMessage commonConsoleMessage) {
            return false;
        }

        @Override
        public void onReceivedTitle(String s) {
            Logger.v(TAG, "onReceivedTitle");
        }

        @Override
        public void onReceivedFavicon(Bitmap bitmap) {
            Logger.v(TAG, "onReceivedFavicon");
        }

        @Override
        public boolean shouldOverrideUrlLoading(String s) {
            Logger.v(TAG, "shouldOverrideUrlLoading");

            return true;
        }

        @Override
        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {

        }

        @Override
        public void onLoadStared(String newUrl) {
            Log.d("uckey", "开始加载网页.....");
            Logger.i(TAG, "webviewactivit onLoadStared newUrl == " + newUrl);
        }

        @Override
        public boolean onLoadSuccess() {
            Log.d("uckey", "成功加载网页.....");
            Logger.v(TAG, "onLoadSuccess");

            return true;
        }

        /**
         * The toast is chosen in order: no network first, then error code -14, then any other
         * code. After that the page is removed with status -1, but only while the activity is
         * still alive.
         */
        @Override
        public void onLoadFail(String url, int errorCode) {
            // Toasts need a context, so a detached fragment returns before any message is shown.
            if (getContext() == null) {
                return;
            }
            Log.d("uckey", "onLoadFail:失败加载网页.....\nerrorCode=" + errorCode + "\n失败url=" + url);
            Logger.v(TAG, "onLoadFail:" + "errorCode=" + errorCode + "---url=" + url);
            if (!WebViewUtils.isNetworkConnected(getContext())) {
                Toast.makeText(getContext(), "无网络或网络不可用...", Toast.LENGTH_LONG).show();
                Log.d("uckey", "无网络或网络不可用..");
            } else {
                if (errorCode == -14) {// -14: page not found
                    Toast.makeText(getContext(), "访问服务器404，请使用工具Tab页，重新获取习题...", Toast.LENGTH_LONG).show();
                    Log.d("uckey", "访问服务器404，请使用工具Tab页，重新获取习题...");
                } else {
                    Toast.makeText(getContext(), "网页加载失败，请使用工具Tab页，重新获取习题...", Toast.LENGTH_LONG).show();
                    Log.d("uckey", "网页加载失败，请使用工具Tab页，重新获取习题...");
                }
            }

            if (getActivity() == null || getActivity().isFinishing() || getContext() == null) {
                return;
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            removeWebPage(-1);
        }


        @Override
        public void isDoLoading(int progress) {

            Log.d("uckey","正在加载网页....." + progress);
            Logger.v(TAG, "isDoLoading progress " + progress);

        }

        @Override
        public void onLoadResource(String s) {

        }

        @Override
        public IHttpRequestInterceptionBean shouldInterceptRequest(View view, String s) {
            return null;
        }

    }

    @Override
    public boolean canOperateView() {
        return false;
    }

    /**
     * Keys and values are percent-encoded (UTF-8, a space as %20). {a=1, b=2} gives "a=1&b=2";
     * a null or empty map gives "".
     */
    public static String getUrlParamsByMap(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        // Each pair is followed by "&", and the trailing one is stripped below, e.g. {orgid=5}
        // gives "orgid=5&" and then "orgid=5".
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(encodeParam(entry.getKey()) + "=" + encodeParam(entry.getValue()));
            sb.append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * String.valueOf turns a null key or value into the text "null" instead of failing.
     */
    private static String encodeParam(String s) {
        return Uri.encode(String.valueOf(s));
    }

    public static String replaceTheUrlUCKey(String url) {
        if (StringUtil.isNotBlank(url) && url.contains("${key}")) {
            String tempUrl = url.substring(0, url.indexOf("?"));
            URI uri = URI.create(tempUrl);
            String domain = uri.getScheme() + "://" + uri.getAuthority() + "/";

            final StringBuilder ucKey = new StringBuilder();
            try {
                // Signs a GET on the domain root, then builds Authorization:MAC
                // id=...,nonce=...,mac=...,request_uri="/",host="<authority>",APPID="<appid>"
                // before Base64-encoding the whole string.
                String auth = getAuthHeader(domain, "GET");
                ucKey.append("Authorization:").
                        append(auth).
                        append(",request_uri=\"").
                        append("/").
                        append("\",host=\"").
                        append(uri.getAuthority() + "\"").
                        append(",APPID=\"").
                        append(getAppId() + "\"");

                // Base64.NO_WRAP gives a single-line key, which is URL-encoded before it goes
                // into the query string.
                String ucKeyBase64 = Base64.encodeToString(ucKey.toString().getBytes(), Base64.NO_WRAP);
                Ln.d("\nuckey generated, length=" + ucKeyBase64.length());

                url = url.replace("${key}", Uri.encode(ucKeyBase64));

            } catch (Exception e) {
                // Any failure is rethrown unchecked, so in loadH5's pipeline it reaches the error
                // action and loadAnswerFail.
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
        }
        return url;
    }


    /**
     * Signs a request for the ${BaseUrl}/ resource and formats the MAC fields with the delegate's
     * URI and host into an Authorization string, then Base64-encodes it. If the JSON cannot be
     * mapped, an IOException leaves the result as "".
     */
    public static String generateUCKey() {
        String resultStr = "";
        String url = "${BaseUrl}/";
        ClientResource cr = new ClientResource(url);
        final IRequestDelegate requestDelegate = new RequestDelegateImpl(cr, 0);
        String jsonuser = SecurityDelegate.getInstance().calculateMACContent(0, requestDelegate.getHost(), requestDelegate.getURI(), false);
        try {
            MACConent macContent = JsonUtils.json2pojo(jsonuser, MACConent.class);
            String ucKey = String.format("Authorization: MAC " +
                            "id=\"%s\"," +
                            "nonce=\"%s\"," +
                            "mac=\"%s\"," +
                            "request_uri=\"%s\"," +
                            "host=\"%s\"",
                    macContent.getAccess_token(),
                    macContent.getNonce(),
                    macContent.getMac(),
                    requestDelegate.getURI(),
                    requestDelegate.getHost());
            resultStr = Base64.encodeToString(ucKey.getBytes(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    public static String getResourceId(String host, String uri) {
        if (null == host || host.length() < 0) {
            return "";
        }
        String path = "";
        int index = uri.indexOf(host);
        if (index == -1) {
            return "";
        }
        path = uri.substring(host.length() + index);

        return path;
    }


    public static String getAppId() {
        return AppFactory.instance().getEnvironment("appid");
    }

    //获取orgid
    public static String getOrgId() {
        String orgid = "";
        // String concatenation turns whatever getOrgID returns into its text form.
        orgid = SmartLiveSDPManager.instance.getOrgID() + "";

        return orgid;
    }

    //获取orgname
    public static String getOrgName() {
        return SmartLiveSDPManager.instance.getOrgName();
    }


    /**
     * 解析url地址
     * 获取MAC串的KEY的Value
     *
     * @param url    解析URL
     * @param method method
     * @return 获取Auth头信息
     * @throws JSONException
     */
    public static String getAuthHeader(String url, String method) throws JSONException {
        // The authority serves both as the signing host and, through getResourceId, as the point
        // where the resource path starts. The method name is converted to the security delegate's
        // code before signing.
        URI uri = URI.create(url);
        String host = uri.getAuthority();
        String resourceId = getResourceId(host, uri.toString());

        String ret = SecurityDelegate.getInstance()
                .calculateMACContent(UcMethodConverter.convertToUcMethod(method), host, resourceId, false);

        //access_token，nonce, mac
        JSONObject json = new JSONObject(ret);

        // optString yields "" for any field missing from the returned JSON, so the header is
        // always built even when fields are absent.
        return "MAC id=\"" + json.optString("access_token") +
                "\",nonce=\"" + json.optString("nonce") +
                "\",mac=\"" + json.optString("mac") + "\"";
    }


}
