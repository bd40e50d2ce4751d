package com.nd.smartcan.accountclient;

import android.os.SystemClock;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.Role;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in org account: its mac token and login times, and the account operations, each a
 * call to the user center ("${UCBaseUrl}users/${user_id}/...") through the REST client.
 */
public class UCOCurrentUser extends CurrentUser {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final long mUid;
    private MacToken mMacToken;
    private long mLoginTime;
    private long mPassportId;
    private IThirdLoginParam mThirdLoginParam;
    private IThirdPlatformLoginInfo mThirdLoginInfo;
    private final List<Long> mAssociateUsers = Collections.synchronizedList(new ArrayList<Long>());

    public UCOCurrentUser(long uid) {
        mUid = uid;
        mLoginTime = SystemClock.elapsedRealtime();
    }

    @Override
    public long getUserId() {
        return mUid;
    }

    @Override
    public long getPassportId() {
        return mPassportId;
    }

    public void setPassportId(long passportId) {
        mPassportId = passportId;
    }

    @Override
    public String getAccountType() {
        return "org";
    }

    @Override
    public MacToken getMacToken() {
        return mMacToken;
    }

    public void setMacToken(MacToken macToken) {
        mMacToken = macToken;
    }

    @Override
    public long getLoginTime() {
        return mLoginTime;
    }

    public void setLoginTime(long loginTime) {
        mLoginTime = loginTime;
    }

    @Override
    public long getServiceTime() {
        long elapsed = SystemClock.elapsedRealtime() - mLoginTime;
        if (mMacToken == null || mMacToken.getCurrentTime() == null) {
            return System.currentTimeMillis();
        }
        return mMacToken.getCurrentTime().getTime() + elapsed;
    }

    @Override
    public Date getRefreshTokenTime() {
        return mMacToken == null ? null : mMacToken.getExpireAt();
    }

    @Override
    public String getLoginToken() {
        return mMacToken == null ? null : mMacToken.getAccessToken();
    }

    @Override
    public List<Long> getAssociateUsers() {
        return mAssociateUsers;
    }

    @Override
    public IThirdLoginParam getThirdLoginParam() {
        return mThirdLoginParam;
    }

    public void setTPLoginParam(IThirdLoginParam param) {
        mThirdLoginParam = param;
    }

    @Override
    public IThirdPlatformLoginInfo getTPLoginInfo() {
        return mThirdLoginInfo;
    }

    public void setTPLoginInfo(IThirdPlatformLoginInfo info) {
        mThirdLoginInfo = info;
    }

    @Override
    public User getUser() {
        User user = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(mUid);
        if (user == null) {
            user = new User();
            user.setUid(mUid);
        }
        return user;
    }

    @Override
    public User getUserInfo() throws AccountException {
        return getUserInfo(false);
    }

    @Override
    public User getUserInfo(boolean force) throws AccountException {
        return getUserInfo("", force);
    }

    @Override
    public User getUserInfo(String realm, boolean force) throws AccountException {
        try {
            return UCManager.getInstance().getUserById(mUid, realm, force);
        } catch (DaoException e) {
            throw new AccountException(e.getStatus(), e.getExtraErrorInfo());
        }
    }

    private ClientResource resource(String path) {
        ClientResource cr = new ClientResource("${UCBaseUrl}users/${user_id}" + path);
        cr.bindArgument("user_id", mUid);
        return cr;
    }

    private static AccountException toAccountException(ResourceException e) {
        return new AccountException(e.getStatus(), e.getExtraErrorInfo());
    }

    @Override
    public List<Role> getRoles(String realm) throws ResourceException {
        ClientResource cr = resource("/roles");
        if (realm != null && !realm.isEmpty()) {
            cr.addField("realm", realm);
        }
        String body = cr.get();
        List<Role> roles = new ArrayList<Role>();
        try {
            JsonNode root = body == null ? null : MAPPER.readTree(body);
            JsonNode items = root == null ? null : (root.isArray() ? root : root.get("items"));
            if (items != null) {
                for (JsonNode item : items) {
                    roles.add(MAPPER.convertValue(item, Role.class));
                }
            }
        } catch (IOException e) {
            return roles;
        }
        return roles;
    }

    @Override
    public String getMobile() throws ResourceException {
        String body = resource("/mobile").get();
        try {
            JsonNode root = body == null ? null : MAPPER.readTree(body);
            return root == null || root.get("mobile") == null ? null : root.get("mobile").asText();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getThirdUsers() throws ResourceException {
        return resource("/third_users").get();
    }

    @Override
    public Map relationAccount() throws ResourceException {
        String body = resource("/relation_accounts").get();
        try {
            return body == null ? new HashMap<String, Object>()
                    : MAPPER.<Map<String, Object>>readValue(body, new TypeReference<Map<String, Object>>() {
            });
        } catch (IOException e) {
            return new HashMap<String, Object>();
        }
    }

    @Override
    public User setCurrentNode(long nodeId) throws DaoException, AccountException {
        ClientResource cr = resource("/current_node");
        cr.addField("node_id", nodeId);
        try {
            cr.put();
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
        return getUserInfo(true);
    }

    @Override
    public void setDefaultUser() throws ResourceException {
        resource("/actions/set_default").put();
    }

    @Override
    public void bindEmail(String email) throws ResourceException {
        ClientResource cr = resource("/email");
        cr.addField("email", email);
        cr.put();
    }

    @Override
    public void unbindEmail() throws ResourceException {
        resource("/email").delete();
    }

    @Override
    public void unbindMobile(String smsCode) throws ResourceException {
        ClientResource cr = resource("/mobile/actions/unbind");
        cr.addField("mobile_code", smsCode);
        cr.post();
    }

    @Override
    public void unbindThirdUser(String sourcePlat) throws ResourceException {
        ClientResource cr = resource("/third_users/${source_plat}");
        cr.bindArgument("source_plat", sourcePlat);
        cr.delete();
    }

    @Override
    public void unRegisterUser(String smsCode) throws ResourceException {
        ClientResource cr = resource("/actions/unregister");
        cr.addField("mobile_code", smsCode);
        cr.post();
    }

    @Override
    public void updateMobile(String phoneNum, String vcode, String countryCode)
            throws IllegalArgumentException, AccountException {
        updateMobile(phoneNum, vcode, countryCode, null);
    }

    @Override
    public void updateMobile(String phoneNum, String vcode, String countryCode, String password)
            throws IllegalArgumentException, AccountException {
        if (phoneNum == null || vcode == null) {
            throw new IllegalArgumentException("mobile and sms code are required");
        }
        ClientResource cr = resource("/mobile");
        cr.addField("mobile", phoneNum);
        cr.addField("mobile_code", vcode);
        if (countryCode != null && !countryCode.isEmpty()) {
            cr.addField("country_code", countryCode);
        }
        if (password != null && !password.isEmpty()) {
            cr.addField("password", UCManager.getInstance().getUCManagerProxy().encrypt(password));
        }
        try {
            cr.put();
        } catch (ResourceException e) {
            throw toAccountException(e);
        }
        getUser().setMobile(phoneNum);
    }

    @Override
    public void updateMobile(String mobile, String smsCode) throws IllegalArgumentException, AccountException {
        updateMobile(mobile, smsCode, null, null);
    }

    @Override
    public boolean updatePassword(String oldPwd, String newPwd) throws AccountException {
        ClientResource cr = resource("/password");
        cr.addField("old_password", UCManager.getInstance().getUCManagerProxy().encrypt(oldPwd));
        cr.addField("new_password", UCManager.getInstance().getUCManagerProxy().encrypt(newPwd));
        try {
            cr.put();
            return true;
        } catch (ResourceException e) {
            throw toAccountException(e);
        }
    }

    private void patchUser(Map<String, Object> fields, String realm) throws AccountException {
        ClientResource cr = resource(realm == null || realm.isEmpty() ? "" : "?realm=" + realm);
        cr.addField((Object) fields);
        try {
            cr.patch();
        } catch (ResourceException e) {
            throw toAccountException(e);
        }
    }

    @Override
    public boolean updateRealmExInfo(Map<String, String> map) throws AccountException {
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("realm_exinfo", map);
        patchUser(fields, null);
        if (map != null) {
            getUser().getRealmExInfo().putAll(map);
        }
        return true;
    }

    @Override
    public boolean updateUserExInfo(String realm, Map<String, String> map) throws AccountException {
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("org_exinfo", map);
        patchUser(fields, realm);
        if (map != null) {
            getUser().getOrgExInfo().putAll(map);
        }
        return true;
    }

    @Override
    public void updateUserName(String userName) throws IllegalArgumentException, AccountException {
        if (userName == null || userName.isEmpty()) {
            throw new IllegalArgumentException("user name is empty");
        }
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("user_name", userName);
        patchUser(fields, null);
        getUser().setUserName(userName);
    }

    @Override
    public void updateUserNickName(String userNickName) throws AccountException {
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("nick_name", userNickName);
        patchUser(fields, null);
        getUser().setNickName(userNickName);
    }
}
