/*
 * Shows a level map as an H5 page in a web container and passes events between that page and the
 * native screens. afterCreate finds the views and calls showH5Barrier, which builds a
 * WebContainerDelegate, injects a bridge object, keeps the container's JsEventCenter and loads a
 * URL built from the map id and environment values. Events received through @ReceiveEvents are
 * either forwarded to the page through triggerEvent or start answering: a start click asks the
 * presenter to create a session, which calls back into toAnswer, while a continue click calls
 * toAnswer directly. toAnswer sets mIsReload, so the next onReadyResume asks the page to refresh
 * its data once. onStop tells the page it has disappeared, and onDestroy blanks and destroys the
 * web view.
 */
package com.nd.ele.android.barrier.main.vp.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.barrier.data.common.BarLog;
import com.nd.ele.android.barrier.data.config.BarrierDataConfig;
import com.nd.ele.android.barrier.data.utils.ConsumeUtils;
import com.nd.ele.android.barrier.data.utils.MacUtils;
import com.nd.ele.android.barrier.main.utils.SdpEventMapUtils;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierMvpFragment;
import com.nd.ele.android.barrier.main.vp.common.helper.CmpHelper;
import com.nd.ele.android.barrier.main.vp.common.utils.ObjectMapperWrapperUtils;
import com.nd.ele.android.barrier.main.vp.widget.LoadingAndTipView;
import com.nd.ele.android.mvp.schedulers.SchedulerProvider;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.webview.JsEventCenter;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class BarrierMapFragment extends BaseBarrierMvpFragment<BarrierMapContract.Presenter> implements BarrierMapContract.View {


    private static final String TAG="BarrierMapFragment";
    private static final String BARRIER_MAP_ID = "barrier_map_id";
    private static final String BARRIER_CONTAINER_ID = "barrier_container_id";

    @Restore(BARRIER_MAP_ID)
    private String mBarrierMapId;
    /**
     * Passed to BarrierMapBridge, which is injected into the page as "LevelgameBridge".
     */
    @Restore(BARRIER_CONTAINER_ID)
    private int mContainerId;

    private FrameLayout mWvContent;
    private LoadingAndTipView mViewLoadingAndTip;
    private CircularProgressBar mCpbLoading;

    private WebContainerDelegate mWebContainerDelegate;
    /**
     * Stays null until a container with a web view has been built, and triggerEvent drops events
     * while it is null.
     */
    private JsEventCenter mJsEventCenter;

    /**
     * Set by toAnswer and cleared by the first onReadyResume after it, so each trip to the answer
     * screen causes one refresh.
     */
    private boolean mIsReload;

    public static BarrierMapFragment newInstance(String mapId, int containerId) {
        BarrierMapFragment fragment = new BarrierMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BARRIER_MAP_ID,mapId);
        bundle.putInt(BARRIER_CONTAINER_ID,containerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_bar_main_fragment_barrier_map;
    }

    @Override
    protected BarrierMapContract.Presenter createPresenter() {
        return new BarrierMapPresenter(SchedulerProvider.getInstance());
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        showH5Barrier();
    }

    private void initView(){
        mWvContent = (FrameLayout) findView(R.id.wv_content);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mCpbLoading = (CircularProgressBar) findView(R.id.pb_loading);
    }
    /**
     * Also used as the retry action of the error view, so each retry releases the previous
     * container and builds a new delegate in mWvContent.
     */
    @Override
    public void showH5Barrier() {
        // The full-page loading view is hidden by onLoadSuccess or onLoadFail; on the early error
        // paths below, showErrorIndicator shows the fail view instead.
        setLoadingIndicator(true);
        // The init timer ends at the point just before loadUrl, and the load timer started there
        // ends in onLoadSuccess, which also ends "barrier_map_show".
        ConsumeUtils.iStart("barrier_map_webview_init");
        // On a retry the old web view is destroyed and its view removed first, so mWvContent never
        // holds two containers.
        if (mWebContainerDelegate != null) {
            IWebViewContainer oldContainer = mWebContainerDelegate.getWebContainer();
            if (oldContainer != null && oldContainer.getWebView() != null) {
                oldContainer.getWebView().destroy();
            }
            mWvContent.removeAllViews();
        }
        // 初始化webView
        mWebContainerDelegate = new WebContainerDelegate(getActivity(),
                true);
        final IWebViewContainer webViewContainer = mWebContainerDelegate.getWebContainer();
        String webviewLoadFail = AppContextUtil.getString(R.string.ele_bar_data_unknown_error);
        if(webViewContainer == null) {
            showErrorIndicator(new CommonBizException(webviewLoadFail));
        } else {
            // The container view is added before the web view is checked, so a null web view still
            // leaves it in mWvContent until the next retry removes it.
            mWvContent.addView(webViewContainer.getView());
            IWebView webView = webViewContainer.getWebView();
            if (webView == null) {
                showErrorIndicator(new CommonBizException(webviewLoadFail));
            } else {
                // Only onLoadSuccess and onLoadFail act; every other callback is empty or returns
                // false or null.
                webView.setWebClient(new IWebView.IWebClient() {
                    @Override
                    public void onLoadStared(String s) {

                    }

                    @Override
                    public void isDoLoading(int i) {

                    }

                    @Override
                    public boolean onLoadSuccess() {
                        BarLog.d(TAG, "onLoadSuccess");
                        ConsumeUtils.iEnd("barrier_map_webview_load");
                        ConsumeUtils.iEnd("barrier_map_show");
                        // Hides the loading view once the page has loaded; returning false is the
                        // only result this client gives.
                        setLoadingIndicator(false);
                        return false;
                    }

                    @Override
                    public void onLoadFail(String s, int i) {
                        // Only the loading view is hidden here, so no fail view or retry is shown
                        // for a failed page load.
                        BarLog.d(TAG, "onLoadFail errorCode=" + i);
                        setLoadingIndicator(false);
                    }

                    @Override
                    public void onReceivedTitle(String s) {

                    }

                    @Override
                    public void onReceivedFavicon(Bitmap bitmap) {

                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(String s) {
                        return false;
                    }

                    @Override
                    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {

                    }

                    @Override
                    public void onLoadResource(String s) {

                    }

                    @Override
                    public void onReceivedSslError(String s, ISslErrorHandler iSslErrorHandler, ISslError iSslError) {

                    }

                    @Override
                    public void doUpdateVisitedHistory(String s, boolean b) {

                    }

                    @Override
                    public IHttpRequestInterceptionBean shouldInterceptRequest(View view, String s) {
                        return null;
                    }

                    @Override
                    public boolean onConsoleMessage(CommonConsoleMessage commonConsoleMessage) {
                        return false;
                    }
                });
                // The bridge is injected before loadUrl, so the object already exists when the
                // page's scripts run.
                webView.getJsBridge().injectToJs("LevelgameBridge",new BarrierMapBridge(getContext(),mContainerId));
                mJsEventCenter = webViewContainer.getJsEventCenter();
                String m_WebUrl = generateBarrierUrl();
                // A null URL shows the error view, and the return skips ending the init timer and
                // starting the load timer.
                if (m_WebUrl == null) {
                    showErrorIndicator(new CommonBizException(webviewLoadFail));
                    return;
                }
                ConsumeUtils.iEnd("barrier_map_webview_init");
                ConsumeUtils.iStart("barrier_map_webview_load");
                webView.loadUrl(m_WebUrl);
            }
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if(mIsReload) {
            // The flag is cleared before the refresh, so later resumes do nothing until toAnswer
            // sets it again.
            mIsReload = false;
            //dataflow
            refreshDataFlow(null);
        }
    }

    /**
     * Fired by the bus; the "param" string of the event is passed to the page's refreshDataFlow
     * event unchanged.
     */
    @ReceiveEvents(name = "on_map_refresh_data_flow")
    private void refreshDataFlow(MapScriptable param) {
        String params = SdpEventMapUtils.readString(param, "param");
        BarLog.d(TAG, "#refreshDataFlow, json=" + params);
        triggerEvent("refreshDataFlow", params);
    }

    /**
     * Same forwarding as refreshDataFlow, sent to the page's injectUsersByClient event.
     */
    @ReceiveEvents(name = "on_map_inject_user_by_client")
    private void injectUsersByClient(MapScriptable param) {
        String params = SdpEventMapUtils.readString(param, "param");
        BarLog.d(TAG, "#injectUsersByClient, json=" + params);
        triggerEvent("injectUsersByClient", params);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, including when the answer screen opened by toAnswer covers this one.
        onPageDisappear();
    }

    private void onPageDisappear() {
        BarLog.d(TAG, "#onPageDisappear");
        triggerEvent("onPageDisappear", null);
    }

    public void triggerEvent(String eventName, String data) {
        if (mJsEventCenter != null) {
            // A null payload is sent as an empty string.
            mJsEventCenter.triggerEvent(eventName, data == null ? "" : data);
        }
    }

    @ReceiveEvents(name = "on_map_start_answer_click")
    private void onAnswerClick(JSONObject param) {
        if(param != null) {
            // The JSON is mapped through its string form into JsStartAnswerInfo, and only levelId
            // and examId are read from it. A null param or a failed mapping creates no session.
            JsStartAnswerInfo jsStartAnswerInfo = ObjectMapperWrapperUtils.readValue(param.toString(),JsStartAnswerInfo.class);
            if(jsStartAnswerInfo == null) {
                BarLog.e(TAG,"jsStartAnswerInfo is null.");
            } else {
                getPresenter().createSession(jsStartAnswerInfo.getLevelId(),jsStartAnswerInfo.getExamId());
            }
        }
    }
    @ReceiveEvents(name = "on_map_continue_answer_click")
    private void continueAnswer(JSONObject param) {
        if(param != null) {
            try {
                // getString throws JSONException when either key is missing, and then no
                // navigation happens.
                String levelId = param.getString("levelId");
                String sessionId = param.getString("sessionId");
                toAnswer(levelId,sessionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Every step of the getter chain is checked, because the container or its web view can be
        // null when showH5Barrier took an error path.
        if(mWebContainerDelegate != null && mWebContainerDelegate.getWebContainer() != null
                && mWebContainerDelegate.getWebContainer().getWebView() != null) {
            // The page is replaced with about:blank before the web view is destroyed.
            mWebContainerDelegate.getWebContainer().getWebView().loadUrl("about:blank");
            mWebContainerDelegate.getWebContainer().getWebView().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void toAnswer(String barrierId, String sessionId) {
        CmpHelper.gotoAnswer(getContext(),barrierId,sessionId);
        // Set after the answer screen is launched, so returning to the map triggers one
        // refreshDataFlow through onReadyResume.
        mIsReload = true;
    }

    /**
     * Returns null when neither "unified_url" nor the gateway URL is set, and then the error view
     * is shown. A set "unified_url" gets "/levelgame" appended, but the gateway URL is
     * used as it is.
     */
    private String generateBarrierUrl() {
        // For map id M1, unified_url U, app id A and language L the result is
        // U/levelgame/level_game/h5_app/M1?sdp-app-id=A&lang=L&__mac=… with the mac taken from
        // that URL.
        String h5AppPath = "/level_game" + "/h5_app";
        String barrierPath = h5AppPath + "/"  +mBarrierMapId;
        String baseUrl = AppFactory.instance().getEnvironment("unified_url");
        Log.d(TAG,"unified_url" +":"+baseUrl);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = BarrierDataConfig.getInstance().getLevelGameGatewayUrl();
            if (TextUtils.isEmpty(baseUrl)) {
                return null;
            }
        } else {
            baseUrl += "/levelgame";
        }

        String url = baseUrl + barrierPath;
        // 添加SdpAppId
        url += "?sdp-app-id=" + AppFactory.instance().getEnvironment("appid");
        // 追加lang
        url += "&lang=" + ClientResourceUtils.getAppMafAcceptLanguage();

        BarLog.d(TAG, "url=" + url);
        // The mac is computed over the full URL with its query, and "__mac" is appended last, so
        // any parameter added after this line would fall outside it.
        String mac = "&__mac=" + MacUtils.getEncoderAuthorization(url);

        String finalUrl = url + mac;
        return finalUrl;
    }

    @Override
    public void setFloatLoadingIndicator(boolean active) {
        // A small spinner separate from the full-page loading view; the presenter shows it while a
        // session is being created.
        if(active) {
            mCpbLoading.setVisibility(View.VISIBLE);
        } else {
            mCpbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if(active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // The retry reruns showH5Barrier, which destroys the current container and builds a new
        // one.
        mViewLoadingAndTip.showFail(throwable,  new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                showH5Barrier();
            }
        });
    }
}
