/*
 * Installs three callbacks on the shared SecurityDelegate: one builds a MAC content JSON, one
 * stamps each outgoing request with Authorization, User-Agent and uc-coll headers, and one reacts
 * to UC error codes. The user whose token signs a request comes from the
 * UCMafAuthenticationTypeKey request header, or "current_user" when that header is absent. Error
 * recovery refreshes the token, updates server time, retries, or clears the login. It does this
 * under one ReentrantLock per account type, so only one thread updates a given account while
 * others wait and then re-sign. Nothing is registered until initHttpSecurity is called.
 */
package com.nd.uc.account.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.ErrorHandler;
import com.nd.smartcan.core.security.ICalculateMACContent;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.core.security.IFinalBeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.bean.entity.MacContent;
import com.nd.uc.account.internal.bean.entity.MacTokenInternal;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.SecurityUtil;
import com.nd.uc.account.internal.util.UcUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

public class HttpSecurityHelper{
    private static final String TAG = HttpSecurityHelper.class.getSimpleName();

    private static final String HEADER_KEY_AUTHORIZATION = "Authorization";
    private static final String HEADER_KEY_USER_AGENT = "User-Agent";
    private static final String HEADER_KEY_UC_COLL = "uc-coll";
    private static final String HEADER_KEY_AUTH_HEADER_SWITCH = "auth-header-switch";
    /**
     * The three placeholders are filled by getAuthorization with access token, nonce and mac,
     * giving for example ` MAC id="tok",nonce="1000:Ab3dE9xZ",mac="m"`; the leading space is kept
     * in the header value.
     */
    private static final String FORMAT_AUTHORIZATION = " MAC id=\"%s\",nonce=\"%s\",mac=\"%s\"";

    //当重试次数达到50之后还获取不到对应的ACCESS_TOKEN，则认为token无效，需要重新用户登录
    private static final int MAX_RETRY_TIME_OF_AUTH_UNAVAILABLE_TOKEN = 50;
    /**
     * 300000 ms; compared against the absolute gap between the user's service time and the local
     * clock when the server reports UC/NONCE_INVALID.
     */
    private static final int NONCE_INVALID_INTERVAL = 5 * 60 * 1000;
    /**
     * A single counter shared by all account types and threads, read and changed only inside
     * synchronized(this) in doAuthUnavailableToken.
     */
    private int mRetryTimeOfUnavailableToken = 0;

    /**
     * Source of the 8 random characters appended to each nonce.
     */
    private Random mRandom = new Random();

    /**
     * token锁，按账号类型加锁，避免多线程同时更新时出现并发错误。
     */
    private final Map<String, ReentrantLock> mTokenLocks = new WeakHashMap<>();

    public HttpSecurityHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // 获取加锁对象--只对本地操作使用
    synchronized private ReentrantLock getLockForToken(String accountType) {
        // The method is synchronized so two threads asking for the same account type at once get
        // the same lock instance rather than two separate ones.
        ReentrantLock retLock = mTokenLocks.get(accountType);

        if (retLock == null) {
            retLock = new ReentrantLock();
            mTokenLocks.put(accountType, retLock);
        }
        return retLock;
    }

    /**
     * 初始化SecurityDelegate
     */
    public void initHttpSecurity() {
        // These registrations must happen before the first request; until then no header is added
        // and no error is recovered here.
        SecurityDelegate.getInstance().setCalculateMACContent(mCalculateMACContent);
        SecurityDelegate.getInstance().setFinalBeforeSendHandler(mBeforeHandler);
        SecurityDelegate.getInstance().addErrorHandler(mErrorHandler);
        LogHandler.i(TAG, "initSecurityDelegate success === ");
    }

    private ErrorHandler mErrorHandler = new ErrorHandler() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public int handle(IRequestDelegate request, ResourceException error) {

            // Errors without a UC code are not handled; 0 is the same value setAuthorizationHeader
            // uses for "header not updated".
            ExtraErrorInfo extraErrorInfo = error.getExtraErrorInfo();
            if(extraErrorInfo == null || TextUtils.isEmpty(extraErrorInfo.getCode())){
                return 0;
            }

            // Without a logged-in user there is no token to refresh or resign with.
            ICurrentUser currentUser = NdUcDagger.instance.getIAuthenticationManager()
                                                          .getCurrentUser();

            if(currentUser == null ){
                return 0;
            }

            int result = 0;
            // Same default as the before-send handler, so recovery works on the account that
            // signed the request.
            String accountType = getUcMafAuthenticationType(request);
            if (TextUtils.isEmpty(accountType)) {
                accountType = "current_user";
            }

            try{
                String code = extraErrorInfo.getCode();
                // The code is known to be non-empty here because of the early return above.
                switch (code) {
                    // token过期，刷新token
                    case "UC/AUTH_TOKEN_EXPIRED": {
                        result = doTokenExpired(request, accountType);
                        break;
                    }
                    // token无效，清除登录信息
                    case "UC/AUTH_INVALID_TOKEN": {
                        result = doInvalidToken();
                        break;
                    }
                    // 重放验证失败，刷新服务器端时间
                    case "UC/NONCE_INVALID": {
                        // nonce校验未通过，偏差小于5分钟不重试，
                        // 否则更新服务器端时间并重试一次
                        long deltaTime = Math.abs(currentUser.getServiceTime()
                                - System.currentTimeMillis());
                        // Example: service time 400000 ms away from the local clock exceeds
                        // 300000, so the server time is updated and the header re-signed; a 60000
                        // ms gap returns 0 at once, since re-signing with the same clock would not
                        // help.
                        if (deltaTime > NONCE_INVALID_INTERVAL) {
                            result = doInvalidTimestamp(request, accountType);
                        } else {
                            return 0;
                        }
                        break;
                    }
                    // 时间不同步，刷新服务器端时间
                    case "UC/AUTH_INVALID_TIMESTAMP": {
                        // TODO 如果误差小于五分钟，可以不刷新服务器端时间？
                        result = doInvalidTimestamp(request, accountType);
                        break;
                    }
                    // Access Token无法获取到时的处理
                    case "UC/AUTH_UNAVAILABLE_TOKEN": {
                        // Retried with a fresh header up to the retry limit, then handled as an
                        // invalid token.
                        result = doAuthUnavailableToken(request, accountType);
                        break;
                    }
                    default: {
                        result = 0;
                        break;
                    }
                }
            }catch (Exception e){
                // Any failure, including NdUcSdkException from refresh, time update or clearing,
                // is logged and reported as 0 instead of propagating into the request pipeline.
                Logger.w(TAG, "ErrorHandler.handle:" + e.getMessage());
                return 0;
            }

            return result;
        }
    };

    /**
     * SDK请求发送前批处理
     */
    private IFinalBeforeSendHandler mBeforeHandler = new IFinalBeforeSendHandler() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void handle(IExtendedRequestDelegate request) {
            String accountType = getUcMafAuthenticationType(request);
            CurrentUser user = null;
            if (!TextUtils.isEmpty(accountType)) {
                user = NdUcDagger.instance.getNdUcCmp().getAuthenticationManager()
                        .getCurrentUserByAccountType(accountType);
            } else {
                user = NdUcDagger.instance.getNdUcCmp().getAuthenticationManager()
                        .getCurrentUserByAccountType("current_user");
            }

            // With no user for this account type the request goes out without UC headers.
            if (user != null) {
                // UC鉴权方式头
                String auth = getAuthorization(request, user);
                request.setRequestHead(HEADER_KEY_AUTHORIZATION, auth);

                // UC user-agent
                Context context = NdUcDagger.instance.getCommonCmp().getContext();
                // Starts from the User-Agent already on the request, or "" if there is none.
                String userAgent = getUserAgent(request.getHeaders());
                String acct = String.valueOf(user.getCurrentUserId());
                // NO_WRAP keeps a trailing newline out of the header; for user id 12345 the string
                // "12345" encodes to "MTIzNDU=", which is joined with the UC version string and
                // appended.
                String acctEncoded = Base64.encodeToString(acct.getBytes(), Base64.NO_WRAP);
                String ucVersion = UcUtil.getUcVersions();
                userAgent = ClientResourceUtils.appendUserAgent(userAgent, acctEncoded
                        + ucVersion);
                request.setRequestHead(HEADER_KEY_USER_AGENT, userAgent);

                // UC collect
                String ucColl = UcUtil.getUcColl(context);
                request.setRequestHead(HEADER_KEY_UC_COLL, ucColl);
            }
        }
    };

    private ICalculateMACContent mCalculateMACContent = new ICalculateMACContent() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getMACContent(IRequestDelegate iRequestDelegate, boolean bothFront) {
            // list AccountType
            String accountType = getUcMafAuthenticationType(iRequestDelegate);
            CurrentUser user = null;
            if (!TextUtils.isEmpty(accountType)) {
                user = NdUcDagger.instance.getNdUcCmp().getAuthenticationManager()
                        .getCurrentUserByAccountType(accountType);
            } else {
                user = NdUcDagger.instance.getNdUcCmp().getAuthenticationManager()
                        .getCurrentUserByAccountType("current_user");
            }

            if (user == null) {
                // An empty string, not null, is returned when no user matches the account type.
                return "";
            }

            // Signs host, URI and method for the chosen user and serializes the result to JSON.
            MacContent content = getMacContent(iRequestDelegate.getHost(),
                    iRequestDelegate.getURI(),
                    UcUtil.methodToString(iRequestDelegate.getMethod()),
                    null,
                    user);
            String retStr = null;
            try {
                retStr = JsonUtil.obj2json(content);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null when JSON serialization throws; the exception is only printed.
            return retStr;
        }
    };

    private int doAuthUnavailableToken(IRequestDelegate request, String accountType) throws NdUcSdkException {
        // token获取不到的处理：在重试次数限制内重新设置鉴权头并重试
        boolean retry;
        // The check and the increment happen atomically, so concurrent failures cannot push past
        // 50 retries; once the limit is hit, the counter resets to 0 and the call is treated as an
        // invalid token.
        synchronized (this) {
            retry = mRetryTimeOfUnavailableToken < MAX_RETRY_TIME_OF_AUTH_UNAVAILABLE_TOKEN;
            if (retry) {
                // 至多重试次数有限制
                mRetryTimeOfUnavailableToken++;
            } else {
                mRetryTimeOfUnavailableToken = 0;
            }
        }
        if (retry) {
            return setAuthorizationHeader(request, accountType);
        } else {
            // 超过重试次数限制，按token无效处理
            return doInvalidToken();
        }
    }

    /**
     * 获取Token的MAF鉴权类型
     */
    private String getUcMafAuthenticationType(IRequestDelegate iRequestDelegate) {
        String accountType = null;
        // Only extended delegates expose headers; any other request yields null, which callers map
        // to "current_user".
        if (iRequestDelegate instanceof IExtendedRequestDelegate) {
            IExtendedRequestDelegate request = (IExtendedRequestDelegate) iRequestDelegate;

            List<Header> list = request.getHeaders();

            if (CollectionsUtil.isEmpty(list)) {
                return accountType;
            }

            // The first header with that exact, case-sensitive name wins.
            for (Header header : request.getHeaders()) {
                if ("UCMafAuthenticationTypeKey".equals(header
                        .getName())) {
                    accountType = header.getValue();
                    break;
                }
            }
        }
        return accountType;
    }

    // 时间不同步的处理
    private int doInvalidTimestamp(IRequestDelegate request,
                                   String accountType) throws NdUcSdkException {

        // tryLock lets only one thread per account type update server time; others skip the update
        // and block in setAuthorizationHeader until it finishes.
        ReentrantLock lock = getLockForToken(accountType);
        if (lock.tryLock()) {
            try {
                NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateServerTime
                        (accountType);
            } finally {
                // The same lock instance that was acquired is released.
                lock.unlock();
            }
        }

        return setAuthorizationHeader(request, accountType);
    }

    // token超时的处理
    private int doTokenExpired(IRequestDelegate request, String accountType) throws NdUcSdkException {
        // 请求发起方为refresh方法的处理
        if (request.getURI().contains("/actions/refresh")) {
            // A refresh call that itself reports an expired token cannot be fixed by refreshing
            // again, so the login is cleared.
            return doInvalidToken();
        }
        // 其它请求发起方，加锁刷新token后重设鉴权头
        ReentrantLock lock = getLockForToken(accountType);
        // Same pattern as the server-time update: one refresher per account type, and the others
        // wait in setAuthorizationHeader.
        if (lock.tryLock()) {
            try {
                NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().refreshToken(accountType);
            } finally {
                lock.unlock();
            }
        }

        return setAuthorizationHeader(request, accountType);
    }

    /**
     * 设置header参数
     *
     * @param request
     * @param accountType
     * @return 更新header成功与否
     */
    private int setAuthorizationHeader(IRequestDelegate request, String accountType) {
        // 等待其它线程正在进行的刷新操作完成
        ReentrantLock lock = getLockForToken(accountType);
        // Locking and immediately unlocking acts as a barrier: it waits for any refresh or time
        // update running on another thread, so the header below is signed with the new token. The
        // lock is reentrant, so a thread that already holds it passes straight through.
        lock.lock();
        lock.unlock();

        CurrentUser user = NdUcDagger.instance.getNdUcCmp().getAuthenticationManager()
                                              .getCurrentUserByAccountType(accountType);

        // Returns 1 when the header is rebuilt, and 0 when the account type no longer has a user.
        if (user != null) {
            String auth = getAuthorization(request, user);
            request.setRequestHead(HEADER_KEY_AUTHORIZATION, auth);
            return 1;
        } else {
            return 0;
        }
    }

    private int doInvalidToken() throws NdUcSdkException {
        // Clears login data before signalling the invalid token; always reports 0.
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().clear();
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().doInvalidToken();
        return 0;
    }

    private String getAuthorization(
            IRequestDelegate request, CurrentUser user) {
        List<Header> headers = null;
        if (request instanceof IExtendedRequestDelegate) {
            headers = ((IExtendedRequestDelegate) request).getHeaders();
        }
        MacContent macContent = getMacContent(
                request.getHost(),
                request.getURI(),
                UcUtil.methodToString(request.getMethod()),
                headers,
                user);
        // Combines the access token, nonce and MAC into the format string; a null from any of them
        // appears as the text "null".
        return String.format(FORMAT_AUTHORIZATION,
                macContent.getAccessToken(),
                macContent.getNonce(),
                macContent.getMac());
    }

    private String getUserAgent(List<Header> headers) {
        String userAgent = "";
        // user-agent 头部
        if (headers != null) {
            for (Header header : headers) {
                // The match ignores case, and if several User-Agent headers exist, the last one
                // wins.
                if (StringUtils.equalsIgnoreCase(header.getName(), HEADER_KEY_USER_AGENT)) {
                    userAgent = header.getValue();
                }
            }
        }

        return userAgent;
    }

    public MacContent getMacContent(String host, String uri, String method,
                                    List<Header> headers, CurrentUser currentUser) {
        MacTokenInternal macTokenInternal = currentUser.getMacToken();
        String accessToken = macTokenInternal.getAccessToken();
        // Server time, not local time, goes into the nonce, e.g. "1500000:Ab3dE9xZ", which is why
        // time errors are fixed by updating server time and re-signing.
        String nonce = currentUser.getServiceTime() + ":" + generateNonceRandomKey();
        // Signed with the user's MAC key via SecurityUtil.encryptHMac256.
        String mac = getMac(host, uri, method, nonce,
                currentUser.getMacToken().getMacKey(), null);
        MacContent content = new MacContent();
        content.setAccessToken(accessToken);
        content.setMac(mac);
        content.setNonce(nonce);
        return content;
    }

    /**
     * Returns values of sdp- headers ordered by header name, or null when there are no headers or
     * none match.
     */
    private List<String> getHeaderSdpValues(List<Header> headers) {
        List<String> vals = null;
        if (!CollectionsUtil.isEmpty(headers)) {
            List<Header> list = new ArrayList<>();
            for (Header header : headers) {
                // Names are lowercased first, so "SDP-App-Id" matches; "sdp-1x" does not, because
                // a letter must follow the dash, and names over 20 characters fail.
                if (isMatch(header.getName().toLowerCase(), "^sdp-[a-zA-Z][a-zA-Z0-9_-]{0,15}$")) {
                    list.add(header);
                }
            }

            if (!CollectionsUtil.isEmpty(list)) {
                Collections.sort(list, new Comparator<Header>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public int compare(Header Rhead, Header head) {
                        // Both sides are compared ignoring case, so the left-side lowercasing does
                        // not change the order.
                        return Rhead.getName().toLowerCase().compareToIgnoreCase(head.getName());
                    }
                });
                vals = new ArrayList<>();
                for (Header header : list) {
                    vals.add(header.getValue());
                }
            }
        }
        return vals;
    }

    private static boolean isMatch(String str, String pattern) {
        boolean isMatch = false;
        // The pattern is compiled anew on every call.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        isMatch = m.matches();
        return isMatch;
    }

    private static String getMac(String host, String uri, String method, String nonce, String key, List<String> vals) {
        // process header sdp
        StringBuilder sb = new StringBuilder();
        // Each field ends with a newline, in the order nonce, method, URI, host; for example
        // "N\nGET\n/u\nH\n" before any extra values.
        sb.append(nonce).append('\n');
        sb.append(method).append('\n');
        sb.append(uri).append('\n');
        sb.append(host).append('\n');
        if (!CollectionsUtil.isEmpty(vals)) {
            // Sorts the caller's list in place, so the signed order does not depend on how the
            // list was built.
            Collections.sort(vals);
            for (String s : vals) {
                sb.append(s).append('\n');
            }
        }

        String signStr = sb.toString();
        return SecurityUtil.encryptHMac256(signStr, key);
    }

    private String generateNonceRandomKey() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // Each of the 62 values maps to one ASCII character: 0-9 plus 48 give '0'-'9', 10-35
            // plus 55 give 'A'-'Z', and 36-61 plus 61 give 'a'-'z'; e.g. 10 becomes 'A' and 61
            // becomes 'z'.
            int nextInt = mRandom.nextInt(62);
            if (nextInt < 10) {
                nextInt += 48;
            } else if (nextInt < 36) {
                nextInt += 55;
            } else {
                nextInt += 61;
            }
            s.append((char) nextInt);
        }
        return s.toString();
    }

}
