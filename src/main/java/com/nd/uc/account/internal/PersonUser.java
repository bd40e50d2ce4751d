/*
 * Implements the current-user operations for a person account by delegating each call to an
 * injected PersonUserApiRepository, with the id from getCurrentUserId() as the first argument.
 * Injection finishes inside the constructor, before any method can run. Every method except
 * getAccountType and getAvatarUrl goes through that repository. Results come back as new
 * ArrayLists of the public bean types or, for the profile, as a CurrentUserInfoInternal filled
 * field by field from the repository's PersonAccountInternal. A password change also pushes the
 * returned login data to the authentication manager, and a profile edit is followed by a forced
 * re-read.
 */
package com.nd.uc.account.internal;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.NodePath;
import com.nd.uc.account.bean.ThirdAccount;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.internal.bean.entity.CurrentUserInfoInternal;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.bean.response.org.ResponseNodePathList;
import com.nd.uc.account.internal.bean.response.person.PersonAccountInternal;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerPersonUserCmp;
import com.nd.uc.account.internal.net.PersonUserApiRepository;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 当前人类型用户
 */
public class PersonUser extends CurrentUser {

    /**
     * Assigned during construction through PersonUser_MembersInjector. It is package-private
     * because Dagger field injection cannot write a private field.
     */
    @Inject
    PersonUserApiRepository mPersonUserApiRepository;

    public PersonUser(long accountId) {
        super(accountId);
        // Builds a per-instance Dagger component on the shared ApiRepositoryCmp and injects into
        // this object, so mPersonUserApiRepository is set before the constructor returns.
        DaggerPersonUserCmp.builder()
                .apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp())
                .build()
                .inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getAccountType() {
        // Fixed type tag for this CurrentUser subtype, returned without any network call.
        return "person";
    }

    @Override
    @NonNull
    @WorkerThread
    public CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException {
        // Delegates with no extra params; the overload then asks ParamUtil for force_net and
        // allow_degrade with false as the given fallback.
        return getCurrentUserInfo(null);
    }

    @Override
    @NonNull
    public CurrentUserInfo getCurrentUserInfo(Map<String, Object> otherParams) throws NdUcSdkException {
        // Reads force_net and allow_degrade from otherParams, each with false as the fallback
        // passed to ParamUtil, and forwards both with the account id. The returned
        // PersonAccountInternal is wrapped whole in the result and also copied field by field
        // below.
        PersonAccountInternal userInfo = mPersonUserApiRepository.
                getCurrentUserInfo(getCurrentUserId(),
                        ParamUtil.getBoolean(otherParams, "force_net", false),
                        ParamUtil.getBoolean(otherParams, "allow_degrade", false));
        CurrentUserInfoInternal<PersonAccountInternal> currentUserInfoInternal = new CurrentUserInfoInternal<>(userInfo);
        // The user id comes from the repository's account id, not from getCurrentUserId(), so the
        // result reflects what the repository returned.
        currentUserInfoInternal.setCurrentUserId(userInfo.getAccountId());
        currentUserInfoInternal.setEmail(userInfo.getEmail());
        currentUserInfoInternal.setEmailStatus(userInfo.getEmailStatus());
        String mobile = userInfo.getMobile();
        currentUserInfoInternal.setMobile(mobile);
        // Mobile status is derived, not copied. TextUtils.isEmpty treats null and "" alike, so
        // either gives 0, while any non-empty value such as "123" gives 1.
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
        currentUserInfoInternal.setExtInfo(userInfo.getExtInfo());
        currentUserInfoInternal.setIsRealNameAuthen(userInfo.getIsRealNameAuthen());
        return currentUserInfoInternal;
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) throws NdUcSdkException {
        // The password change returns a LoginResponse, which is handed to the authentication
        // manager's updateCurrentUser. If updatePassword throws NdUcSdkException,
        // updateCurrentUser is never reached.
        LoginResponse loginResponse = mPersonUserApiRepository.updatePassword(getCurrentUserId(),
                oldPassword, newPassword);
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateCurrentUser(loginResponse);
    }

    @Override
    public void updateNickName(String nickName) throws NdUcSdkException {
        // Sends a one-entry map keyed nick_name to the repository's updateNickName.
        Map<String, Object> param = new HashMap<>();
        param.put("nick_name", nickName);
        mPersonUserApiRepository.updateNickName(getCurrentUserId(), param);
    }

    @Override
    public void updateUserName(String userName) throws NdUcSdkException {
        // Uses the same repository call as updateNickName; only the map key, user_name, differs.
        Map<String, Object> param = new HashMap<>();
        param.put("user_name", userName);
        mPersonUserApiRepository.updateNickName(getCurrentUserId(), param);
    }

    @Override
    public void sendSmsCodeToMobile(String identifyCode) throws NdUcSdkException {
        // Uses a fixed opType of 5; the three-argument overload lets the caller choose opType
        // instead.
        mPersonUserApiRepository.sendSmsCodeToMobile(getCurrentUserId(), identifyCode, 5);
    }

    @Override
    public void sendSmsCodeToMobile(String identifyCode, int opType, Map<String, Object> otherParams) throws NdUcSdkException {
        mPersonUserApiRepository.sendSmsCodeToMobile(getCurrentUserId(), identifyCode, opType);
    }

    @Override
    public void checkMobile(String smsCode) throws NdUcSdkException {
        // Checks the SMS code with the same fixed opType 5 as the single-argument
        // sendSmsCodeToMobile; validMobile is the variant with a caller-chosen opType.
        mPersonUserApiRepository.checkMobile(getCurrentUserId(), smsCode, 5);
    }

    @Override
    public void validMobile(String smsCode, int opType, Map<String, Object> otherParams) throws NdUcSdkException {
        mPersonUserApiRepository.checkMobile(getCurrentUserId(), smsCode, opType);
    }

    @Override
    public void updateMobile(String newMobile, String smsCode, String countryCode, String newPassword) throws NdUcSdkException {
        mPersonUserApiRepository.updateMobile(getCurrentUserId(), newMobile, smsCode, countryCode, newPassword);
    }

    @Override
    public void unbindEmail() throws NdUcSdkException {
        mPersonUserApiRepository.unbindEmail(getCurrentUserId());
    }

    @Override
    public void updateEmail(int emailVerificationMode, String emailCode, String newEmail, Map<String, Object> otherParams) throws NdUcSdkException {
        mPersonUserApiRepository.updateEmail(getCurrentUserId(), emailVerificationMode, emailCode, newEmail, otherParams);
    }

    @Override
    public void bindThirdAccount(String openId, String appId, String sourcePlat, String thirdAccessToken) throws NdUcSdkException {
        mPersonUserApiRepository.bindThirdAccount(getCurrentUserId(), openId, appId, sourcePlat, thirdAccessToken);
    }

    @Override
    public void bindThirdAccount(String appId, String sourcePlat, String code) throws NdUcSdkException {
        mPersonUserApiRepository.bindThirdAccount(getCurrentUserId(), appId, sourcePlat, code);
    }

    @Override
    public void unbindThirdAccount(String openId, String appId, String sourcePlat) throws NdUcSdkException {
        mPersonUserApiRepository.unbindThirdAccount(getCurrentUserId(), openId, appId, sourcePlat);
    }

    @Override
    public List<ThirdAccount> getBoundThirdAccounts() throws NdUcSdkException {
        // Copies the repository's list into a new ArrayList typed to the public ThirdAccount bean.
        // The ArrayList constructor throws NullPointerException if it is given null.
        return new ArrayList<>(mPersonUserApiRepository.getBoundThirdAccounts(getCurrentUserId()));
    }

    @Override
    public List<NodePath> getNodePaths() throws NdUcSdkException {
        // Starts from an empty list, so a null response or an empty getItems() gives an empty
        // result instead of an exception. Items are added only when both checks pass.
        List<NodePath> result = new ArrayList<>();
        ResponseNodePathList nodePaths = mPersonUserApiRepository.getNodePaths(getCurrentUserId());
        if (nodePaths != null && !CollectionsUtil.isEmpty(nodePaths.getItems())) {
            result.addAll(nodePaths.getItems());
        }
        return result;
    }

    @Override
    public String getAvatarUrl(int size) {
        // Built locally without a network call: the configured base URL, then the account's avatar
        // path and query. For base B, account 42 and width w, the result is
        // B/person_accounts/42/avatar_url?size=S&ext=E. Here S is the size
        // Utils.getSizeFromWidth(w) gives and E is Utils.ext().
        String baseUrl = NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl();
        return baseUrl + "/person_accounts/" + getCurrentUserId() + "/avatar_url?" + "size="
                + Utils.getSizeFromWidth(size).getSize() + "&ext=" + Utils.ext();
    }

    @Override
    public List<User> getAssociateUsers(int offset, int limit, Map<String, Object> otherParams) throws NdUcSdkException {
        // Offset, limit and otherParams are passed through unchanged for paging, and the page is
        // copied into a new list of the public User type.
        return new ArrayList<>(mPersonUserApiRepository.getAssociateUsers(getCurrentUserId(), offset, limit, otherParams));
    }

    @Override
    public List<ApplicationItem> getApplicationItems(int applyStatus, int offset, int limit) throws NdUcSdkException {
        // Filters by applyStatus and pages by offset and limit; the result is copied into a new
        // list like the other getters.
        return new ArrayList<>(mPersonUserApiRepository.getApplicationItems(getCurrentUserId(), applyStatus, offset, limit));
    }

    @Override
    public List<ApplicationItem> getApplicationItems(List<String> ids) throws NdUcSdkException {
        // Fetches by explicit application ids instead of by status and page.
        return new ArrayList<>(mPersonUserApiRepository.getApplicationItems(getCurrentUserId(), ids));
    }

    @Override
    public void cancelApplication(String applicationId) throws NdUcSdkException {
        mPersonUserApiRepository.cancelApplication(getCurrentUserId(), applicationId);
    }

    @Override
    public void updateUserInfo(Map<String, Object> params) throws NdUcSdkException {
        // Order matters here. After the update succeeds, the profile is re-read with true in the
        // force_net position used by getCurrentUserInfo and false for allow_degrade, and the
        // result is dropped. If the update throws, no re-read happens.
        mPersonUserApiRepository.updateUserInfo(getCurrentUserId(), params);
        mPersonUserApiRepository.getCurrentUserInfo(getCurrentUserId(), true, false);
    }

    @Override
    public Guardian getGuardian() throws NdUcSdkException {
        return mPersonUserApiRepository.getGuardian(getCurrentUserId());
    }

    @Override
    public void updateGuardian(int isAdult, int ageGroup, String guardianMobile, String guardianEmail, String verifyCode, Map<String, Object> otherParams) throws NdUcSdkException {
        mPersonUserApiRepository.updateGuardian(getCurrentUserId(), isAdult, ageGroup, guardianMobile, guardianEmail, verifyCode);
    }

    @Override
    public void bindGuardian(int isAdult, int ageGroup, String guardianMobile, String guardianEmail, String verifyCode, Map<String, Object> otherParams) throws NdUcSdkException {
        mPersonUserApiRepository.bindGuardian(getCurrentUserId(), isAdult, ageGroup, guardianMobile, guardianEmail, verifyCode);
    }

    @Override
    public void copyGuardian(long id) throws NdUcSdkException {
        mPersonUserApiRepository.copyGuardian(getCurrentUserId(), id);
    }

    @Override
    public void unbindGuardian(int isAdult) throws NdUcSdkException {
        mPersonUserApiRepository.unbindGuardian(getCurrentUserId(), isAdult);
    }

    @Override
    public List<Guardian> getAssociateUsersGuardian(int offset, int limit) throws NdUcSdkException {
        // Reads through the repository's getPersonUserGuardian and copies the page into a new list
        // of Guardian.
        return new ArrayList<>(mPersonUserApiRepository.getPersonUserGuardian(getCurrentUserId(), offset, limit));
    }
}
