/*
 * Exposes user-center functions to a JavaScript layer: it builds MAC authorization strings for a
 * URL and HTTP method, looks up users, organization nodes and their counts, and reports the
 * current user, guest status, device id and avatar URLs. Methods marked sync return a string at
 * once, either wrapped by ProtocolUtils success or error messages or as plain sentinel values.
 * Async methods read their JSON parameters on the calling thread, run the lookup on the shared
 * network executor, and answer later through context.success or context.fail. getCurrentUser adds
 * the current uid to its parameters and then hands off to getUserById.
 */
package com.nd.sdp.uc.nduc.js;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.utils.DeviceInfoUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * UC js接口
 * 包括MAC认证内容生成接口
 * UCManager接口
 */

public class UcJsInterface implements IJsModule
{
    private static final String TAG = UcJsInterface.class.getSimpleName();
    /**
     * Returned by getEntryName as the name this module is registered under for the JS side.
     */
    private static final String MODULE_NAME = "sdp.uc,UC";
    // 标示键值	 用于设置当前的登陆账号是人还是组织帐号，
    // 只要没进行附属账号和组织帐号登陆，默认都是用的平台 的普通帐号
    private String KEY_UC_MAF_AUTHENTICATION_TYPE_KEY = "UCMafAuthenticationTypeKey";

    /***
     * 获取MAC加密串
     * @param param url<请求的地址>,method<请求的方法，"GET","POST","PUT","DELETE","HEAD","OPTIONS","PATCH"和"DEPRECATED_GET_OR_POST">
     */
    @JsMethod(sync = true)
    public String getMACContent(INativeContext context, JSONObject param) {
        // A missing parameter object yields an error message with a false flag, not an exception.
        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }
        // optString gives an empty string for an absent key, so the isEmpty checks below reject
        // both missing and blank values.
        String url = param.optString("url");
        String method = param.optString("method");
        Logger.w(TAG, "MACContentJsInterface getMACContent" + url + " method " + method);
        if (TextUtils.isEmpty(url)) {
            return ProtocolUtils.getErrorMessage(false, "url param  is null");
        }
        if (TextUtils.isEmpty(method)) {
            return ProtocolUtils.getErrorMessage(false, "method param  is null");
        }
        String str = "";
        try {
            // Method names match case-insensitively, so "post" and "POST" both map to code 1.
            // DEPRECATED_GET_OR_POST maps to -1 and TRACE maps to 6; any other name returns early
            // with an error before a delegate is built.
            int type = 0;
            //check method, mapped to the request delegate's method codes
            if ("DEPRECATED_GET_OR_POST".equalsIgnoreCase(method)) {
                type = -1;
            } else if ("GET".equalsIgnoreCase(method)) {
                type = 0;
            } else if ("POST".equalsIgnoreCase(method)) {
                type = 1;
            } else if ("PUT".equalsIgnoreCase(method)) {
                type = 2;
            } else if ("DELETE".equalsIgnoreCase(method)) {
                type = 3;
            } else if ("HEAD".equalsIgnoreCase(method)) {
                type = 4;
            } else if ("OPTIONS".equalsIgnoreCase(method)) {
                type = 5;
            } else if ("TRACE".equalsIgnoreCase(method)) {
                type = 6;
            } else if ("PATCH".equalsIgnoreCase(method)) {
                type = 7;
            } else {
                Logger.e(TAG, "invalid method : " + method);
                return ProtocolUtils.getErrorMessage(false, "invalid method valid method[GET,POST,PUT,DELETE,HEAD,OPTIONS,PATCH,DEPRECATED_GET_OR_POST]");
            }
            // The URL is wrapped in a ClientResource and paired with the method code; UCManager
            // signs this delegate.
            IRequestDelegate requestDelegate = new RequestDelegateImpl(new ClientResource(url), type);
            // The signing result is parsed as JSON on the next line. Output that is not a JSON
            // object makes the JSONObject constructor throw, which the catch below turns into an
            // error message.
            str = UCManager.getInstance().getMACContent(requestDelegate, false);
            JSONObject json = new JSONObject(str);
            // Absent fields become empty strings. Each value gets a backslash followed by a quote
            // appended, and the prefixes carry the same pair. For token abc, nonce n1 and mac m1,
            // the returned text is MAC id=\"abc\",nonce=\"n1\",mac=\"m1\" with literal backslashes
            // before each quote.
            String accessToken = json.optString("access_token","") + "\\\"";

            String nonce = json.optString("nonce","") + "\\\"";
            String mac = json.optString("mac","") + "\\\"";
            return ProtocolUtils.getSuccessMessage(true, "returnMessage", "MAC id=\\\"" + accessToken + ",nonce=\\\"" + nonce + ",mac=\\\"" + mac);
        } catch (Exception e) {
            // Every exception, checked or runtime, is logged and returned as an error message with
            // its text appended.
            Logger.e(TAG, "getMACContent" + e.getMessage());
            return ProtocolUtils.getErrorMessage(false, "调用出错" + e.getMessage());
        }
    }


    /***
     * 获取MAC加密串
     * @param param url<请求的地址>,method<请求的方法，"GET","POST","PUT","DELETE","HEAD","OPTIONS","PATCH"和"DEPRECATED_GET_OR_POST">
     */
    @JsMethod(sync = true)
    public String getLoginUserMACContent(INativeContext context, JSONObject param) {
        // Same input checks and method codes as getMACContent. The signing differs: it first signs
        // as a person account and, if that gives nothing, signs again as an organization account.
        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }
        String url = param.optString("url");
        String method = param.optString("method");
        Logger.w(TAG, "MACContentJsInterface getMACContent" + url + " method " + method);
        if (TextUtils.isEmpty(url)) {
            return ProtocolUtils.getErrorMessage(false, "url param  is null");
        }
        if (TextUtils.isEmpty(method)) {
            return ProtocolUtils.getErrorMessage(false, "method param  is null");
        }
        String str = "";
        try {
            int type = 0;
            //check method, mapped to the request delegate's method codes
            if ("DEPRECATED_GET_OR_POST".equalsIgnoreCase(method)) {
                type = -1;
            } else if ("GET".equalsIgnoreCase(method)) {
                type = 0;
            } else if ("POST".equalsIgnoreCase(method)) {
                type = 1;
            } else if ("PUT".equalsIgnoreCase(method)) {
                type = 2;
            } else if ("DELETE".equalsIgnoreCase(method)) {
                type = 3;
            } else if ("HEAD".equalsIgnoreCase(method)) {
                type = 4;
            } else if ("OPTIONS".equalsIgnoreCase(method)) {
                type = 5;
            } else if ("TRACE".equalsIgnoreCase(method)) {
                type = 6;
            } else if ("PATCH".equalsIgnoreCase(method)) {
                type = 7;
            } else {
                Logger.e(TAG, "invalid method : " + method);
                return ProtocolUtils.getErrorMessage(false, "invalid method valid method[GET,POST,PUT,DELETE,HEAD,OPTIONS,PATCH,DEPRECATED_GET_OR_POST]");
            }
            // 附属账号获取MAC加密串
            ClientResource clientResource = new ClientResource(url);
            // The first attempt marks the request as a person account through the
            // authentication-type header before signing.
            clientResource.addHeader(KEY_UC_MAF_AUTHENTICATION_TYPE_KEY, "person");
            IRequestDelegate requestDelegate = new RequestDelegateImpl(clientResource, type);
            str = UCManager.getInstance().getMACContent(requestDelegate, false);
            // 组织帐号获取MAC加密串
            if (TextUtils.isEmpty(str)){
                // An empty result from the person attempt triggers a second attempt. The same
                // resource gets the org header and the same delegate is signed again. If this is
                // also empty, parsing the empty string throws and an error message is returned.
                clientResource.addHeader(KEY_UC_MAF_AUTHENTICATION_TYPE_KEY, "org");
                str = UCManager.getInstance().getMACContent(requestDelegate, false);
            }
            JSONObject json = new JSONObject(str);
            // Unlike getMACContent, the quotes here are plain, so the result reads MAC
            // id="abc",nonce="n1",mac="m1".
            String accessToken = json.optString("access_token", "") + "\"";

            String nonce = json.optString("nonce", "") + "\"";
            String mac = json.optString("mac", "") + "\"";
            return ProtocolUtils.getSuccessMessage(true, "returnMessage", "MAC id=\"" + accessToken + ",nonce=\"" + nonce + ",mac=\"" + mac);
        } catch (Exception e) {
            Logger.e(TAG, "getMACContent" + e.getMessage());
            return ProtocolUtils.getErrorMessage(false, "调用出错" + e.getMessage());
        }
    }

    /***
     * 根据UID获取用户（通用）
     */
    @JsMethod(sync = false)
    public void getUserById(final INativeContext context, JSONObject param){
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        // Missing keys default to 0 for uid, an empty realm, and false for force. The values are
        // made final so the background task can capture them.
        final long uid = param.optLong("uid");
        final String realm = param.optString("realm");
        final boolean force = param.optBoolean("force");
        // The lookup runs off the calling thread, so the method returns before the result is
        // ready; the outcome reaches JS only through context.success or context.fail.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    User user = UCManager.getInstance().getUserById(uid,realm,force);
                    // A null user is reported as success with an empty JSON object, not as a
                    // failure.
                    result = user == null ? "{}" : Json2Std.getObectMapper().writeValueAsString(user);
                    context.success(result);
                } catch (DaoException | JsonProcessingException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取当前用户ID（通用）
     */
    @JsMethod(sync = true)
    public String getCurrentUserId(INativeContext context, JSONObject param) {
        // The id is returned as a decimal string with no error wrapping and no success message.
        long id = UCManager.getInstance().getCurrentUserId();
        return String.valueOf(id);
    }

    /**
     * Lists one page of users for an organization and node. Absent orgId, nodeId, size or pageNum
     * are read as 0 and passed to the user DAO unchanged; a null list is reported as an empty JSON
     * array.
     */
    @JsMethod(sync = false)
    public void getUsers(final INativeContext context,JSONObject param){
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        final int size = param.optInt("size");
        final int pageNum = param.optInt("pageNum");

        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    List<User> users = UCDaoFactory.getInstance().newUserDao().list(orgId,nodeId,size,pageNum);
                    result = users == null ? "[]" : Json2Std.getObectMapper().writeValueAsString(users);
                    context.success(result);
                } catch (DaoException | JsonProcessingException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * 该接口的功能：获取下级组织分页列表。
     * @param context 与js交互
     * @param param orgid,nodeid,size,pageNum
     */
    @JsMethod(sync = false)
    public void getSubOrgNodes(final INativeContext context ,JSONObject param){
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        final int size = param.optInt("size");
        final int pageNum = param.optInt("pageNum");
        // Same paging pattern as getUsers, but it queries the org-node DAO for child nodes. A null
        // result becomes "[]" and DAO or serialization errors are passed to context.fail.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    List<OrgNode> subNodes = UCDaoFactory.getInstance().newOrgNodeDao().list(orgId,nodeId,size,pageNum);
                    result = subNodes == null ? "[]" : Json2Std.getObectMapper().writeValueAsString(subNodes);
                    context.success(result);
                } catch (DaoException | JsonProcessingException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取孩子组织节点(包含组织，部门总数)。
     * @param context 与js交互
     * @param param orgid,nodeid
     */
    @JsMethod(sync = false)
    public void getSubNodeAmount(final INativeContext context ,JSONObject param){
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long subNodeAmount;
                    // A positive nodeId selects the count under that node; 0 (also the default
                    // when the key is missing) or a negative value selects the count for the whole
                    // organization. For example, {orgId:5} uses the organization DAO, while
                    // {orgId:5,nodeId:12} uses the node DAO.
                    if (nodeId>0){
                        //部门下子部门总数
                        subNodeAmount = UCDaoFactory.getInstance().newOrgNodeDao().getSubNodeAmount(orgId, nodeId);
                    } else {
                        //组织下子部门总数
                        subNodeAmount = UCDaoFactory.getInstance().newOrganizationDao().getSubNodeAmount(orgId);
                    }
                    // The count is sent as a decimal string.
                    context.success(String.valueOf(subNodeAmount));
                } catch (DaoException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取孩子节点用户数(组织、部门)
     * @param context 与js交互
     * @param param orgid,nodeid
     */
    @JsMethod(sync = false)
    public void getUserAmount(final INativeContext context ,JSONObject param){
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long userAmount;
                    // Same branching as getSubNodeAmount: nodeId above 0 counts users under that
                    // node, otherwise under the organization.
                    if (nodeId>0){
                        //部门下用户总数
                        userAmount = UCDaoFactory.getInstance().newOrgNodeDao().getUserAmount(orgId, nodeId);
                    } else {
                        //组织下用户总数
                        userAmount = UCDaoFactory.getInstance().newOrganizationDao().getUserAmount(orgId);
                    }
                    context.success(String.valueOf(userAmount));
                } catch (DaoException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取当前登录用户信息
     * @param param uid
     */
    @JsMethod(sync = false)
    public void getCurrentUser(final INativeContext context ,JSONObject param){

        // A fresh object replaces a null parameter so that uid can be inserted. Any realm and
        // force supplied by the caller are kept and reach getUserById.
        if (param == null) {
           param = new JSONObject();
        }
        long uid = UCManager.getInstance().getCurrentUserId();
        // A non-positive current id means no logged-in user, so the call fails without any lookup.
        if (uid > 0){
            try {
                // Overwrites any uid the caller supplied, so this always looks up the logged-in
                // user.
                param.put("uid", uid);
                getUserById(context,param);
            } catch (JSONException e) {
                context.fail(e.getMessage());
            }
        } else {
            context.fail("current user is null");
        }
    }

    /**
     * 判断当前用户是不是游客
     */
    @JsMethod(sync = true)
    public String isGuest(INativeContext context, JSONObject param) {

        try {

            // Returns a three-valued string: "1" for a guest, "0" for a non-guest, and "2" when
            // the check throws.
            return UCManager.getInstance().isGuest()?"1":"0";
        } catch (Exception e) {
            Logger.e(TAG, "isGuest"+e.getMessage());
            return "2";
        }
    }
    /**
     * 获取UC的设备号
     */
    @JsMethod(sync = true)
    public String getUcDeviceId(INativeContext context, JSONObject param) {

        try {

            // Any failure while reading the device id yields an empty string, not an error
            // message.
            return DeviceInfoUtil.getUcDeviceId();
        } catch (Exception e) {
            Logger.e(TAG, "getUcDeviceId"+e.getMessage());
            return "";
        }
    }

    /**
     * 根据uid获取头像url
     */
    @JsMethod(sync = true)
    public String getAvatarWithUid(INativeContext context, JSONObject param) {

        if (param == null) {
            Logger.w(TAG, "param is null");
           return "";
        }
        long uid = param.optLong("uid");
        // optLong returns 0 for a missing or non-numeric uid, so both cases return an empty
        // string.
        if (uid == 0) {
            Logger.w(TAG, "uid param is null");
            return "";
        }
        String realm = param.optString("realm");
        // A missing size is read as 0 and passed through unchanged, as is an empty realm.
        int sizeInt = param.optInt("size");

        try {

            // Errors from UCManager are logged and turned into an empty string, so JS cannot tell
            // a failed lookup from a missing uid.
            return UCManager.getInstance().getAvatarWithUid(uid, realm, sizeInt);
        } catch (Exception e) {
            Logger.e(TAG, ""+e.getMessage());
            return "";
        }
    }

    /**
     * 根据accountId获取头像url
     */
    @JsMethod(sync = true)
    public String getAvatarWithAccountId(INativeContext context, JSONObject param) {

        if (param == null) {
            Logger.w(TAG, "param is null");
            return "";
        }
        long accountId = param.optLong("accountId");
        // A missing or non-numeric accountId reads as 0 and yields an empty string.
        if (accountId == 0) {
            Logger.w(TAG, "accountId param is null");
            return "";
        }
        int sizeInt = param.optInt("size");

        try {

            // The URL is only built, not fetched. For accountId 42 and size 80 it is the base URL
            // followed by /person_accounts/42/avatar_url?size=80; a missing size appends size=0.
            return com.nd.uc.account.NdUc.getIOtherManager().getBaseUrl() + "/person_accounts/" + accountId
                    + "/avatar_url?size=" + sizeInt;
        } catch (Exception e) {
            Logger.e(TAG, ""+e.getMessage());
            return "";
        }
    }




    @Override
    public String getEntryName() {
        // The value returned here is the registration name defined in MODULE_NAME.
        return MODULE_NAME;
    }

}
