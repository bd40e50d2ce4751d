/*
 * Keeps login and account state in key-value preferences through PreferencesUtils, using one
 * shared instance that holds the application context. Each getter and setter pair reads and writes
 * the same key, taken from a constant or an inline string, and most getters pass on a default for
 * when the key has no value. The recent-login record and the organisation records are stored as
 * JSON text, written with Jackson or JsonUtils and parsed back on read. On logout, clearWhenLogout
 * resets the organisation id and the account-binding flags, and leaves the rest in place.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PreferencesConfig {
    /**
     * The instance is created once, on the first getInstance call, and is reused for the life of
     * the process.
     */
    private static PreferencesConfig mInstance;
    private static final String AUTOLOGIN = "AUTOLOGIN";
    private static final String VORG_NAME = "VORG_NAME";
    private static final String ACCOUNT = "ACCOUNT";
    private static final String ORG_NAME = "ORG_NAME";
    private static final String CHOOSE_ORG_NAME = "CHOOSE_ORG_NAME";
    private static final String CHOOSE_ORG_FULL_NAME = "CHOOSE_ORG_FULL_NAME";

    private static final String UID = "UID";
    private static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    private static final String USER_ITEMS = "USER_ITEMS";
    private static final String BIND_MOBILE_PROMPT_TIME = "BIND_MOBILE_PROMPT_TIME";
    private static final String AGREEMENT_RESPONSE = "AGREEMENT_RESPONSE";
    private static final String AGREEMENT_LAST_UPDATE_TIME = "AGREEMENT_LAST_UPDATE_TIME";
    private static final String AGREEMENT_LAST_CHECK_STATE = "AGREEMENT_LAST_CHECK_STATE";
    private static final String IS_LOGIN_THIRD_PLATFORM = "IS_LOGIN_THIRD_PLATFORM";
    private static final String LOGINED_ACCOUNT_TYPE = "LOGINED_ACCOUNT_TYPE";
    private static final String ORG_ID = "ORG_ID";
    /**
     * Holds the application context rather than the caller's context, so the singleton does not
     * keep an Activity alive. It stays null if the first caller passed null, and every accessor
     * then hands null to PreferencesUtils.
     */
    private Context mContext;

    private PreferencesConfig(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Only the context from the first call is used. Later calls return the existing instance and
     * ignore their argument, even if it is a different context.
     */
    public static PreferencesConfig getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PreferencesConfig(context);
        }
        return mInstance;
    }

    public boolean isAutoLogin(boolean defValue) {
        return PreferencesUtils.getBoolean(mContext, AUTOLOGIN, defValue);
    }

    public void setAutoLogin(boolean autoLogin) {
        PreferencesUtils.putBoolean(mContext, AUTOLOGIN, autoLogin);
    }

    public String getAccount() {
        return getAccount("");
    }

    public String getAccount(String defValue) {
        return PreferencesUtils.getString(mContext, ACCOUNT, defValue);
    }

    public void setAccount(String account) {
        PreferencesUtils.putString(mContext, ACCOUNT, account);
    }

    public void setLoginedAccountType(String accountType) {
        PreferencesUtils.putString(mContext, LOGINED_ACCOUNT_TYPE, accountType);
    }

    /**
     * When nothing has been stored yet, this reports "org" rather than an empty string.
     */
    public String getLoginedAccountType() {
        return PreferencesUtils.getString(mContext, LOGINED_ACCOUNT_TYPE, "org");
    }

    public String getOrgName() {
        return getOrgName("");
    }

    public String getOrgName(String defValue) {
        return PreferencesUtils.getString(mContext, ORG_NAME, defValue);
    }

    public void setOrgName(String orgName) {
        PreferencesUtils.putString(mContext, ORG_NAME, orgName);
    }

    public String getVOrgName() {
        return getVOrgName("");
    }

    public String getVOrgName(String defValue) {
        return PreferencesUtils.getString(mContext, VORG_NAME, defValue);
    }

    public void setVOrgName(String vOrgName) {
        PreferencesUtils.putString(mContext, VORG_NAME, vOrgName);
    }


    public String getChooseOrgName() {
        return getChooseOrgName("");
    }

    public String getChooseOrgName(String defValue) {
        return PreferencesUtils.getString(mContext, CHOOSE_ORG_NAME, defValue);
    }

    public void setChooseOrgName(String chooseOrgName) {
        PreferencesUtils.putString(mContext, CHOOSE_ORG_NAME, chooseOrgName);
    }

    public String getChooseOrgFullName() {
        return getChooseOrgFullName("");
    }

    public String getChooseOrgFullName(String defValue) {
        return PreferencesUtils.getString(mContext, CHOOSE_ORG_FULL_NAME, defValue);
    }

    public void setChooseOrgFullName(String chooseOrgFullName) {
        PreferencesUtils.putString(mContext, CHOOSE_ORG_FULL_NAME, chooseOrgFullName);
    }

    /**
     * Returns 0 when no user id has been saved. clearWhenLogout does not reset this key.
     */
    public long getUId() {
        return getUId(0);
    }

    public long getUId(long defValue) {
        return PreferencesUtils.getLong(mContext, UID, defValue);
    }

    public void setUId(long uId) {
        PreferencesUtils.putLong(mContext, UID, uId);
    }

    public String getAccountType(String defValue) {
        return PreferencesUtils.getString(mContext, ACCOUNT_TYPE, defValue);
    }

    public void setAccountType(String account) {
        PreferencesUtils.putString(mContext, ACCOUNT_TYPE, account);
    }

    public void setUserItems(String items) {
        PreferencesUtils.putString(mContext, USER_ITEMS, items);
    }

    public String getUserItems() {
        return PreferencesUtils.getString(mContext, USER_ITEMS, "");
    }

    /**
     * The key is built per user, so each user keeps a separate prompt time. For example, a current
     * user id of 123 reads "BIND_MOBILE_PROMPT_TIME_123". The value is 0 if that user has never
     * been prompted, and it depends on UCManager already knowing the current user.
     */
    public long getBindMobilePromptTime() {
        return PreferencesUtils.getLong(mContext, BIND_MOBILE_PROMPT_TIME + "_" + UCManager.getInstance().getCurrentUserId(), 0);
    }

    public void setBindMobilePromptTime(long bindMobilePromptTime) {
        PreferencesUtils.putLong(mContext, BIND_MOBILE_PROMPT_TIME + "_" + UCManager.getInstance().getCurrentUserId(), bindMobilePromptTime);
    }

    public boolean isLoginThirdPlatform() {
        return PreferencesUtils.getBoolean(mContext, IS_LOGIN_THIRD_PLATFORM, false);
    }

    public void setLoginThirdPlatform(boolean loginWithThirdPlatform) {
        PreferencesUtils.putBoolean(mContext, IS_LOGIN_THIRD_PLATFORM, loginWithThirdPlatform);
    }

    public String getAgreementResponse() {
        return PreferencesUtils.getString(mContext, AGREEMENT_RESPONSE, "");
    }

    public void setAgreementResponse(String response) {
        PreferencesUtils.putString(mContext, AGREEMENT_RESPONSE, response);
    }

    public long getAgreementLastUpdateTime() {
        return PreferencesUtils.getLong(mContext, AGREEMENT_LAST_UPDATE_TIME, 0);
    }

    public void setAgreementLastUpdateTime(long lastUpdate) {
        PreferencesUtils.putLong(mContext, AGREEMENT_LAST_UPDATE_TIME, lastUpdate);
    }

    public boolean getLastAgreementCheckState() {
        // Unlike the other boolean getters here, this one passes no default, so an unset key
        // yields whatever the two-argument getBoolean returns.
        return PreferencesUtils.getBoolean(mContext, AGREEMENT_LAST_CHECK_STATE);
    }

    public void setAgreementLastCheckState(boolean isCheck) {
        PreferencesUtils.putBoolean(mContext, AGREEMENT_LAST_CHECK_STATE, isCheck);
    }

    public long getOrgId(long defValue) {
        return PreferencesUtils.getLong(mContext, ORG_ID, defValue);
    }

    public void setOrgId(long orgId) {
        PreferencesUtils.putLong(mContext, ORG_ID, orgId);
    }

    public void setRecentlyLoginedThirdPlatform(String platform) {
        // Uses an inline "platform" key rather than a constant, so the setter and the getter must
        // keep that literal in step.
        PreferencesUtils.putString(mContext, "platform", platform);
    }

    public String getRecentlyLoginedThirdPlatform() {
        return PreferencesUtils.getString(mContext, "platform");
    }

    /**
     * Serialises the record to JSON under "login_user_info", the same key that
     * setRecentlyLoginedUserInfo writes and getRecentlyLoginInfo reads. If Jackson cannot
     * serialise the record, the exception is only printed and the earlier stored value stays.
     */
    public void setRecentlyLoginInfo(RecentlyLoginInfo recentlyLoginInfo) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            String result = mapper.writeValueAsString(recentlyLoginInfo);
            PreferencesUtils.putString(mContext, "login_user_info", result);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the recent login record as JSON text (the form {@link #getRecentlyLoginInfo()} reads).
     */
    public void setRecentlyLoginedUserInfo(String json) {
        PreferencesUtils.putString(mContext, "login_user_info", json);
    }

    /**
     * Yields null in two cases: when no text is stored, and when the stored JSON fails to map onto
     * RecentlyLoginInfo. Callers must therefore handle null.
     */
    public RecentlyLoginInfo getRecentlyLoginInfo() {
        RecentlyLoginInfo recentlyLoginInfo;
        String result = PreferencesUtils.getString(mContext, "login_user_info");
        if (TextUtils.isEmpty(result)) {
            recentlyLoginInfo = null;
        } else {
            try {
                ObjectMapper mapper = new ObjectMapper();
                recentlyLoginInfo = mapper.readValue(result, RecentlyLoginInfo.class);
            } catch (Exception e) {
                recentlyLoginInfo = null;
                e.printStackTrace();
            }
        }
        return recentlyLoginInfo;
    }

    public boolean isPersonAccountBindMobile() {
        return PreferencesUtils.getBoolean(mContext, "is_person_account_bind_mobile", false);
    }

    public void setPersonAccountBindMobile(boolean isPersonAccountBindMobile) {
        PreferencesUtils.putBoolean(mContext, "is_person_account_bind_mobile", isPersonAccountBindMobile);
    }

    public boolean isPersonAccountBindEmail() {
        return PreferencesUtils.getBoolean(mContext, "is_person_account_bind_email", false);
    }

    public void setPersonAccountBindEmail(boolean isPersonAccountBindEmail) {
        PreferencesUtils.putBoolean(mContext, "is_person_account_bind_email", isPersonAccountBindEmail);
    }

    public boolean isOrgBindPersonAccount() {
        return PreferencesUtils.getBoolean(mContext, "is_org_bind_person_account", false);
    }

    public void setOrgBindPersonAccount(boolean isOrgBindPersonAccount) {
        PreferencesUtils.putBoolean(mContext, "is_org_bind_person_account", isOrgBindPersonAccount);
    }

    public boolean isPersonAccountBindGuardian() {
        return PreferencesUtils.getBoolean(mContext, "is_person_account_bind_guardian", false);
    }

    public void setPersonAccountBindGuardian(boolean isPersonAccountBindGuardian) {
        PreferencesUtils.putBoolean(mContext, "is_person_account_bind_guardian", isPersonAccountBindGuardian);
    }

    public boolean isOrgAccountBindGuardian() {
        return PreferencesUtils.getBoolean(mContext, "is_org_account_bind_guardian", false);
    }

    public void setOrgAccountBindGuardian(boolean isOrgAccountBindGuardian) {
        PreferencesUtils.putBoolean(mContext, "is_org_account_bind_guardian", isOrgAccountBindGuardian);
    }

    public boolean isOrgAccountOriginPassword() {
        return PreferencesUtils.getBoolean(mContext, "is_org_account_origin_password", false);
    }

    public void setOrgAccountOriginPassword(boolean isOrgAccountOriginPassword) {
        PreferencesUtils.putBoolean(mContext, "is_org_account_origin_password", isOrgAccountOriginPassword);
    }

    /**
     * Defaults to true, unlike the other flags in this group, so a fresh install counts as having
     * finished the check process until false is stored. clearWhenLogout does not touch it.
     */
    public boolean isCompletedCheckProcess() {
        return PreferencesUtils.getBoolean(mContext, "complete_check_process", true);
    }

    public void setCompletedCheckProcess(boolean isCompletedCheckProcess) {
        PreferencesUtils.putBoolean(mContext, "complete_check_process", isCompletedCheckProcess);
    }

    /** Same as {@link #setAgreeAgreement(boolean)}. */
    public void setAgreeToAgreement(boolean agree) {
        setAgreeAgreement(agree);
    }

    /** Same as {@link #agreeAgreement()}. */
    public boolean agreeToAgreement() {
        return agreeAgreement();
    }

    /**
     * Writes the same "agree_to_agreement" key that the two alias methods above go through.
     */
    public void setAgreeAgreement(boolean isAgreeAgreement) {
        PreferencesUtils.putBoolean(mContext, "agree_to_agreement", isAgreeAgreement);
    }

    public boolean agreeAgreement() {
        return PreferencesUtils.getBoolean(mContext, "agree_to_agreement", false);
    }

    public boolean isAuthRealName() {
        return PreferencesUtils.getBoolean(mContext, "is_auth_real_name", false);
    }

    public void setIsAuthRealName(boolean isAuthRealName) {
        PreferencesUtils.putBoolean(mContext, "is_auth_real_name", isAuthRealName);
    }

    /**
     * Returns the stored list of organisation records. When nothing is stored, or when the JSON
     * cannot be parsed, it returns a new empty ArrayList, so callers normally receive a list they
     * can add to.
     */
    public List<OrgRecord> getOrgRecords() {
        String orgRecordsString = PreferencesUtils.getString(mContext, "org_records");
        if (!TextUtils.isEmpty(orgRecordsString)) {
            try {
                return JsonUtils.json2list(orgRecordsString, OrgRecord.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new ArrayList<>();
    }

    /**
     * Replaces the whole stored list with the JSON form of the given list. If JsonUtils throws
     * IOException, nothing is written and the previous list stays.
     */
    public void setOrgRecords(List<OrgRecord> orgRecords) {
        try {
            String orgRecordsString = JsonUtils.list2jsonStr(orgRecords);
            PreferencesUtils.putString(mContext, "org_records", orgRecordsString);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets only the organisation id, to 0, and the six account-binding and origin-password
     * flags, to false. The account name, user id, auto-login choice, agreement state, real-name
     * flag, organisation records and recent-login record all survive logout.
     */
    public void clearWhenLogout() {
        setOrgId(0);
        setPersonAccountBindMobile(false);
        setOrgBindPersonAccount(false);
        setOrgAccountOriginPassword(false);
        setPersonAccountBindEmail(false);
        setPersonAccountBindGuardian(false);
        setOrgAccountBindGuardian(false);
    }
}
