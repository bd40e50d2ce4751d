/*
 * Shows a lecturer's home page inside a web view. initData reads the lecture id from the intent,
 * fills the URL template with the host, app id and language from AppConfig, appends a signed __mac
 * parameter, and loads the result through an X5WebViewDelegate placed in the container frame.
 * getMac reduces the host to a bare host name, has SecurityDelegate compute a MAC over the host
 * and the rest of the URL, parses the JSON it returns into MacInfo, and packs the token, nonce and
 * mac into a MAC header string. That string is Base64-encoded and URI-escaped. Any exception while
 * the URL is built or loaded is only logged.
 */
package nd.sdp.elearning.lecture.pad.view.customview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;

import nd.sdp.common.leaf.core.base.X5WebViewDelegate;
import nd.sdp.elearning.lecture.api.service.AppConfig;
import nd.sdp.elearning.lecture.view.activity.LectureBaseActivity;
import nd.sdp.elearning.lecture.view.customview.MacInfo;

public class PadWebViewActivity extends LectureBaseActivity {

    /**
     * The frame the web view delegate is attached to; initView finds it, and initData needs it.
     */
    private FrameLayout mFlytContainer;
    private X5WebViewDelegate mWebViewDelegate;
    private String mLectureId;

    @Override
    protected int setViewResId() {
        return R.layout.lecture_activity_web_detail;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        mFlytContainer = (FrameLayout)findViewById(R.id.flyt_container);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A null lectureId makes String.replace in getTargetUrl throw; the catch below logs the
        // exception, and no page is loaded.
        mLectureId = getIntent().getStringExtra("lectureId");
        // Building the URL, creating the delegate and loading are wrapped together, so a failure
        // in any of them leaves the page blank, with only a debug log.
        try {
            String targetUrl = getTargetUrl();
            mWebViewDelegate = X5WebViewDelegate.target(this, mFlytContainer)
                    .defaultSettings()
                    .setWebClient(new IWebView.IWebClient() {
                        @Override
                        public void onLoadStared(String url) {

                        }

                        @Override
                        public void isDoLoading(int newProgress) {

                        }

                        @Override
                        public boolean onLoadSuccess() {


                            return false;
                        }


                        @Override
                        public void onLoadFail(String url, int statusCode) {

                        }

                        @Override
                        public void onReceivedTitle(String title) {

                        }

                        @Override   
                        public void onReceivedFavicon(Bitmap icon) {

                        }

                        // Every navigation is loaded again through the delegate, and returning
                        // true keeps the web view from handling it itself.
                        @Override
                        public boolean shouldOverrideUrlLoading(String url) {
                            mWebViewDelegate.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                        }

                        @Override
                        public void onLoadResource(String url) {

                        }

                        @Override
                        public void onReceivedSslError(String url, ISslErrorHandler handler, ISslError error) {

                        }

                        @Override
                        public void doUpdateVisitedHistory(String url, boolean isReload) {

                        }

                        // Returning null intercepts no request.
                        @Override
                        public IHttpRequestInterceptionBean shouldInterceptRequest(View view, String url) {
                            return null;
                        }

                        @Override
                        public boolean onConsoleMessage(CommonConsoleMessage consoleMessage) {
                            return false;
                        }
                    });
            mWebViewDelegate.loadUrl(targetUrl);
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
    }

    @Override
    protected String getStatisticPageId() {
        return null;
    }
    
    private String getTargetUrl(){
        // Each placeholder in braces is replaced below; the host has to come first because getMac
        // cuts exactly host.length() characters off the front of this URL.
        String targetUrl = "{host}/lecturer-webapp/front?root_path=101pad&hash_path=lecturerHome/{lectureId}&sdp-app-id={sdp-app-id}&__lang={lang}";
        targetUrl = targetUrl.replace("{host}", AppConfig.getH5Host())
                .replace("{sdp-app-id}", AppConfig.getAppId())
                .replace("{lang}", AppConfig.getAppLang())
                .replace("{lectureId}", mLectureId);
        // The MAC is computed over the URL before __mac is appended, so the signed content does
        // not include the signature.
        String mac = getMac(targetUrl);
        return targetUrl + "&__mac=" + mac;
    }

    private String getMac(String targetUrl){
        String host = AppConfig.getH5Host();
        String hostPath = null;
        // Removes the scheme so that only the host name, and any path, is passed to the MAC
        // calculation.
        if (host.startsWith("http://")) {
            hostPath = host.substring("http://".length());
        }

        if (host.startsWith("https://")) {
            hostPath = host.substring("https://".length());
        }

        // A host with neither scheme leaves hostPath null, so this call throws and the catch in
        // initData logs it.
        if (hostPath.endsWith("/")) {
            hostPath = hostPath.substring(0, hostPath.length()-1);
        }
        // targetUrl.substring(host.length()) is the path and query after the host; this works
        // because the URL template starts with the host exactly as AppConfig returned it.
        String semac = com.nd.smartcan.core.security.SecurityDelegate.getInstance().calculateMACContent(0, hostPath, targetUrl.substring(host.length()), false);
        // The JSON from the security delegate is expected to hold the access token, nonce and mac
        // read below.
        MacInfo macInfo = new Gson().fromJson(semac, MacInfo.class);
        String authorization = "MAC id=\"" + macInfo.getAccess_token() +
                "\",nonce=\"" + macInfo.getNonce() +
                "\",mac=\"" + macInfo.getMac()+"\"";

        // Base64.NO_WRAP keeps the output on one line; the result is escaped for use in a query.
        String __mac = Base64.encodeToString(authorization.getBytes(), Base64.NO_WRAP);
        return Uri.encode(__mac);
    }

}
