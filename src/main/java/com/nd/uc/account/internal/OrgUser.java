/*
 * Represents the signed-in user of an organization account. It routes profile, password, mobile,
 * email, guardian, real-name and third-party operations to the org user API repository or to the
 * org manager, mostly keyed by the current user id. The constructor injects the repository, so
 * every method can use it right after construction. Profile reads go through the org manager's
 * getUserInfo, and each successful read also records the organization id that getOrgId caches.
 * Password changes pass the server's login response to the authentication manager.
 */
package com.nd.uc.account.internal;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.ThirdAccount;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.internal.bean.entity.CurrentUserInfoInternal;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerOrgUserCmp;
import com.nd.uc.account.internal.net.OrgUserApiRepository;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrgUser extends CurrentUser {
    private static final String TAG = OrgUser.class.getSimpleName();
    @Inject
    OrgUserApiRepository mOrgUserApiRepository;
    /**
     * Organization id of the current user. The value -1 means it is not yet known and makes
     * getOrgId fetch it.
     */
    private long mOrgId = -1;

    public OrgUser(long translateAccountId) {
        super(translateAccountId);
        // Builds a component from the shared API repository component and injects
        // mOrgUserApiRepository into this object; the field stays null until this line runs.
        DaggerOrgUserCmp.builder().apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp()).build().inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getAccountType() {
        return "org";
    }

    @NonNull
    @Override
    @WorkerThread
    public CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException {
        // Forwards a null map; the overload reads both flags with a default of false.
        return getCurrentUserInfo(null);
    }

    @NonNull
    @Override
    public CurrentUserInfo getCurrentUserInfo(Map<String, Object> otherParams) throws NdUcSdkException {
        // Both options stay off unless the caller sets them. They are handed on unchanged to the
        // org manager's getUserInfo through OtherParamsBuilder.
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        boolean isAllowDegrade = ParamUtil.getBoolean(otherParams, "allow_degrade", false);

        return getUserInfo(isForceNet, isAllowDegrade);
    }

    /**
     * Copies the org manager's User into a CurrentUserInfoInternal field by field. When the lookup
     * returns null, the wrapper is still returned, built around null with none of the setters
     * called. Callers therefore get a non-null object whose fields are unset.
     */
    private CurrentUserInfo getUserInfo(boolean isForceNet, boolean isAllowDegrade) throws NdUcSdkException {
        User userInfo = NdUcDagger.instance.getIOrgManager().getUserInfo(getCurrentUserId(),
                OtherParamsBuilder.create().withForceNet(isForceNet).withAllowDegrade(isAllowDegrade).build());
        CurrentUserInfoInternal<User> currentUserInfoInternal = new CurrentUserInfoInternal<>(userInfo);

        if (userInfo != null) {
            // Caches the organization id as a side effect, so a later getOrgId call needs no
            // request.
            mOrgId = userInfo.getOrgId();

            currentUserInfoInternal.setCurrentUserId(userInfo.getUid());
            currentUserInfoInternal.setEmail(userInfo.getEmail());
            currentUserInfoInternal.setEmailStatus(userInfo.getEmailStatus());
            String mobile = userInfo.getMobile();
            currentUserInfoInternal.setMobile(mobile);
            // Mobile status is derived here rather than copied: a null or empty mobile gives 0 and
            // any other value gives 1, e.g. "" gives 0 and "12345" gives 1.
            currentUserInfoInternal.setMobileStatus(TextUtils.isEmpty(mobile) ? 0 : 1);
            currentUserInfoInternal.setBirthday(userInfo.getBirthday());
            currentUserInfoInternal.setCountryCode(userInfo.getCountryCode());
            currentUserInfoInternal.setGender(userInfo.getGender());
            currentUserInfoInternal.setIdCard(userInfo.getIdCard());
            currentUserInfoInternal.setNickName(userInfo.getNickName());
            currentUserInfoInternal.setNickNamePinyin(userInfo.getNickNamePinyin());
            currentUserInfoInternal.setPassport(userInfo.getPassport());
            currentUserInfoInternal.setRealName(userInfo.getRealName());
            currentUserInfoInternal.setRealNamePinyin(userInfo.getRealNamePinyin());
            currentUserInfoInternal.setRealNamePy(userInfo.getRealNamePy());

            currentUserInfoInternal.setAccountIdWithOrgUser(userInfo.getAccountId());
            currentUserInfoInternal.setOrgId(userInfo.getOrgId());
            currentUserInfoInternal.setOrgUserCode(userInfo.getOrgUserCode());
            currentUserInfoInternal.setOrgName(userInfo.getOrgName());
            currentUserInfoInternal.setExtInfo(userInfo.getExtInfo());
            currentUserInfoInternal.setExtByStandard(userInfo.getExtByStandard());
            currentUserInfoInternal.setIsRealNameAuthen(userInfo.getIsRealNameAuthen());
        }

        return currentUserInfoInternal;
    }

    /**
     * Returns the cached organization id and fetches the user only while it is still -1. The check
     * and fetch run under this object's lock, so concurrent first callers issue one request. If
     * the lookup returns null, the id stays -1 and the next call tries again.
     */
    public long getOrgId() throws NdUcSdkException {
        synchronized (this) {
            if (mOrgId == -1) {
                User userInfo = NdUcDagger.instance.getIOrgManager().getUserInfo(getCurrentUserId(), null);
                if (userInfo != null) {
                    mOrgId = userInfo.getOrgId();
                }
            }
        }

        return mOrgId;
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) throws NdUcSdkException {
        // The repository returns a login response for the changed password. The next line hands it
        // to the authentication manager, which updates the current user from it.
        LoginResponse loginResponse = mOrgUserApiRepository.updatePassword(getCurrentUserId(),
                oldPassword, newPassword);

        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateCurrentUser(loginResponse);
    }

    @Override
    public void updateNickName(String nickName) throws NdUcSdkException {
        // Sends a one-entry map keyed nick_name through the org manager's general updateUserInfo;
        // updateUserName does the same with the key user_name.
        Map<String, Object> param = new HashMap<>();
        param.put("nick_name", nickName);
        NdUc.getIOrgManager().updateUserInfo(getCurrentUserId(), param);
    }

    @Override
    public void updateUserName(String userName) throws NdUcSdkException {
        Map<String, Object> param = new HashMap<>();
        param.put("user_name", userName);
        NdUc.getIOrgManager().updateUserInfo(getCurrentUserId(), param);
    }

    @Override
    public void sendSmsCodeToMobile(String identifyCode) throws NdUcSdkException {
        // Uses operation type 5 and a null parameter map. The three-argument overload forwards the
        // user id, the identify code and the type to the repository.
        sendSmsCodeToMobile(identifyCode, 5, null);
    }

    @Override
    public void sendSmsCodeToMobile(String identifyCode, int opType
            , Map<String, Object> otherParams) throws NdUcSdkException {
        mOrgUserApiRepository.sendSmsCodeToMobile(getCurrentUserId(), identifyCode, opType);
    }

    @Override
    public void checkMobile(String smsCode) throws NdUcSdkException {
        mOrgUserApiRepository.checkMobile(getCurrentUserId(), smsCode);
    }

    @Override
    public void updateMobile(String newMobile, String smsCode, String countryCode, String newPassword)
            throws NdUcSdkException {
        mOrgUserApiRepository.updateMobile(getCurrentUserId(), newMobile, smsCode, countryCode, newPassword);
    }

    @Override
    public void unbindEmail() throws NdUcSdkException {
        mOrgUserApiRepository.unbindEmail(getCurrentUserId());
    }

    @Override
    public void updateEmail(int emailVerificationMode, String emailCode,
                            String newEmail, Map<String, Object> otherParams) throws NdUcSdkException {
        mOrgUserApiRepository.updateEmail(getCurrentUserId(), emailVerificationMode, emailCode, newEmail,
                otherParams);
    }

    @Override
    public void bindThirdAccount(String openId, String appId, String sourcePlat,
                                 String thirdAccessToken) throws NdUcSdkException {
        mOrgUserApiRepository.bindThirdAccount(getCurrentUserId(), openId, appId, sourcePlat, thirdAccessToken);
    }

    @Override
    public List<ThirdAccount> getBoundThirdAccounts() throws NdUcSdkException {
        // The caller gets its own list object, so changing it does not change the repository's
        // list; the ThirdAccount elements are shared.
        return new ArrayList<>(mOrgUserApiRepository.getBoundThirdAccounts(getCurrentUserId()));
    }

    @Override
    public String getAvatarUrl(int size) {
        // Builds the avatar URL locally, with no request: base URL, then "/users/", mId,
        // "/avatar_url?size=", the size mapped from the requested width by Utils.getSizeFromWidth,
        // and finally the ext value from Utils.ext().
        String baseUrl = NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl();
        return baseUrl + "/users/" + mId + "/avatar_url?size=" + Utils.getSizeFromWidth(size).getSize() + "&ext="
                + Utils.ext();
    }

    @Override
    public boolean isInitialPassword() throws NdUcSdkException {
        // Keyed by mId, unlike most methods here, which use getCurrentUserId().
        return mOrgUserApiRepository.isInitialPassword(mId);
    }

    @Override
    public void resetInitialPassword(String newPassword) throws NdUcSdkException {
        // As in updatePassword, the login response returned after the new password is set updates
        // the current user through the authentication manager.
        LoginResponse loginResponse = mOrgUserApiRepository.resetInitialPassword(mId, newPassword);

        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateCurrentUser(loginResponse);
    }

    @Override
    public void updateUserInfo(Map<String, Object> params) throws NdUcSdkException {
        // Passes the caller's map unchanged to the org manager, so it may carry any keys that
        // manager accepts, including the nick_name and user_name keys used above.
        NdUcDagger.instance.getIOrgManager().updateUserInfo(getCurrentUserId(), params);
    }

    @Override
    public Guardian getGuardian() throws NdUcSdkException {
        return mOrgUserApiRepository.getGuardian(getCurrentUserId());
    }

    @Override
    public void checkGuardian() throws NdUcSdkException {
        mOrgUserApiRepository.checkGuardian(getCurrentUserId());
    }

    @Override
    public void updateGuardian(int isAdult, int ageGroup, String guardianMobile, String guardianEmail, String verifyCode, Map<String, Object> otherParams) throws NdUcSdkException {
        mOrgUserApiRepository.updateGuardian(getCurrentUserId(), isAdult, ageGroup, guardianMobile, guardianEmail, verifyCode);
    }

    @Override
    public void bindGuardian(int isAdult, int ageGroup, String guardianMobile, String guardianEmail, String verifyCode, Map<String, Object> otherParams) throws NdUcSdkException {
        mOrgUserApiRepository.bindGuardian(getCurrentUserId(), isAdult, ageGroup, guardianMobile, guardianEmail, verifyCode);
    }

    @Override
    public void copyGuardian(long accountId) throws NdUcSdkException {
        mOrgUserApiRepository.copyGuardian(getCurrentUserId(), accountId);
    }

    @Override
    public Guardian getAccountGuardian() throws NdUcSdkException {
        // Uses the repository's getOrgUserGuardian endpoint, while getGuardian above uses
        // getGuardian; both are keyed by the current user id.
        return mOrgUserApiRepository.getOrgUserGuardian(getCurrentUserId());
    }

    @Override
    public PersonAccount getPersonAccountWithOrgUser() throws NdUcSdkException {
        return mOrgUserApiRepository.getPersonAccountWithOrgUser(getCurrentUserId());
    }

    @Override
    public void authRealNameByMobile(String mobile, String countryCode, String smsCode, Map<String, Object> otherParams) throws NdUcSdkException {
        mOrgUserApiRepository.authRealNameByMobile(getCurrentUserId(), mobile, countryCode, smsCode);
    }
}
