package com.nd.sdp.uc.nduc.view.login.history.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel;

/**
 * 最近一次帐号登录的记录，保存为 JSON；键与 {@link RecentlyLoginInfo} 相同，下次登录页据此显示
 * 历史登录。
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SaveUserLoginInfo {

    @JsonProperty("account")
    private String mAccount;
    @JsonProperty("account_type")
    private String mAccountType;
    @JsonProperty("org_name")
    private String mOrgName;
    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("org_code")
    private String mOrgCode;
    @JsonProperty("mobile_region")
    private String mMobileRegion;
    @JsonProperty("user_id")
    private long mUid;
    @JsonProperty("login_type")
    private int mLoginType;

    /**
     * 登录页的动作 id 换成登录方式（与登录页的 login_name_type 相同：1 短信，2 手机/邮箱，
     * 3 组织工号，4 101 帐号）；未知时为 0。
     */
    public static int convertActionIdIntoLoginType(int actionId) {
        if (actionId == 0) {
            return 0;
        }
        if (actionId == NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS) {
            return 1;
        }
        if (actionId == NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL) {
            return 2;
        }
        if (actionId == NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN) {
            return 3;
        }
        if (actionId == NdUcUserNameLoginViewModel.ACTION_ID_LOGIN_USER_NAME) {
            return 4;
        }
        return 0;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public void setAccount_type(String accountType) {
        mAccountType = accountType;
    }

    public void setOrg_name(String orgName) {
        mOrgName = orgName;
    }

    public void setOrg_id(long orgId) {
        mOrgId = orgId;
    }

    public void setOrg_code(String orgCode) {
        mOrgCode = orgCode;
    }

    public void setMobile_region(String mobileRegion) {
        mMobileRegion = mobileRegion;
    }

    public void setuId(long uid) {
        mUid = uid;
    }

    public void setLoginType(int loginType) {
        mLoginType = loginType;
    }
}
