/*
 * Prepares Retrofit requests for UC-protected services and reacts to their error responses.
 * convertToMafRequest runs the optional request interceptor, then adds a MAC Authorization header
 * when logged in, plus Accept, User-Agent and Accept-Language headers. checkResponse reads the
 * body of any response with status 400 or above, parses its error code and hands it to
 * handleError. handleError then refreshes the token or server time and resends, resends with fresh
 * signing, schedules a logout, or posts project events through the tool proxy. Resends go through
 * refreshAuthorization, and isNewRequest treats any request already carrying Authorization as
 * processed, so a client neither prepares nor checks it again.
 */
package com.nd.sdp.android.uc.client;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.util.IOUtils;
import com.nd.sdp.android.uc.client.log.Logger;
import com.nd.sdp.android.uc.client.util.EmptyOutput;
import com.nd.sdp.android.uc.client.util.HttpUtil;
import com.nd.sdp.android.uc.client.util.InputTypeUtil;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.sdp.android.uc.client.util.UrlUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * UcClientHandler 默认实现
 * 若不想使用 UcClientHandlerImpl，也可自己实现 UcClientHandler 接口，
 * 这样，就可以实现个性化的功能，如自定义一些 Error 的处理；
 */
public class UcClientHandlerImpl implements UcClientHandler {
    /**
     * Error codes are matched exactly against the code parsed from the error body; the UC codes
     * carry the "UC/" prefix.
     */
    public static final String BIZ_NAME = "UC";
    public static final String AUTH_TOKEN_EXPIRED = BIZ_NAME + "/AUTH_TOKEN_EXPIRED";
    public static final String AUTH_INVALID_TIMESTAMP = BIZ_NAME + "/AUTH_INVALID_TIMESTAMP";
    public static final String NONCE_INVALID = BIZ_NAME + "/NONCE_INVALID";
    public static final String AUTH_INVALID_TOKEN = BIZ_NAME + "/AUTH_INVALID_TOKEN";

    public static final String MAF_CLIENT_NOT_MATCH = "MAF/CLIENT_NOT_MATCH";
    public static final String ELE_PROJECT_NOT_AVAILABLE = "ELEARNING/PROJECT_NOT_AVAILABLE";
    public static final String ELE_APP_NEED_UPGRADE = "ELEARNING/APP_NEED_UPGRADE";


    /**
     * Event tags posted through the tool proxy; MAF_CLIENT_NOT_MATCH and ELE_APP_NEED_UPGRADE both
     * map to the upgrade event.
     */
    private static final String EVENT_PROJECT_MUST_UPGRADE = "EleProjectMustUpgrade";
    private static final String EVENT_PROJECT_NOT_AVAILABLE = "EleProjectNotAvailable";
    /**
     * Optional and consulted only for AUTH_INVALID_TOKEN; only the two-interceptor constructor
     * sets it.
     */
    private UcResponseErrorInterceptor mErrorInterceptor;
    /**
     * Source of login state, signing, tokens and events; constructors without a proxy argument use
     * DefaultUcToolProxy.
     */
    private UcToolProxy mUcProxy;
    /**
     * Optional; when set, it may replace the request before any headers are added.
     */
    private UcRequestInterceptor mInterceptor;

    public UcClientHandlerImpl() {
        mUcProxy = new DefaultUcToolProxy();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public UcClientHandlerImpl(UcRequestInterceptor interceptor) {
        mUcProxy = new DefaultUcToolProxy();
        mInterceptor = interceptor;
    }

    public UcClientHandlerImpl(UcRequestInterceptor interceptor, UcResponseErrorInterceptor errorInterceptor) {
        this(interceptor);
        mErrorInterceptor = errorInterceptor;
    }

    public UcClientHandlerImpl(UcToolProxy ucProxy) {
        mUcProxy = ucProxy;
    }

    public UcClientHandlerImpl(UcToolProxy ucProxy, UcRequestInterceptor interceptor) {
        mUcProxy = ucProxy;
        mInterceptor = interceptor;
    }

    /**
     * 请求 body 为空的情况
     * <p>
     * 若请求方式需要 body 且 body 为空，则填充一个空 body
     *
     * @param request 请求request
     * @return request
     */
    @Override
    public Request putEmptyBodyIfNecessary(Request request) {

        // Only methods that require a body get the empty placeholder body; every other request is
        // returned as the same object.
        if (HttpUtil.isNeedBodyMethod(request) && HttpUtil.isEmptyBody(request)) {
            request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(), EmptyOutput.INSTANCE);
        }

        return request;
    }

    /**
     * 生成新的请求参数/请求头/请求体等作为新的请求
     *
     * @param request 请求
     * @return
     */
    @Override
    public Request convertToMafRequest(@NonNull Request request) {
        // Runs first so that the added headers are computed from the intercepted URL and method.
        if (null != mInterceptor) {
            request = mInterceptor.interceptUcRequest(request);
        }

        // A new list, so adding headers leaves the incoming request's header list as it was.
        List<Header> headers = new ArrayList<>(request.getHeaders());

        // Requests made while logged out carry no Authorization header, so isNewRequest still
        // reports them as new.
        if (mUcProxy.isLogin()) {
            headers.add(new Header("Authorization", getAuthHeader(request)));
        }

        // Headers are appended, not replaced, so a header of the same name already on the request
        // stays alongside these.
        headers.add(new Header("Accept", getAcceptHeader(request)));

        headers.add(new Header("User-Agent", mUcProxy.getUserAgent()));
        headers.add(new Header("Accept-Language", mUcProxy.getLanguage()));
        return new Request(request.getMethod(), request.getUrl(), headers, request.getBody());
    }

    @Override
    public void handleResourceException(Client client, Request request, ResourceException resourceException) throws IOException {
        // Only exceptions with status 400 or above and attached extra error info can lead to an
        // event; all others are ignored.
        if (resourceException != null && resourceException.getStatus().getCode() >= 400) {
            ExtraErrorInfo extraErrorInfo = resourceException.getExtraErrorInfo();
            if (extraErrorInfo != null) {
                com.nd.sdp.android.uc.client.model.Error error = new com.nd.sdp.android.uc.client.model.Error(extraErrorInfo.getCode(), extraErrorInfo.getMessage());
                handleProjectError(error);
            }

        }

    }

    /**
     * Posts the event for the two project codes it knows and reports whether it did; unlike
     * handleError, it does not cover ELE_APP_NEED_UPGRADE.
     */
    private boolean handleProjectError(com.nd.sdp.android.uc.client.model.Error error) {
        boolean hasHandled = true;
        switch (error.getCode()) {
            case ELE_PROJECT_NOT_AVAILABLE:
                mUcProxy.postEvent(EVENT_PROJECT_NOT_AVAILABLE, error.getMessage());
                break;
            case MAF_CLIENT_NOT_MATCH:
                mUcProxy.postEvent(EVENT_PROJECT_MUST_UPGRADE, error.getMessage());
                break;
            default:
                hasHandled = false;
        }
        return hasHandled;
    }

    /**
     * 检查返回
     *
     * @param client   网络请求的client
     * @param response 实际请求的回复
     * @param request  实际请求的内容
     */
    @Override
    public Response checkResponse(Client client, Response response, Request request) {
        // Null responses and responses below 400 are returned untouched.
        if (response != null && response.getStatus() >= 400) {
            try {
                // Reading consumes the body stream, so the text is kept and a new body is built
                // from its bytes with the original mime type and length, letting the caller still
                // read the error.
                String errorData = IOUtils.readToString(response.getBody().in());
                //解析返回内容，获取错误码
                com.nd.sdp.android.uc.client.model.Error error = HttpUtil.getResponseCode(errorData);
                InputStream in = new ByteArrayInputStream(errorData.getBytes());
                TypedInput replaceBody = InputTypeUtil.create(response.getBody().mimeType(), response.getBody().length(), in);
                response = new Response(response.getUrl(), response.getStatus(), response.getReason(), response.getHeaders(), replaceBody);
                // Responses without a parsed error code are returned with the rebuilt body only.
                if (!TextUtils.isEmpty(error.getCode())) {
                    // handleError may return a resent request's response instead of this rebuilt
                    // one.
                    response = handleError(client, error, response, request);
                }
            } catch (IOException e) {
                // A read failure is logged and no error-code handling runs.
                Logger.e(e);
            }
        }
        return response;
    }

    @Override
    public boolean isNewRequest(Request req) {
        // Any header named exactly "Authorization" marks the request as already prepared; a client
        // then skips both preparation and response checking for it.
        List<Header> headers = req.getHeaders();
        for (Header header : headers) {
            if (header.getName().equals("Authorization")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取携带在请求头中的Token：
     *
     * @param request
     * @return
     */
    private String getAuthHeader(Request request) {
        // Stays empty when the MAC content is not valid JSON, and the caller still adds it as the
        // header value.
        String authHeader = "";
        String url = request.getUrl();
        URI uri = URI.create(url);
        // The authority keeps any port, e.g. "host:8080", and is both signed and passed to the
        // resource-id lookup.
        String host = uri.getAuthority();
        String bodyString = UrlUtil.getResourceId(host, uri.toString());
        // tokenExpired is always false here, and each call asks the proxy afresh for signing
        // content.
        String macContent = mUcProxy.calculateMACContent(UcMethodConverter.convertToUcMethod(request.getMethod()), host, bodyString, false);
        try {
            JSONObject json = new JSONObject(macContent);
            // For content {"access_token":"t","nonce":"n","mac":"m"} this yields ' MAC
            // id="t",nonce="n",mac="m"' with the leading space; missing keys become empty strings
            // through optString.
            authHeader = " MAC id=\"" + json.optString("access_token")
                    + "\",nonce=\"" + json.optString("nonce")
                    + "\",mac=\"" + json.optString("mac") + "\"";
        } catch (JSONException e) {
            Logger.e(e);
        }
        return authHeader;
    }

    /**
     * Protected so that subclasses can pick a different Accept value.
     */
    protected String getAcceptHeader(@NonNull Request request) {
        final String url = request.getUrl();
        final URI uri = URI.create(url);

        // Uses getHost, which drops the port, unlike getAuthHeader's getAuthority, so the
        // basic-platform lookup compares the bare host name.
        final String host = uri.getHost();
        String acceptHeader;
        final boolean isNotJsonRequest = UrlUtil.getBasicPlatformHosts().contains(host);
        //基础平台域名使用 application/sdp+json，其余使用 application/json
        if (isNotJsonRequest) {
            Log.d("UcClient", "request basic platform: " + request.getUrl());
            acceptHeader = "application/sdp+json";

        } else {
            acceptHeader = "application/json";
        }
        return acceptHeader;
    }

    /**
     * 处理各种返回错误的情况
     *
     * @param client 网络请求的client
     * @param error  返回错误类型
     * @param resp   返回内容
     * @param req    请求内容
     * @return
     */
    private Response handleError(Client client, com.nd.sdp.android.uc.client.model.Error error, Response resp, Request req) {
        // Starts as the rebuilt error response and is replaced only when a resend completes
        // without an exception.
        Response response = resp;
        switch (error.getCode()) {
            //token已过期
            case AUTH_TOKEN_EXPIRED:
                String refreshToken = mUcProxy.getRefreshToken();
                try {
                    // The resend runs whatever boolean refreshToken returns; only an exception
                    // skips it and keeps the original response.
                    mUcProxy.refreshToken(refreshToken);
                    //重新执行请求
                    response = client.execute(refreshAuthorization(req));

                } catch (AccountException | IOException e) {
                    //do nothing ,return response
                    Logger.e(e);
                }
                break;

            //时间戳无效
            case AUTH_INVALID_TIMESTAMP:
                try {
                    // Resyncs the server time, then resends with a freshly computed Authorization
                    // header; an exception keeps the original response.
                    mUcProxy.updateServerTime();
                    //重新执行请求
                    response = client.execute(refreshAuthorization(req));

                } catch (AccountException | IOException e) {
                    // do nothing ,return response
                    Logger.e(e);
                }
                break;

            case AUTH_INVALID_TOKEN:
                // A logout is scheduled only when an error interceptor exists and returns false;
                // with no interceptor, nothing happens and the error response is returned.
                if (null != mErrorInterceptor && !mErrorInterceptor.onAuthInvalidToken()) {
                    // A zero-second timer observed on the main thread moves the page navigation
                    // off the network thread; errors from it are only logged.
                    Observable.timer(0, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(Long aLong) {
                                    AppFactory.instance()
                                            .goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/logout");
                                }
                            }, new Action1<Throwable>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(Throwable throwable) {
                                    Logger.e(throwable);
                                }
                            });
                }
                // do nothing , return response, no 抛错；
                break;
            case NONCE_INVALID:
                //重置nonce ====> 在下面执行 refreshAuthorization
                try {
                    // No token or time update happens first; the resend only replaces the
                    // Authorization header.
                    response = client.execute(refreshAuthorization(req));
                } catch (IOException e) {
                    // do nothing ,return response
                    e.printStackTrace();
                }
                break;
            case ELE_PROJECT_NOT_AVAILABLE:
                mUcProxy.postEvent(EVENT_PROJECT_NOT_AVAILABLE, error.getMessage());
                break;
            case MAF_CLIENT_NOT_MATCH:
            case ELE_APP_NEED_UPGRADE:
                mUcProxy.postEvent(EVENT_PROJECT_MUST_UPGRADE, error.getMessage());
                break;

        }
        return response;
    }

    /**
     * 刷新nonce值
     *
     * @param oldRequest
     * @return
     */
    public Request refreshAuthorization(Request oldRequest) {
        // Works on a new list, so the old request's headers stay as they were.
        List<Header> oldHeaders = new ArrayList<>(oldRequest.getHeaders());
        int i = 0;
        for (Header header : oldHeaders) {
            if (header.getName().equals("Authorization")) {
                // Only the first Authorization header is removed; breaking right after the removal
                // stops the for-each loop from continuing over the changed list.
                oldHeaders.remove(i);
                break;
            }
            i++;
        }
        // The new header is appended last, and its signature is computed from the old request's
        // URL and method.
        oldHeaders.add(new Header("Authorization", getAuthHeader(oldRequest)));
        return new Request(oldRequest.getMethod(), oldRequest.getUrl(), oldHeaders, oldRequest.getBody());
    }

}
