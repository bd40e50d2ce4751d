/*
 * Implements the account operations of IAccountManager by delegating each call to an
 * AccountApiRepository obtained from the NdUcDagger component at construction. Arguments are
 * passed through unchanged, so request building and network access happen in the repository, and
 * any NdUcSdkException it throws propagates to the caller. Among the methods, only
 * getAccountPublicInfosByLoginCredentials adds logic of its own: it turns an empty result into
 * null and copies the entries into a list of the public type.
 */
package com.nd.uc.account.internal;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.AccountRelation;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.IAccountManager;
import com.nd.uc.account.internal.bean.entity.AccountPublicInfos;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.uc.account.internal.util.CollectionsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 账号管理模块
 */
public class AccountManager implements IAccountManager {
    /**
     * Shared by every method and set once in the constructor. There is no null check, so each call
     * depends on the component having supplied a repository.
     */
    private AccountApiRepository mAccountApiRepository;

    /**
     * Construction reads NdUcDagger.instance, so the dependency component has to be set up before
     * any AccountManager is created.
     */
    public AccountManager() {
        mAccountApiRepository = NdUcDagger.instance.getApiRepositoryCmp().getAccountApiRepository();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 通过手机号重置密码
     *
     * @param mobile   手机号
     * @param smsCode  手机验证码
     * @param password 新密码
     */
    @Override
    public void resetPasswordByMobile(@NonNull String mobile, @NonNull String smsCode, @NonNull String password, Map<String, Object> otherParams) throws NdUcSdkException {
        mAccountApiRepository.resetPasswordByMobile(mobile, smsCode, password, otherParams);
    }

    /**
     * 发送重置邮件
     */
    @Override
    public void sendResetEmail(@NonNull String email, @NonNull int cipherStrength, Map<String, Object> otherParams) throws NdUcSdkException {
        // cipherStrength is forwarded as given, and no range is checked here.
        mAccountApiRepository.sendResetEmail(email, cipherStrength, otherParams);
    }

    /**
     * 通过邮箱重置密码
     *
     * @param email     邮箱地址
     * @param emailCode 邮箱验证码
     * @param password  新密码
     */
    @Override
    public void resetPasswordByEmail(@NonNull String email, @NonNull String emailCode, @NonNull String password) throws NdUcSdkException {
        // Unlike the mobile variant, this method takes no otherParams map, so the repository
        // receives only these three values.
        mAccountApiRepository.resetPasswordByEmail(email, emailCode, password);
    }


    /**
     * 通过登录名获取用户的公共账号信息。公共账号信息包括：账号ID、名称、头像。
     *
     * @param loginCredentialList 登录名集合
     * @return 用户账号信息集合。账号对象顺序与传入的登录名顺序相同
     */
    @Override
    public List<AccountPublicInfo> getAccountPublicInfosByLoginCredentials(List<String> loginCredentialList) throws NdUcSdkException {
        List<AccountPublicInfos.AccountPublicInfoInternal> result = mAccountApiRepository.getAccountPublicInfosByLoginCredentials(loginCredentialList);
        // When CollectionsUtil reports the result empty, the caller gets null rather than an empty
        // list. Otherwise the internal entries are copied into a new ArrayList typed as
        // AccountPublicInfo; for example, two entries returned for two login names give a
        // two-element list in the same order.
        return CollectionsUtil.isEmpty(result) ? null : new ArrayList<>(result);
    }


    /**
     * 获取账号公共资料
     */
    @Override
    public AccountPublicInfo getAccountPublicInfoByLoginCredential(String loginCredential, Map<String, Object> otherParams) throws NdUcSdkException {
        return mAccountApiRepository.getAccountPublicInfoByLoginCredential(loginCredential, otherParams);
    }

    @Override
    public long getAccountSuspendedTime(String loginCredential) throws NdUcSdkException {
        return mAccountApiRepository.getAccountSuspendedTime(loginCredential);
    }

    /**
     * 通过手机号及手机号验证码重置组织账号密码
     *
     * @param orgUserCode 组织用户编码
     * @param orgCode     组织编码
     * @param mobile      手机号
     * @param smsCode     手机验证码
     * @param newPassword 新密码
     */
    @Override
    public void resetOrgAccountPasswordByMobile(String orgUserCode, String orgCode, String mobile, String smsCode, String newPassword, Map<String, Object> otherParams) throws NdUcSdkException {
        mAccountApiRepository.resetOrgAccountPasswordByMobile(orgUserCode, orgCode, mobile, smsCode, newPassword, otherParams);
    }

    /**
     * 通过邮箱及邮箱验证码重置组织账号密码
     *
     * @param orgUserCode 组织用户编码
     * @param orgCode     组织编码
     * @param email       绑定的的邮箱地址
     * @param emailCode   邮箱验证码
     * @param newPassword 新密码
     */
    @Override
    public void resetOrgAccountPasswordByEmail(String orgUserCode, String orgCode, String email, String emailCode, String newPassword, Map<String, Object> otherParams) throws NdUcSdkException {
        mAccountApiRepository.resetOrgAccountPasswordByEmail(orgUserCode, orgCode, email, emailCode, newPassword, otherParams);
    }

    @Override
    public boolean checkOrgUserCodeMatchMobileOrEmail(String orgUserCode, String orgCode, int checkType, String credential, Map<String, Object> otherParams) throws NdUcSdkException {
        // The repository method is named for mobile, but checkType is forwarded unchanged, so
        // whether the credential is treated as a mobile number or an email depends on that value
        // inside the repository.
        return mAccountApiRepository.checkOrgUserCodeMatchMobile(orgUserCode, orgCode, checkType, credential, otherParams);
    }

    @Override
    public User getAccountPublicInfo(String loginName, Map<String, Object> otherParams) throws NdUcSdkException {
        return mAccountApiRepository.getAccountPublicInfo(loginName, otherParams);
    }

    @Override
    public List<? extends AccountRelation> getAccountRelationList(long accountId, int offset, int limit, Map<String, Object> otherParams) throws NdUcSdkException {
        // offset and limit are forwarded for paging without validation, so a zero or negative
        // limit reaches the repository as it is.
        return mAccountApiRepository.getAccountRelationList(accountId, offset, limit, otherParams);
    }

}
