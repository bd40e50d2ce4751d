/*
 * Reads and writes a user's reminder settings and forbid lists through the reminder service's user
 * resource. Each full method appends a sub-path to getResourceUri, adds organization ids with
 * VirtualOrgHelper.addVirtualOrg, sends a typed GET or POST through the RestDao parent and logs
 * the URL with the elapsed time. The overloads without ids pass -1 for both. The "/forbid" path is
 * written by setSingleUsers and read by getForbidUsers, and "/config" is shared by setUserConfig
 * and getUserConfig.
 */
package com.nd.android.reminder.dao.user;

import com.nd.android.reminder.bean.user.UserConfig;
import com.nd.android.reminder.bean.user.UserForbidList;
import com.nd.android.reminder.util.ReminderSdkLog;
import com.nd.android.reminder.util.VirtualOrgHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：用户相关数据Dao类
 */
public class UserDao extends RestDao<UserDao> {

    public UserDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取资源Uri（子类必需重载）
     *
     * @return Uri
     */
    @Override
    protected String getResourceUri() {
        return "${ReminderUrl}user";
    }

    public UserForbidList setForbidAllUsers(List<Long> uids) throws DaoException {
        return setForbidAllUsers(uids, -1L, -1L);
    }

    /**
     * 功能描述：设置全用户提醒禁止列表
     *
     * @param uids         用户id列表
     * @param orgId        组织ID
     * @param virtualOrgId 虚拟组织ID
     */
    public UserForbidList setForbidAllUsers(List<Long> uids, long orgId, long virtualOrgId)
            throws DaoException {
        UserForbidList result = new UserForbidList();
        long beginTime = System.currentTimeMillis();
        // A null list becomes an empty one and the POST is still sent, so an empty body reaches
        // forbid_all. setSingleUsers instead skips the call for empty input.
        result.setUids(uids == null ? new ArrayList<Long>() : uids);
        StringBuilder url = new StringBuilder(getResourceUri()).append("/forbid_all");

        String urlStr = VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId);
        // The local object only carries the request body. The object returned is the server's
        // parsed reply, which replaces it.
        result = post(urlStr, result, null, UserForbidList.class);
        ReminderSdkLog.writeLog(urlStr, beginTime);
        return result;
    }

    public UserForbidList setSingleUsers(List<Long> uids) throws DaoException {
        return setSingleUsers(uids, -1L, -1L);
    }

    /**
     * 功能描述：设置单个用户禁止提醒列表
     *
     * @param uids         用户id列表
     * @param orgId        组织ID
     * @param virtualOrgId 虚拟组织ID
     */
    public UserForbidList setSingleUsers(List<Long> uids, long orgId, long virtualOrgId)
            throws DaoException {
        UserForbidList result = new UserForbidList();
        long beginTime = System.currentTimeMillis();
        // Null or empty input returns a local object holding an empty list and makes no request or
        // log entry.
        if (uids == null || uids.isEmpty()) {
            result.setUids(new ArrayList<Long>());
        } else {
            StringBuilder url = new StringBuilder(getResourceUri()).append("/forbid");
            result.setUids(uids);
            String urlStr = VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId);
            // result now holds the parsed reply rather than the object that was sent.
            result = post(urlStr, result, null, UserForbidList.class);
            ReminderSdkLog.writeLog(urlStr, beginTime);
        }

        return result;
    }

    public UserForbidList getForbidUsers() throws DaoException {
        return getForbidUsers(-1L, -1L);
    }

    /**
     * 功能描述：获取禁用用户id列表
     *
     * @param orgId        组织ID
     * @param virtualOrgId 虚拟组织ID
     */
    public UserForbidList getForbidUsers(long orgId, long virtualOrgId) throws DaoException {
        long beginTime = System.currentTimeMillis();
        StringBuilder url = new StringBuilder(getResourceUri()).append("/forbid");
        String urlStr = VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId);
        UserForbidList result = get(urlStr, null, UserForbidList.class);
        ReminderSdkLog.writeLog(urlStr, beginTime);
        return result;
    }

    /**
     * 功能描述：保存用户设置
     *
     * @param userConfig   用户设置对象
     * @param orgId        组织ID
     * @param virtualOrgId 虚拟组织ID
     */
    public UserConfig setUserConfig(UserConfig userConfig, long orgId,
                                    long virtualOrgId) throws DaoException {
        // Stays null when userConfig is null, so no request is made and the caller gets null back.
        UserConfig result = null;
        if (userConfig != null) {
            long beginTime = System.currentTimeMillis();
            StringBuilder url = new StringBuilder(getResourceUri()).append("/config");
            String urlStr = VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId);
            // The caller's object is posted directly as the body. The UserConfig returned is a
            // separate parsed reply.
            result = post(urlStr, userConfig, null, UserConfig.class);
            ReminderSdkLog.writeLog(urlStr, beginTime);
        }

        return result;
    }

    public UserConfig setUserConfig(UserConfig userConfig) throws DaoException {
        return setUserConfig(userConfig, -1L, -1L);
    }

    /**
     * 功能描述：获取用户设置
     *
     * @param orgId        组织ID
     * @param virtualOrgId 虚拟组织ID
     */
    public UserConfig getUserConfig(long orgId, long virtualOrgId) throws DaoException {
        long beginTime = System.currentTimeMillis();
        StringBuilder url = new StringBuilder(getResourceUri()).append("/config");
        String urlStr = VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId);
        // Sends a GET to the same "/config" path that setUserConfig posts to.
        UserConfig result = get(urlStr, null, UserConfig.class);
        ReminderSdkLog.writeLog(urlStr, beginTime);
        return result;
    }

    public UserConfig getUserConfig() throws DaoException {
        return getUserConfig(-1L, -1L);
    }
}
