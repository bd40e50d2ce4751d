/*
 * Mutable holder of the signed-in user's profile that implements CurrentUserInfo. It is built
 * around a source entity of type T, each value is filled in through a setter, and callers read the
 * values back through the interface getters. Nothing here parses or validates input: every setter
 * stores its argument as given, and every getter returns the stored field unchanged. The string
 * form comes from the wrapped entity rather than from the stored values, so the two can differ
 * once a setter is called with data not taken from that entity.
 */
package com.nd.uc.account.internal.bean.entity;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.CurrentUserInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CurrentUserInfoInternal<T> implements CurrentUserInfo{

    /**
     * Source object kept only for toString. No getter reads from it, so values changed through
     * setters never show up in it.
     */
    private T mEntity;

    private long mCurrentUserId;

    private String mRealName;

    private String mMobile;
    private int mMobileStatus;
    private String mEmail;
    private int mEmailStatus;
    private String mNickName;
    private String mNickNamePy;
    private String mNickNamePinyin;
    private String mRealNamePinyin;
    private String mRealNamePy;
    private String mCountryCode;
    private int mGender;
    private String mPassport;
    private String mIdCard;
    private Date mBirthday;
    private long mAccountIdWithOrgUser;
    private long mOrgId;
    private String mOrgUserCode;
    private String mOrgName;
    private Map<String,Object> mExtInfo;
    /**
     * Starts as an empty HashMap, so getExtByStandard returns a non-null map until
     * setExtByStandard replaces it, possibly with null. mExtInfo, by contrast, starts out null.
     */
    private Map<String, Object> mExtByStandard = new HashMap<>();
    private int mIsRealNameAuthen;

    /**
     * The constructor accepts null, but the entity must be non-null before toString is called,
     * because toString dereferences it.
     */
    public CurrentUserInfoInternal(T entity) {
        mEntity = entity;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Values never set keep their Java defaults: 0 for the numeric fields and null for the object
     * fields. mExtByStandard is the one exception.
     */
    public void setCurrentUserId(long CurrentUserId) {
        mCurrentUserId = CurrentUserId;
    }

    public void setRealName(String realName) {
        mRealName = realName;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public void setMobileStatus(int mobileStatus) {
        mMobileStatus = mobileStatus;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setEmailStatus(int emailStatus) {
        mEmailStatus = emailStatus;
    }

    public void setRealNamePinyin(String realNamePinyin) {
        mRealNamePinyin = realNamePinyin;
    }

    public void setRealNamePy(String realNamePy) {
        mRealNamePy = realNamePy;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setPassport(String passport) {
        mPassport = passport;
    }

    public void setIdCard(String idCard) {
        mIdCard = idCard;
    }

    /**
     * The Date reference is stored, not copied, so later changes the caller makes to that Date are
     * seen through getBirthday.
     */
    public void setBirthday(Date birthday) {
        mBirthday = birthday;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public void setNickNamePy(String nickNamePy) {
        mNickNamePy = nickNamePy;
    }

    public void setNickNamePinyin(String nickNamePinyin) {
        mNickNamePinyin = nickNamePinyin;
    }

    public void setAccountIdWithOrgUser(long accountIdWithOrgUser) {
        mAccountIdWithOrgUser = accountIdWithOrgUser;
    }

    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    public void setOrgUserCode(String orgUserCode) {
        mOrgUserCode = orgUserCode;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field. Without it the value would only be written back to the parameter and lost.
     */
    public void setOrgName(String mOrgName) {
        this.mOrgName = mOrgName;
    }

    /**
     * Stores the caller's map itself. Entries the caller adds or removes afterwards are visible
     * through getExtInfo, which hands out that same mutable map.
     */
    public void setExtInfo(Map<String, Object> extInfo) {
        mExtInfo = extInfo;
    }

    /**
     * Replaces the initial empty map outright instead of merging into it. Passing null makes
     * getExtByStandard return null.
     */
    public void setExtByStandard(Map<String, Object> extByStandard) {
        mExtByStandard = extByStandard;
    }

    public void setIsRealNameAuthen(int isRealNameAuthen) {
        mIsRealNameAuthen = isRealNameAuthen;
    }

    @Override
    public long getCurrentUserId() {
        return mCurrentUserId;
    }

    @Override
    public String getRealName() {
        return mRealName;
    }

    @Override
    public String getMobile() {
        return mMobile;
    }

    @Override
    public int getMobileStatus() {
        return mMobileStatus;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public int getEmailStatus() {
        return mEmailStatus;
    }

    @Override
    public String getNickName() {
        return mNickName;
    }

    @Override
    public String getNickNamePy() {
        return mNickNamePy;
    }

    @Override
    public String getNickNamePinyin() {
        return mNickNamePinyin;
    }

    @Override
    public String getRealNamePinyin() {
        return mRealNamePinyin;
    }

    @Override
    public String getRealNamePy() {
        return mRealNamePy;
    }

    @Override
    public String getCountryCode() {
        return mCountryCode;
    }

    @Override
    public int getGender() {
        return mGender;
    }

    @Override
    public String getPassport() {
        return mPassport;
    }

    @Override
    public String getIdCard() {
        return mIdCard;
    }

    @Override
    public Date getBirthday() {
        return mBirthday;
    }

    @Override
    public long getAccountIdWithOrgUser() {
        return mAccountIdWithOrgUser;
    }

    @Override
    public long getOrgId() {
        return mOrgId;
    }

    @Override
    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    @Override
    public String getOrgName() {
        return mOrgName;
    }

    @Override
    public Map<String, Object> getExtInfo() {
        return mExtInfo;
    }

    @Override
    public Map<String, Object> getExtByStandard() {
        return mExtByStandard;
    }

    @Override
    public int getIsRealNameAuthen() {
        return mIsRealNameAuthen;
    }

    /**
     * Delegates to the wrapped entity, so the text shows the entity's data, not the values set
     * here. It throws NullPointerException when the entity is null.
     */
    @Override
    @NonNull
    public String toString() {
        return mEntity.toString();
    }
}
