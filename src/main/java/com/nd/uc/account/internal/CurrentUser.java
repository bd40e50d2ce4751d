/*
 * Keeps the signed-in user's id, MAC token and client login time, and turns them into signed
 * credentials and an estimate of server time. generateUCKey and getLoginToken both get MAC
 * signature content from the HttpSecurityHelper held by NdUcDagger, passing this user as the last
 * argument, then encode it: one as a Base64 header string, the other as DES-encrypted JSON.
 * getServiceTime adds the time elapsed since client login to the token's service time, so
 * setMacToken and setClientLoginTime must both be called before it. Most other interface methods
 * throw NdUcSdkException with "NDUC/NONSUPPORT_METHOD_ERROR" unless a subclass overrides them.
 */
package com.nd.uc.account.internal;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.NodePath;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.ThirdAccount;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.bean.entity.MacContent;
import com.nd.uc.account.internal.bean.entity.MacTokenInternal;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CurrentUser implements ICurrentUser {

    /**
     * Null until setMacToken is called; getLoginToken reads its access token and getServiceTime
     * reads its service time, so both throw NullPointerException while it is unset.
     */
    protected MacTokenInternal mMacToken;
    /**
     * Fixed at construction; returned by getCurrentUserId and added as "user_id" to the payload in
     * getLoginToken.
     */
    protected long mId;
    /**
     * Must be in the SystemClock.elapsedRealtime timebase, because getServiceTime subtracts it
     * from that clock; stays 0 until setClientLoginTime is called.
     */
    protected long mClientLoginTIme;

    /**
     * Only the id is set here; the token and login time must be supplied later through their
     * setters.
     */
    public CurrentUser(long id) {
        mId = id;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getCurrentUserId() {
        return mId;
    }

    public void setMacToken(MacTokenInternal macToken) {
        this.mMacToken = macToken;
    }

    @Override
    public MacTokenInternal getMacToken() {
        return mMacToken;
    }


    @Override
    public long getClientLoginTime() {
        return mClientLoginTIme;
    }

    /**
     * Pass the SystemClock.elapsedRealtime value taken when the token's service time was received,
     * so that getServiceTime measures the interval since then.
     */
    public void setClientLoginTime(long time) {
        mClientLoginTIme = time;
    }

    @Override
    public String generateUCKey() {
        String sessionUrl = "${BaseUrl}/";
        ClientResource cr = new ClientResource(sessionUrl);
        IRequestDelegate delegate = new RequestDelegateImpl(cr, 0);

        // Host and URI come from the same delegate that is later written into the header, so the
        // signed values and the request_uri and host fields match.
        MacContent macContent = NdUcDagger.instance.getCommonCmp().getHttpSecurityHelper().getMacContent(delegate.getHost()
                , delegate.getURI(), "GET", null, this);
        String accessToken = macContent.getAccessToken();
        // For example, an access token "t" yields text beginning Authorization: MAC
        // id="t",nonce="...", followed by mac, request_uri and host in that order.
        String base64Str = String.format("Authorization: MAC id=\"%s\",nonce=\"%s\",mac=\"%s\","
                        + "request_uri=\"%s\",host=\"%s\"", accessToken, macContent.getNonce(),
                macContent.getMac(), delegate.getURI(), delegate.getHost());

        // NO_WRAP keeps the encoded result on one line with no trailing newline; getBytes uses the
        // platform default charset.
        return Base64.encodeToString(base64Str.getBytes(), Base64.NO_WRAP);
    }

    /*
        * 解绑第三方账号
        */
    @Override
    public void unbindThirdAccount(String openId, String appId, String sourcePlat) throws NdUcSdkException {

        // Like the similar methods below, this always throws the unsupported-method code unless a
        // subclass overrides it.
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    /**
     * 获取部门层级列表
     */
    @Override
    public List<NodePath> getNodePaths() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    /**
     * 获取登录Token
     */
    @Override
    public String getLoginToken() throws NdUcSdkException {

        // The helper is looked up on each call instead of being cached in a field.
        HttpSecurityHelper mMacHelper = NdUcDagger.instance.getCommonCmp().getHttpSecurityHelper();

        // Requires setMacToken to have been called first; otherwise this line throws
        // NullPointerException.
        String accessToken = mMacToken.getAccessToken();
        // The access token is placed in the path, so a token "abc" gives
        // "${BaseUrl}/tokens/abc/actions/clone".
        String sessionUrl = "${BaseUrl}/" + "tokens/" + accessToken + "/actions/clone";
        ClientResource cr = new ClientResource(sessionUrl);
        IRequestDelegate delegate = new RequestDelegateImpl(cr, 1);

        // Signed as a POST with null in the body argument, unlike generateUCKey, which signs a GET
        // on the base URL.
        MacContent mac = mMacHelper.getMacContent(delegate.getHost()
                , delegate.getURI()
                , "POST"
                , null
                , this);

        try {
            // The MacContent is serialized with JsonUtil and parsed back into a JSONObject so that
            // an extra field can be added before encryption.
            JSONObject jsonObject = new JSONObject(JsonUtil.obj2json(mac));
            jsonObject.put("user_id", getCurrentUserId());
            // The JSON text, now carrying user_id, is encrypted with SecurityUtil.desEncrypt and
            // returned as the token.
            return SecurityUtil.desEncrypt(jsonObject.toString());
        } catch (Exception e) {
            // Any failure in serialization, JSON handling or encryption is wrapped, so callers
            // only see NdUcSdkException.
            throw new NdUcSdkException(e);
        }

    }

    /**
     * 是否初始密码
     */
    @Override
    public boolean isInitialPassword() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    /**
     * 重设初始密码
     */
    @Override
    public void resetInitialPassword(String initialPassword) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    /**
     * 获取已关联的用户
     */
    @Override
    public List<User> getAssociateUsers(int offset, int limit,Map<String, Object> otherParams) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    /**
     * 获取关联列表
     */
    @Override
    public List<ApplicationItem> getApplicationItems(int applyStatus, int offset, int limit) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @NonNull
    @Override
    public CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }


    @NonNull
    @Override
    public CurrentUserInfo getCurrentUserInfo(Map<String, Object> otherParams) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @NonNull
    @Override
    public CurrentUserInfo getCurrentUserInfoDegrade(Map<String, Object> otherParams) throws NdUcSdkException {
        // A null map is replaced with a new one so that the flag below can always be set.
        if (otherParams == null) {
            otherParams = new HashMap<>();
        }
        // When the caller passes a map, this writes into that map, so the caller's map also gains
        // allow_degrade=true.
        otherParams.put("allow_degrade", true);

        // In this class the overload throws unless a subclass overrides it, so the result depends
        // entirely on that override.
        return getCurrentUserInfo(otherParams);
    }

    @Override
    public PersonAccount getPersonAccountWithOrgUser() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }


    @Override
    public void updatePassword(String oldPassword, String newPassword) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updateNickName(String nickName) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updateUserName(String userName) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void sendSmsCodeToMobile(String identifyCode) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void sendSmsCodeToMobile(String identifyCode, int opType, Map<String, Object> otherParams) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void checkMobile(String smsCode) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void validMobile(String smsCode, int opType, Map<String, Object> otherParams) throws NdUcSdkException{
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updateMobile(String newMobile, String smsCode, String countryCode, String newPassword) throws NdUcSdkException{
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void unbindEmail() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updateEmail(int emailVerificationMode, String emailCode, String newEmail, Map<String, Object> otherParams)
            throws NdUcSdkException{
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void bindThirdAccount(String openId, String appId, String sourcePlat, String thirdAccessToken) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void bindThirdAccount(String appId, String sourcePlat, String code) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public List<ThirdAccount> getBoundThirdAccounts() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public List<ApplicationItem> getApplicationItems(List<String> ids) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void cancelApplication(String applicationId) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public String getAvatarUrl(int size) {
        // Returns an empty string for any size instead of throwing like the other unsupported
        // methods.
        return "";
    }

    @Override
    public void updateUserInfo(Map<String, Object> params) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public long getServiceTime() {
        // If the token's service time is 5000, login was recorded at elapsed time 2000 and the
        // clock now reads 2500, the result is 5000 + 2500 − 2000 = 5500.
        return getMacToken().getServiceTime() + SystemClock.elapsedRealtime() - getClientLoginTime();
    }

    @Override
    public Guardian getGuardian() throws NdUcSdkException{
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void checkGuardian() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void updateGuardian(int isAdult, int ageGroup, String guardianMobile, String guardianEmail, String verifyCode, Map<String, Object> otherParams)
            throws NdUcSdkException{
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void bindGuardian(int isAdult, int ageGroup, String guardianMobile, String guardianEmail, String verifyCode, Map<String, Object> otherParams) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void copyGuardian(long id) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public List<Guardian> getAssociateUsersGuardian(int offset, int limit) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public Guardian getAccountGuardian() throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    @Override
    public void authRealNameByMobile(String mobile, String countryCode, String smsCode, Map<String, Object> otherParams) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }

    /**
     * Throws the same unsupported-method code whatever isAdult value is given.
     */
    @Override
    public void unbindGuardian(int isAdult) throws NdUcSdkException {
        throw new NdUcSdkException("NDUC/NONSUPPORT_METHOD_ERROR");
    }
}
