/*
 * Caches two independent verification sessions, a normal one and a fast one. Each is fetched from
 * SessionApiRepository and reused until a refresh is forced or it is older than fifteen minutes.
 * The identify-code, SMS-sending and email-sending methods take a session id from the matching
 * cache before calling the repository, while checkSmsCode and checkEmailCode use none.
 * addSessionInterceptorToClientResource ties the cache to network requests. On a
 * UC/INVALID_SESSION_ID error it force-refreshes the matching session and can resend the request
 * with the new id written into its URL or JSON body.
 */
package com.nd.uc.account.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.mime.TypedJson;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ISession;
import com.nd.uc.account.interfaces.ISessionManager;
import com.nd.uc.account.internal.bean.response.auth.Session;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.SessionApiRepository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;

public class SessionManager implements ISessionManager {

    /**
     * Validity window in milliseconds: 15 * 60 * 1000 = 900000, fifteen minutes, shared by both
     * session kinds.
     */
    private static final long SESSION_PERIOD_OF_VALIDITY = 15 * 60 * 1000;
    private SessionApiRepository mSessionApiRepository;
    /**
     * The two sessions are cached separately, each with its own creation time in the matching
     * field below; refreshing one leaves the other untouched.
     */
    private Session mSession, mFastSession;
    private long sessionCreatedTime, fastSessionCreatedTime;

    public SessionManager() {
        mSessionApiRepository = NdUcDagger.instance.getApiRepositoryCmp().getSessionApiRepository();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public Session getSession() throws NdUcSdkException {
        return getSession(false);
    }

    public Session getFastSession() throws NdUcSdkException {
        return getFastSession(false);
    }

    public Session getFastSession(boolean force) throws NdUcSdkException {
        synchronized (this) {
            // Refetches when forced, when nothing is cached yet, or when the cached session has
            // expired. A null reply throws and leaves the previous session and time as they were.
            if (force || mFastSession == null || isFastSessionExpired()) {
                Session session = mSessionApiRepository.getFastSession();
                if (session == null) {
                    throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
                } else {
                    mFastSession = session;
                    // The time is taken on receipt, so the window counts from when the client got
                    // the session.
                    fastSessionCreatedTime = System.currentTimeMillis();
                }
            }
        }
        return mFastSession;
    }

    @Override
    public String getIdentifyCodeUri() throws NdUcSdkException {
        return mSessionApiRepository.getIdentifyCodeUri(getSession().getSessionId());
    }

    @Override
    public String getIdentifyCodeUriFast() throws NdUcSdkException {
        return mSessionApiRepository.getIdentifyCodeUriFast(getFastSession().getSessionId());
    }


    @Override
    public ISession refreshSession() throws NdUcSdkException {
        // Always goes to the network and replaces the cached normal session, restarting its
        // fifteen-minute window.
        return getSession(true);
    }

    @NonNull
    public Session getSession(boolean forceNet) throws NdUcSdkException {
        synchronized (SessionManager.class) {
            if (forceNet || mSession == null || isSessionExpired()) {
                Session session = mSessionApiRepository.getSession();
                if (session == null) {
                    throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
                } else {
                    mSession = session;
                    sessionCreatedTime = System.currentTimeMillis();
                }
            }
        }
        return mSession;
    }

    private boolean isSessionExpired() {
        // The comparison is strictly greater. With sessionCreatedTime 1,000,000 the session is
        // still valid at 1,900,000 and expired from 1,900,001. Before the first fetch the time is
        // 0, but mSession is null then, so the null check already forces a fetch.
        return System.currentTimeMillis() > sessionCreatedTime + SESSION_PERIOD_OF_VALIDITY;
    }

    private boolean isFastSessionExpired() {
        return System.currentTimeMillis() > fastSessionCreatedTime + SESSION_PERIOD_OF_VALIDITY;
    }

    /**
     * 添加网络请求拦截器
     * <p>用于统一处理Session过期错误码的处理逻辑</p>
     *
     * @param cr            网络请求实例
     * @param resendRequest 是否重发请求
     */
    public void addSessionInterceptorToClientResource(ClientResource cr, final boolean resendRequest) {
        addSessionInterceptorToClientResource(cr, resendRequest, false);
    }

    /**
     * Adds an interceptor to this request's network interceptors. isFast selects which cached
     * session is refreshed on failure, and resendRequest decides whether the request is retried or
     * the error passed on after the refresh.
     */
    public void addSessionInterceptorToClientResource(ClientResource cr, final boolean resendRequest, final boolean isFast) {
        List<Interceptor> networkInterceptors = cr.getNetworkInterceptors();
        if (networkInterceptors == null) {
            // The frame's ClientResource hands out no per-request list when no global network
            // interceptor is registered; the request then goes without the session retry.
            android.util.Log.w("SessionManager", "no network interceptor list on the request; session retry not added");
            return;
        }
        networkInterceptors.add(new Interceptor() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public HttpResponse intercept(@NonNull Chain chain) throws ResourceException {
                HttpResponse response;
                NetworkRequest networkRequest = chain.getNetworkRequest();
                try {
                    // Only this first attempt is guarded; an error from the resend below
                    // propagates, so a request is retried at most once.
                    response = chain.proceed(networkRequest);
                } catch (ResourceException e) {
                    ExtraErrorInfo extraErrorInfo = e.getExtraErrorInfo();
                    if (extraErrorInfo != null) {
                        String code = extraErrorInfo.getCode();
                        if ("UC/INVALID_SESSION_ID".equals(code)) {
                            Session session;
                            try {
                                if (isFast) {
                                    // Forces a refresh instead of reading the cache, since the
                                    // server has just rejected the cached id. If the refresh
                                    // fails, the original ResourceException is rethrown in place
                                    // of the NdUcSdkException.
                                    session = getFastSession(true);
                                } else {
                                    session = getSession(true);
                                }
                            } catch (NdUcSdkException ndUcSdkException) {
                                throw e;
                            }
                            // Even without a resend, the refresh above has already replaced the
                            // cached session, so later calls to getSession or getFastSession
                            // return the new one.
                            if (!resendRequest) {
                                throw e;
                            }
                            String sessionId = session.getSessionId();
                            // The session id is either a /sessions/{id}/ segment of the URL or
                            // session_id in the JSON body; the URL check decides which one is
                            // rewritten before the resend.
                            if(networkRequest.getUrl().contains("/sessions/")){
                                resetSessionInUrl(networkRequest, sessionId);
                            }else {
                                resetSessionInBody(networkRequest, sessionId);
                            }
                            // 重发网络请求
                            response = chain.proceed(networkRequest);
                        } else {
                            throw e;
                        }
                    } else {
                        throw e;
                    }
                }
                return response;
            }
        });
    }
    private void resetSessionInBody(NetworkRequest networkRequest, String sessionId) {
        // Reads the whole body as UTF-8 JSON, sets session_id (adding or replacing it) and swaps
        // in a new TypedJson. On IOException the body is left as it was, and the resend goes out
        // with the old id.
        TypedOutput output = networkRequest.getOutput();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            output.writeTo(stream);
            String body = stream.toString("UTF-8");
            // 修改body内容中的session_id
            Map<String, Object> map = JsonUtils.json2map(body);
            map.put("session_id", sessionId);
            body = JsonUtils.map2jsonStr(map);
            TypedJson typedJson = new TypedJson(body);
            networkRequest.output(typedJson);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    private void resetSessionInUrl(NetworkRequest networkRequest, String sessionId) {
        String url = networkRequest.getUrl();
        // 修改url中的session_id
        url = url.replaceAll("/sessions/\\w+/", "/sessions/"+sessionId+"/");
        networkRequest.resetUrl(url);
    }

    @Override
    public void sendEmailCode(int opType, @NonNull String email, @Nullable String identifyCode) throws NdUcSdkException {
        // Each of these reads the session id at call time, so an expired cached session is renewed
        // before the request is sent.
        mSessionApiRepository.sendEmailCode(opType, email, identifyCode, getSession().getSessionId());
    }

    @Override
    public void sendSmsCode(int opType, @NonNull String mobile, @Nullable String identifyCode, Map<String, Object> otherParams) throws NdUcSdkException {
        mSessionApiRepository.sendSmsCode(opType, mobile, identifyCode, getSession().getSessionId(), otherParams);
    }

    @Override
    public void sendSmsCodeFast(int opType, @NonNull String mobile, @Nullable String identifyCode, Map<String, Object> otherParams) throws NdUcSdkException {
        mSessionApiRepository.sendSmsCodeFast(opType, mobile, identifyCode, getFastSession().getSessionId(), otherParams);
    }

    @Override
    public void validIdentifyCode(@NonNull String identifyCode) throws NdUcSdkException {
        mSessionApiRepository.validIdentifyCode(identifyCode, getSession().getSessionId());
    }

    @Override
    public void validIdentifyCodeFast(@NonNull String identifyCode) throws NdUcSdkException {
        mSessionApiRepository.validIdentifyCodeFast(identifyCode, getFastSession().getSessionId());
    }

    @Override
    public void checkSmsCode(@NonNull String mobile, @NonNull String smsCode, int opType, Map<String, Object> otherParams) throws NdUcSdkException {
        // The code checks take no session id and go straight to the repository.
        mSessionApiRepository.checkSmsCode(mobile, smsCode, opType, otherParams);
    }

    @Override
    public void checkEmailCode(@NonNull String email, @NonNull String emailCode, int opType, Map<String, Object> otherParams) throws NdUcSdkException {
        mSessionApiRepository.checkEmailCode(email, emailCode, opType, otherParams);
    }
}
