/*
 * Exposes the account SDK to JavaScript under the module name returned by getEntryName, with each
 * asynchronous JS method reporting back through INativeContext success or fail. Each method first
 * picks a logged-in session from NdUc's authentication manager and checks its arguments. It then
 * calls the SDK and sends the result as a string. Failures are sent as JSON objects holding a code
 * and a message, built by getErrorMessage. Token requests accept org, person or guest sessions,
 * while user lookups need the org session and account lookups need the matching person session.
 */
package com.nd.sdp.uc.nduc.js;

import android.os.SystemClock;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.MacToken;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供 UserCenter 的Js接口
 */
public class NdUcJsInterface implements IJsModule{

    private static final String TAG = NdUcJsInterface.class.getSimpleName();

    /**
     * Entry name the JS side uses to reach this module.
     */
    private static final String MODULE_NAME = "sdp.uc1.1";

    /**
     * Codes placed in the code field of failure objects.
     */
    private static String ERROR_CODE_PARAM_ERROR = "UCSDK/REQUIRE_ARGUMENT"; // 用户参数错误时
    private static String ERROR_CODE_NOT_LOGIN = "UCSDK/NOT_LOGIN"; // 用户未登录时
    private static String ERROR_CODE_SDK_INTERVAL_ERROR = "UCSDK/SDK_INTERVAL_ERROR"; // sdk内部错误时


    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * 获取UC的MACToken
     * @param nativeContext
     * @param args
     * [in]
     *      type {String } 账户类型
     */
    @JsMethod(sync = false)
    public void getToken(INativeContext nativeContext, JSONObject args) {

        // optString returns an empty string for a missing type, which matches none of the named
        // types and so takes the org, person, guest fallback.
        String type = null;
        if(args!=null){
            // 不指定类型时，默认优先取组织账户
            type = args.optString("type");
        }

        // 看指定type账户是否登录
        ICurrentUser currentUser = getCurrentUserByType(type);
        // Not-login is reported when the requested type has no session, even if another account
        // type is logged in.
        if(currentUser==null) {
            nativeContext.fail(getNotLoginErrorMessage());
        }else {
            try {
                String token = getMacTokenInfo(currentUser);
                nativeContext.success(token);
            } catch (IOException e) {
                e.printStackTrace();
                nativeContext.fail(getSdkIntervalErrorMessage());
            }
        }

    }

    /**
     * Returns the session of the named type, or null if that type is not logged in. With no
     * recognized type it prefers org, then person, then guest, and returns null when none is
     * logged in.
     */
    private ICurrentUser getCurrentUserByType(String type) {

        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        ICurrentUser guestUser = NdUc.getIAuthenticationManager().getGuestUser();

        ICurrentUser currentUser=null;
        if(TextUtils.equals(type,"org")){
            currentUser=orgUser;
        }else if(TextUtils.equals(type,"person")){
            currentUser=personUser;
        }else if(TextUtils.equals(type,"guest")){
            currentUser=guestUser;
        }else {
            if(orgUser!=null){
                currentUser=orgUser;
            }else if(personUser!=null){
                currentUser=personUser;
            }else if(guestUser!=null){
                currentUser=guestUser;
            }
        }
        return currentUser;
    }

    /**
     * Serializes the session's token to a JSON string. account_id holds the current user id only
     * for person accounts and user_id only for org accounts; each is 0 otherwise, so a guest gets
     * 0 for both.
     */
    private String getMacTokenInfo(ICurrentUser currentUser) throws IOException {
        assert currentUser!=null;

        MacToken macToken = currentUser.getMacToken();
        assert macToken != null;

        Map<String, Object> map = new HashMap();
        map.put("account_type", currentUser.getAccountType());
        map.put("account_id", TextUtils.equals(currentUser.getAccountType(), "person") ?
                currentUser.getCurrentUserId() : 0);
        map.put("user_id", TextUtils.equals(currentUser.getAccountType(), "org") ?
                currentUser.getCurrentUserId() : 0);
        map.put("access_token", macToken.getAccessToken());
        map.put("refresh_token", macToken.getRefreshToken());
        map.put("mac_algorithm", macToken.getMacAlgorithm());
        map.put("mac_key", macToken.getMacKey());
        map.put("source_token_account_type", macToken.getSourceTokenAccountType());
        map.put("expires_at", CommonUtils.getServiceFormatData(macToken.getExpireAt()));
        // server_time estimates the current server time as the token's server time plus
        // elapsedRealtime minus the client login time, e.g. 1,000,000 + 80,000 - 20,000 =
        // 1,060,000. elapsedRealtime is monotonic, so changes to the device wall clock do not
        // shift it.
        map.put("server_time", CommonUtils.getServiceFormatData(macToken.getServiceTime()
                + SystemClock.elapsedRealtime() - currentUser.getClientLoginTime()));

        return JsonUtils.map2jsonStr(map);

    }

    /**
     * 获取userCenter的user信息
     * @param nativeContext
     * @param args
     * [in]
     *      userId {long } 要获取的userId
     *      force {boolean } 是否强制从网络获取
     * [out]
     *      User.toString()
     */
    @JsMethod(sync = false)
    public void getUserInfo(INativeContext nativeContext, JSONObject args){

        if(args ==null){
            Logger.w(TAG,"param is null");
            nativeContext.fail(getParamErrorMessage());
            return;
        }

        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        // Lookups go through the org manager, so an org session is required even though the caller
        // supplies userId.
        if(orgUser==null){
            Logger.w(TAG,"org user don't login");
            nativeContext.fail(getNotLoginErrorMessage());
            return;
        }

        // optLong falls back to 0, so a missing or non-numeric userId fails as a parameter error,
        // just like a negative one.
        long userId = args.optLong("userId",0);
        if(userId <=0){
            nativeContext.fail(getParamErrorMessage());
            return;
        }
        // force maps to withForceNet and is false when absent.
        boolean isForce = args.optBoolean("force",false);
        try {
            User userInfo = NdUc.getIOrgManager().getUserInfo(userId,
                    OtherParamsBuilder.create().withForceNet(isForce).build());

            nativeContext.success(userInfo.toString());
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            // SDK failures pass the SDK's own error code and message through to the JS caller.
            nativeContext.fail(getErrorMessage(e.getErrorCode(),e.getMessage()));
        }
    }

    /**
     * 获取个人账户信息
     * @param nativeContext
     * @param args
     * [in]
     *      accountId {long } 要获取的 person account Id
     *      force {boolean } 是否强制从网络获取
     * [out]
     *      CurrentUserInfo.toString()
     */
    @JsMethod(sync = false)
    public void getPersonAccountInfo(INativeContext nativeContext, JSONObject args){
        if(args==null){
            Logger.w(TAG,"param is null");
            nativeContext.fail(getParamErrorMessage());
            return;
        }

        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        if(personUser==null){
            Logger.w(TAG,"person user don't login");
            nativeContext.fail(getNotLoginErrorMessage());
            return;
        }

        long accountId = args.optLong("accountId",0);

        // 不允许传递参数错误
        if(accountId<=0 || accountId!=personUser.getCurrentUserId()){
            nativeContext.fail(getParamErrorMessage());
            return;
        }

        boolean isForce = args.optBoolean("force",false);
        try {
            // The info is read from the person session itself, so accountId serves only as the
            // check above.
            CurrentUserInfo currentUserInfo = personUser.getCurrentUserInfo(
                    OtherParamsBuilder.create().withForceNet(isForce).build());
            nativeContext.success(currentUserInfo.toString());
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            nativeContext.fail(getErrorMessage(e.getErrorCode(),e.getMessage()));
        }
    }

    /**
     * Builds the failure payload. A JSONException is only printed, and a null message leaves the
     * message key out because JSONObject.put removes a key mapped to null.
     */
    private JSONObject getErrorMessage(String code,String message){
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private JSONObject getNotLoginErrorMessage() {
        return getErrorMessage(ERROR_CODE_NOT_LOGIN, "user not login!");
    }

    private JSONObject getParamErrorMessage(){
        return getErrorMessage(ERROR_CODE_PARAM_ERROR, "param error!");
    }

    private JSONObject getSdkIntervalErrorMessage() {
        return getErrorMessage(ERROR_CODE_SDK_INTERVAL_ERROR, "sdk interval error!");
    }

}
