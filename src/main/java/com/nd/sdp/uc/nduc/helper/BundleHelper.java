/*
 * Wraps an Android Bundle in a fluent builder whose paired methods write and read fixed string
 * keys, so writers and readers of screen arguments agree on key names and value types. A caller
 * starts with create for a fresh bundle or createByBundle to wrap one it received, chains
 * with-methods that each put one value and return the same helper, then takes the bundle from
 * build. Readers wrap a received bundle and call the get-methods. All state lives in the one
 * wrapped bundle, and a key must be read with the type it was written with.
 */
package com.nd.sdp.uc.nduc.helper;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfoByJoining;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class BundleHelper {

    /**
     * The bundle every method reads and writes; it is the caller's own instance when built by
     * createByBundle, so with-calls change that bundle directly.
     */
    private Bundle mBundle;

    /**
     * Private, so instances come only from create, createByBundle and createReadBundle.
     */
    private BundleHelper(Bundle bundle) {
        mBundle = bundle;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class); // 保留对 ImAppFix 的引用
        }
    }

    public BundleHelper withActionId(int actionId) {
        mBundle.putInt("action_id", actionId);
        return this;
    }

    /**
     * Bundle.getInt yields 0 when the key is absent, so an unset action id cannot be told apart
     * from an explicit 0; every int and long getter here behaves the same way.
     */
    public int getActionId() {
        return mBundle.getInt("action_id");
    }

    public BundleHelper withAccount(String account) {
        mBundle.putString("account", account);
        return this;
    }

    /**
     * Returns null when the key is absent or holds a non-string value, as Bundle.getString does;
     * the other string getters behave the same.
     */
    public String getAccount() {
        return mBundle.getString("account");
    }

    public BundleHelper withVerificationCode(String verificationCode) {
        mBundle.putString("verification_code", verificationCode);
        return this;
    }

    public String getVerificationCode() {
        return mBundle.getString("verification_code");
    }

    public BundleHelper withMobileRegionCode(String mobileRegionCode) {
        mBundle.putString("mobile_region_code", mobileRegionCode);
        return this;
    }

    public String getMobileRegionCode() {
        return mBundle.getString("mobile_region_code");
    }

    public BundleHelper withProgress(int progress) {
        mBundle.putInt("progress", progress);
        return this;
    }

    public int getProgress() {
        return mBundle.getInt("progress");
    }

    public BundleHelper withMaxProgress(int maxProgress) {
        mBundle.putInt("max_progress", maxProgress);
        return this;
    }

    public int getMaxProgress() {
        return mBundle.getInt("max_progress");
    }

    public BundleHelper withAccountType(String accountType) {
        mBundle.putString("account_type", accountType);
        return this;
    }

    public String getAccountType() {
        return mBundle.getString("account_type");
    }

    public BundleHelper withPassword(String password) {
        mBundle.putString("password", password);
        return this;
    }

    public String getPassword() {
        return mBundle.getString("password");
    }

    public BundleHelper withOrgName(String orgName) {
        mBundle.putString("org_name", orgName);
        return this;
    }

    public String getOrgName() {
        return mBundle.getString("org_name");
    }

    /**
     * putSerializable accepts ThirdInfo without a cast, so that bean type is Serializable; it is
     * stored as one object and read back with a cast.
     */
    public BundleHelper withThirdInfo(ThirdInfo thirdInfo) {
        mBundle.putSerializable("third_info", thirdInfo);
        return this;
    }

    public ThirdInfo getThirdInfo() {
        // A cast of null yields null, so an absent key returns null rather than throwing; a
        // different Serializable stored under "third_info" would throw ClassCastException here.
        return (ThirdInfo) mBundle.getSerializable("third_info");
    }

    public BundleHelper withOrgUserCode(String orgUserCode) {
        mBundle.putString("org_user_code", orgUserCode);
        return this;
    }

    public String getOrgUserCode() {
        return mBundle.getString("org_user_code");
    }

    public BundleHelper withOrgCode(String orgCode) {
        mBundle.putString("org_code", orgCode);
        return this;
    }

    public String getOrgCode() {
        return mBundle.getString("org_code");
    }

    public BundleHelper withMobile(String mobile) {
        mBundle.putString("mobile", mobile);
        return this;
    }

    public String getMobile() {
        return mBundle.getString("mobile");
    }

    public BundleHelper withEmail(String email) {
        mBundle.putString("email", email);
        return this;
    }

    public String getEmail() {
        return mBundle.getString("email");
    }

    public BundleHelper withOpType(int opType) {
        mBundle.putInt("op_type", opType);
        return this;
    }

    public int getOpType() {
        return mBundle.getInt("op_type");
    }

    public int getFragmentId() {
        return mBundle.getInt("fragment_id");
    }

    public BundleHelper withFragmentId(int fragmentId) {
        mBundle.putInt("fragment_id", fragmentId);
        return this;
    }

    public long getOrgId() {
        return mBundle.getLong("org_id");
    }

    public BundleHelper withOrgId(long orgId) {
        mBundle.putLong("org_id", orgId);
        return this;
    }

    public String getPlatform() {
        return mBundle.getString("platform");
    }

    public BundleHelper withPlatform(String platform) {
        mBundle.putString("platform", platform);
        return this;
    }

    public int getLoginNameType() {
        return mBundle.getInt("login_name_type");
    }

    public BundleHelper withLoginNameType(int loginNameType) {
        mBundle.putInt("login_name_type", loginNameType);
        return this;
    }

    public RecentlyLoginInfo getLoginInfo() {
        return (RecentlyLoginInfo) mBundle.getSerializable("login_info");
    }

    public BundleHelper withLoginInfo(RecentlyLoginInfo loginInfo) {
        mBundle.putSerializable("login_info", loginInfo);
        return this;
    }

    /**
     * Defaults to false when the key was never written.
     */
    public boolean getAutoLogined() {
        return mBundle.getBoolean("auto_logined");
    }

    public BundleHelper withAutoLogined(boolean autoLogined) {
        mBundle.putBoolean("auto_logined", autoLogined);
        return this;
    }

    public BundleHelper withMobileStatus(int mobileStatus) {
        mBundle.putInt("mobile_status", mobileStatus);
        return this;
    }

    public int getMobileStatus() {
        return mBundle.getInt("mobile_status");
    }

    /**
     * The parameter named mobileStatus is stored under "email_status", so only getEmailStatus
     * reads it back and getMobileStatus is untouched.
     */
    public BundleHelper withEmailStatus(int mobileStatus) {
        mBundle.putInt("email_status", mobileStatus);
        return this;
    }

    public int getEmailStatus() {
        return mBundle.getInt("email_status");
    }

    public BundleHelper withBoundOrgAccountList(ArrayList<OrgAccountInfo> accountList) {
        mBundle.putSerializable("bound_org_account_list", accountList);
        return this;
    }

    public ArrayList<OrgAccountInfo> getBoundOrgAccountList() {
        // The generic cast is unchecked: only the outer list type is verified at runtime, so wrong
        // element types fail later, when an element is used as OrgAccountInfo.
        return (ArrayList<OrgAccountInfo>) mBundle.getSerializable("bound_org_account_list");
    }

    public BundleHelper withJoinedOrgAccountList(ArrayList<OrgAccountInfoByJoining> accountList) {
        mBundle.putSerializable("joined_org_account_list", accountList);
        return this;
    }

    public ArrayList<OrgAccountInfoByJoining> getJoinedOrgAccountList() {
        return (ArrayList<OrgAccountInfoByJoining>) mBundle.getSerializable("joined_org_account_list");
    }

    /**
     * Stored under "person_join_type", the same key getOrgJoinedType reads, so the pair
     * round-trips even though the key differs from the method name.
     */
    public BundleHelper withOrgJoinedType(int orgJoinedType) {
        mBundle.putInt("person_join_type", orgJoinedType);
        return this;
    }

    public int getAddingResultType() {
        return mBundle.getInt("adding_result_type");
    }

    public BundleHelper withAddingResultType(int addResultType) {
        mBundle.putInt("adding_result_type", addResultType);
        return this;
    }

    public int getOrgJoinedType() {
        return mBundle.getInt("person_join_type");
    }

    public BundleHelper withViewModelId(int viewModelId) {
        mBundle.putInt("view_model_id", viewModelId);
        return this;
    }

    public int getViewModelId() {
        return mBundle.getInt("view_model_id");
    }

    /**
     * Both ArrayList and HashMap are Serializable, so the whole nested structure is stored as one
     * value under "item_list".
     */
    public BundleHelper withItemList(ArrayList<HashMap<String, String>> itemList) {
        mBundle.putSerializable("item_list", itemList);
        return this;
    }

    public ArrayList<HashMap<String, String>> getItemList() {
        return (ArrayList<HashMap<String, String>>) mBundle.getSerializable("item_list");
    }

    public int getType() {
        return mBundle.getInt("type");
    }

    public BundleHelper withType(int type) {
        mBundle.putInt("type", type);
        return this;
    }

    public String getTitle() {
        return mBundle.getString("title");
    }

    public BundleHelper withTitle(String title) {
        mBundle.putString("title", title);
        return this;
    }

    public String getDefaultValue() {
        return mBundle.getString("default_value");
    }

    public BundleHelper withDefaultValue(String defaultValue) {
        mBundle.putString("default_value", defaultValue);
        return this;
    }

    public ArrayList<String> getDefaultListValue() {
        return (ArrayList<String>) mBundle.getSerializable("default_list_value");
    }

    public BundleHelper withDefaultListValue(ArrayList<String> defaultListValue) {
        mBundle.putSerializable("default_list_value", defaultListValue);
        return this;
    }

    public String getSelectorResult() {
        return mBundle.getString("selector_result");
    }

    public BundleHelper withSelectorResult(String selectorResult) {
        mBundle.putString("selector_result", selectorResult);
        return this;
    }

    public Class getFragmentClass() {
        return (Class) mBundle.getSerializable("fragment_class");
    }

    /**
     * A Class object is Serializable, so the fragment type to show travels as a value;
     * getFragmentClass returns it raw, leaving the caller to cast or instantiate it.
     */
    public BundleHelper withFragmentClass(Class fragmentClass) {
        mBundle.putSerializable("fragment_class", fragmentClass);
        return this;
    }

    public Class<? extends BaseViewModel> getViewModelClass() {
        // The bounded wildcard cast is unchecked, so any Class stored under the key is returned; a
        // class that is not a BaseViewModel surfaces only where the caller uses it as one.
        return (Class<? extends BaseViewModel>) mBundle.getSerializable("view_model_class");
    }

    public BundleHelper withViewModelClass(Class<? extends BaseViewModel> viewModelClass) {
        mBundle.putSerializable("view_model_class", viewModelClass);
        return this;
    }

    public int getAdultState() {
        return mBundle.getInt("adult_state");
    }

    public BundleHelper withAdultState(int adultState) {
        mBundle.putInt("adult_state", adultState);
        return this;
    }

    public int getAgeGroup() {
        return mBundle.getInt("age_group");
    }

    public BundleHelper withAgeGroup(int ageGroup) {
        mBundle.putInt("age_group", ageGroup);
        return this;
    }

    public int getLayoutId() {
        return mBundle.getInt("layout_id");
    }

    public BundleHelper withLayoutId(int layoutId) {
        mBundle.putInt("layout_id", layoutId);
        return this;
    }

    public Guardian getGuardian() {
        return (Guardian) mBundle.getSerializable("guardian");
    }

    public BundleHelper withGuardian(Guardian guardian) {
        // Guardian needs an explicit Serializable cast, so its static type is not Serializable; an
        // instance whose class does not implement Serializable throws ClassCastException here.
        mBundle.putSerializable("guardian", (Serializable) guardian);
        return this;
    }

    public ArrayList<Guardian> getGuardianList() {
        return (ArrayList<Guardian>) mBundle.getSerializable("guardian_list");
    }

    public BundleHelper withGuardianList(ArrayList<Guardian> guardianList) {
        mBundle.putSerializable("guardian_list", guardianList);
        return this;
    }

    public BundleHelper withGuardianExist(boolean isExist) {
        mBundle.putBoolean("is_guardian_exist", isExist);
        return this;
    }

    public boolean getGuardianExist() {
        return mBundle.getBoolean("is_guardian_exist");
    }

    /**
     * Writes a boolean under "allow_select_node", which none of this class's getters read back.
     */
    public BundleHelper withAllowSelectNode(boolean allowSelectNode) {
        mBundle.putBoolean("allow_select_node", allowSelectNode);
        return this;
    }

    /**
     * No with-method here writes "org" or "node", so getOrg and getNode return non-null only for a
     * bundle filled elsewhere and wrapped with createByBundle or createReadBundle.
     */
    public Org getOrg() {
        return (Org) mBundle.getSerializable("org");
    }

    public Node getNode() {
        return (Node) mBundle.getSerializable("node");
    }


    /**
     * Returns the wrapped bundle itself, not a copy, so with-calls made after build still change
     * the bundle already handed out.
     */
    public Bundle build() {
        return mBundle;
    }

    public static BundleHelper create() {
        // Starts from an empty bundle, so every getter returns its default until the matching
        // with-method is called.
        return new BundleHelper(new Bundle());
    }

    /**
     * Wraps the given bundle without copying it; a null bundle would make the first get or with
     * call throw NullPointerException.
     */
    public static BundleHelper createByBundle(@NonNull Bundle bundle) {
        return new BundleHelper(bundle);
    }

    /**
     * Same as {@link #createByBundle(Bundle)}, as older callers name it.
     */
    public static BundleHelper createReadBundle(Bundle bundle) {
        // Unlike createByBundle this parameter carries no @NonNull, yet a null still reaches the
        // constructor and fails on first use.
        return createByBundle(bundle);
    }

    /**
     * The container page id of an older container, 0 when not set.
     */
    public int getContainerId() {
        // No with-method writes "container_id", so a non-zero value can only come from a bundle
        // this helper wraps.
        return mBundle.getInt("container_id");
    }
}
