/*
 * Wraps the session-scoped account endpoints: creating a session, sending email or SMS codes,
 * validating an identify code and checking SMS or email codes. Each call builds a ClientResource
 * from a URL template whose ${BaseUrl} or ${NdUcFastBaseUrl} prefix selects the regular or the
 * fast service, binds ${session_id} where the path has one, adds form fields and posts. Calls that
 * act within a session first pass the resource to the session manager's interceptor, with an
 * isFast flag matching the chosen base URL. Failures are logged as warnings and rethrown as
 * NdUcSdkException through ExceptionUtil.
 */
package com.nd.uc.account.internal.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.response.auth.Session;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.DeviceInfoUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.Map;

public class SessionApiRepository {
    private static final String TAG = SessionApiRepository.class.getSimpleName();

    public SessionApiRepository() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Posts this device's UC device id to the regular service's sessions endpoint and returns the
     * parsed Session. It catches any Exception, not only ResourceException, so errors raised while
     * reading the reply are converted as well.
     */
    public Session getSession() throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/sessions");
        cr.addField("device_id", DeviceInfoUtil.getUcDeviceId());
        try {
            return cr.post(Session.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Same request as getSession, but against ${NdUcFastBaseUrl}, the base that the Fast variants
     * below also use.
     */
    public Session getFastSession() throws NdUcSdkException {
        ClientResource cr = new ClientResource("${NdUcFastBaseUrl}/sessions");
        cr.addField("device_id", DeviceInfoUtil.getUcDeviceId());
        try {
            return cr.post(Session.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public void sendEmailCode(int opType, @NonNull String email, @Nullable String identifyCode,
                              String sessionId) throws NdUcSdkException {
        // 1. Initialize api resource
        ClientResource cr = new ClientResource("${BaseUrl}/sessions/${session_id}/actions/send_email_code");
        // Fills the ${session_id} path segment, so the code is sent within the given session.
        cr.bindArgument("session_id", sessionId);
        // 2. Initialize api parameters
        cr.addField("op_type", String.valueOf(opType));
        cr.addField("email", email);
        // identify_code is added only when it is neither null nor empty, so null and "" both send
        // the request without that field.
        if (!TextUtils.isEmpty(identifyCode)) cr.addField("identify_code", identifyCode);
        // 3. call api
        addSessionInterceptor(cr, true, false);
        try {
            // The reply body is ignored; returning without an exception is the only success
            // signal.
            cr.post(); // no return
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public void sendSmsCode(int opType, @NonNull String mobile, @Nullable String identifyCode,
                            String sessionId, Map<String, Object> otherParams) throws NdUcSdkException {
        // 1. Initialize api resource
        ClientResource cr = new ClientResource("${BaseUrl}/sessions/${session_id}/actions/send_sms_code");
        cr.bindArgument("session_id", sessionId);
        // 2. Initialize api parameters
        cr.addField("op_type", String.valueOf(opType));
        cr.addField("mobile", mobile);
        // country_code comes from otherParams and falls back to "+86" when the key is absent; for
        // example, an empty map sends "+86".
        cr.addField("country_code", ParamUtil.getString(otherParams, "country_code", "+86"));
        if (!TextUtils.isEmpty(identifyCode)) cr.addField("identify_code", identifyCode);
        // 3. call api
        addSessionInterceptor(cr, true, false);
        try {
            cr.post(); // no return
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public void sendSmsCodeFast(int opType, @NonNull String mobile, @Nullable String identifyCode,
                                String sessionId, Map<String, Object> otherParams) throws NdUcSdkException {
        // 1. Initialize api resource
        ClientResource cr = new ClientResource("${NdUcFastBaseUrl}/sessions/${session_id}/actions/send_sms_code");
        cr.bindArgument("session_id", sessionId);
        // 2. Initialize api parameters
        cr.addField("op_type", String.valueOf(opType));
        cr.addField("mobile", mobile);
        cr.addField("country_code", ParamUtil.getString(otherParams, "country_code", "+86"));
        if (!TextUtils.isEmpty(identifyCode)) cr.addField("identify_code", identifyCode);
        // 3. call api
        addSessionInterceptor(cr, true, true);
        try {
            cr.post(); // no return
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Posts the identify code for the session; it returns normally on success, and any
     * ResourceException reaches the caller as NdUcSdkException.
     */
    public void validIdentifyCode(@NonNull String identifyCode, String sessionId) throws NdUcSdkException {
        // 1. Initialize api resource
        ClientResource cr = new ClientResource("${BaseUrl}/sessions/${session_id}/identify_code/actions/valid");
        cr.bindArgument("session_id", sessionId);
        // 2. Initialize api parameters
        cr.addField("identify_code", identifyCode);
        // 3. call api
        addSessionInterceptor(cr, true, false);
        try {
            cr.post(); // no return
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public void validIdentifyCodeFast(@NonNull String identifyCode, String sessionId) throws NdUcSdkException {
        // 1. Initialize api resource
        ClientResource cr = new ClientResource("${NdUcFastBaseUrl}/sessions/${session_id}/identify_code/actions/valid");
        cr.bindArgument("session_id", sessionId);
        // 2. Initialize api parameters
        cr.addField("identify_code", identifyCode);
        // 3. call api
        addSessionInterceptor(cr, true, true);
        try {
            cr.post(); // no return
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Only resolves the identify-code URI for the session; no request is sent, no interceptor is
     * added and nothing is thrown, so the caller must fetch the URI itself.
     */
    public String getIdentifyCodeUri(String sessionId) {
        // 1. Initialize api resource
        ClientResource cr = new ClientResource("${BaseUrl}/sessions/${session_id}/identify_code");
        cr.bindArgument("session_id", sessionId);
        return cr.getURI();
    }

    /**
     * Fast-service counterpart of getIdentifyCodeUri, resolved against ${NdUcFastBaseUrl}.
     */
    public String getIdentifyCodeUriFast(String sessionId) {
        // 1. Initialize api resource
        ClientResource cr = new ClientResource("${NdUcFastBaseUrl}/sessions/${session_id}/identify_code");
        cr.bindArgument("session_id", sessionId);
        return cr.getURI();
    }

    /**
     * The path has no ${session_id}, so no session is bound, but the session interceptor is still
     * added before posting.
     */
    public void checkSmsCode(@NonNull String mobile, @NonNull String smsCode, int opType,
                             Map<String, Object> otherParams) throws NdUcSdkException {
        // 1. Initialize api resource
        ClientResource cr = new ClientResource("${BaseUrl}/mobile/actions/check_sms_code");
        // 2. Initialize api parameters
        cr.addField("mobile", mobile);
        cr.addField("sms_code", smsCode);
        cr.addField("op_type", String.valueOf(opType));
        cr.addField("country_code", ParamUtil.getString(otherParams, "country_code", "+86"));
        // "" + boolean sends the literal string "true" or "false"; the value defaults to "false"
        // when otherParams lacks is_delete.
        cr.addField("is_delete", "" + ParamUtil.getBoolean(otherParams, "is_delete", false)); // 是否删除
        // 3. call api
        addSessionInterceptor(cr, true, false);
        try {
            cr.post(); // no return
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Email counterpart of checkSmsCode; it sends the same op_type and is_delete fields but no
     * country_code.
     */
    public void checkEmailCode(@NonNull String email, @NonNull String emailCode, int opType,
                               Map<String, Object> otherParams) throws NdUcSdkException {
        // 1. Initialize api resource
        ClientResource cr = new ClientResource("${BaseUrl}/email/actions/check_email_code");
        // 2. Initialize api parameters
        cr.addField("email", email);
        cr.addField("email_code", emailCode);
        cr.addField("op_type", String.valueOf(opType));
        cr.addField("is_delete", "" + ParamUtil.getBoolean(otherParams, "is_delete", false)); // 是否删除
        // 3. call api
        addSessionInterceptor(cr, true, false);
        try {
            cr.post(); // no return
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * Delegates to the session manager from the NdUcDagger component, passing resendRequest and
     * isFast through unchanged.
     */
    private void addSessionInterceptor(ClientResource cr, boolean resendRequest, boolean isFast) {
        NdUcDagger.instance.getNdUcCmp().getSessionManager().addSessionInterceptorToClientResource(cr, resendRequest, isFast);
    }
}
