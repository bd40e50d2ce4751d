/*
 * Fetches dynamic data from the reminder service over REST. Each full method builds a URL under
 * getResourceUri, passes it and the organization ids through VirtualOrgHelper.addVirtualOrg, runs
 * a typed GET through the RestDao parent, then logs the URL with the time since the method began.
 * Shorter overloads fill in defaults and delegate to the longest form, with -1 for both
 * organization ids. Three endpoints are used: the whole list, one user's list and one user's
 * latest entry.
 */
package com.nd.android.reminder.dao.dynamic;

import com.nd.android.reminder.bean.dynamic.DynamicInfo;
import com.nd.android.reminder.bean.dynamic.DynamicList;
import com.nd.android.reminder.bean.dynamic.UserDynamicList;
import com.nd.android.reminder.util.ReminderSdkLog;
import com.nd.android.reminder.util.VirtualOrgHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 动态数据Dao
 */
public class DynamicDao extends RestDao<DynamicInfo> {
    public DynamicDao() {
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
        return "${ReminderUrl}dynamic";
    }

    public DynamicList getDynamicList(long maxTs) throws DaoException {
        // Defaults are limit 20 and version 0, with -1 for the organization and the virtual
        // organization.
        return getDynamicList(20, 0L, maxTs,
                -1L, -1L);
    }

    public DynamicList getDynamicList(long version, long maxTs) throws DaoException {
        return getDynamicList(20, version, maxTs,
                -1L, -1L);
    }

    public DynamicList getDynamicList(int limit, long version, long maxTs) throws DaoException {
        return getDynamicList(limit, version, maxTs,
                -1L, -1L);
    }

    /**
     * 功能说明：动态列表获取.<br/>
     * 注意点：无<br/>
     *
     * @param limit        数量
     * @param version      版本号
     * @param maxTs        最大时间戳
     * @param orgId        组织ID
     * @param virtualOrgId 虚拟组织ID
     * @return DynamicList
     */
    public DynamicList getDynamicList(int limit, long version, long maxTs, long orgId, long virtualOrgId)
            throws DaoException {
        // Taken before the URL is built, so the logged time covers the URL building, the
        // organization step and the request.
        long beginTime = System.currentTimeMillis();
        StringBuilder url = new StringBuilder();
        // For limit 20, version 0 and maxTs 1000 this gives
        // "${ReminderUrl}dynamic?$limit=20&version=0&max_ts=1000". The "$limit" name keeps its
        // dollar sign.
        url.append(getResourceUri()).append("?").append("$limit")
                .append("=").append(limit).append("&")
                .append("version").append("=").append(version)
                .append("&").append("max_ts")
                .append("=").append(maxTs);
        String urlStr = VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId);
        // A DaoException thrown by get propagates to the caller and skips the log line below.
        DynamicList result = get(urlStr, null, DynamicList.class);
        ReminderSdkLog.writeLog(urlStr, beginTime);
        return result;
    }

    public UserDynamicList getUserDynamicList(long uid) throws DaoException {
        // Uses version 0 and chkForbid false unless they are given.
        return getUserDynamicList(uid, 0L, false);
    }

    public UserDynamicList getUserDynamicList(long uid, boolean chkForbid) throws DaoException {
        return getUserDynamicList(uid, 0L, chkForbid);
    }

    public UserDynamicList getUserDynamicList(long uid, long version,
                                              boolean chkForbid) throws DaoException {
        return getUserDynamicList(uid, version, chkForbid, -1L, -1L);
    }

    /**
     * 功能说明：获取个人动态列表.<br/>
     * 注意点：无<br/>
     *
     * @param uid          用户ID
     * @param version      版本号
     * @param chkForbid    是否检验禁用
     * @param orgId        组织ID
     * @param virtualOrgId 虚拟组织ID
     * @return UserDynamicList
     */
    public UserDynamicList getUserDynamicList(long uid, long version, boolean chkForbid, long orgId, long virtualOrgId)
            throws DaoException {
        long beginTime = System.currentTimeMillis();
        StringBuilder url = new StringBuilder();
        // For uid 42, version 0 and chkForbid true this gives
        // "${ReminderUrl}dynamic/42?version=0&chk_forbid=true". The boolean is written as true or
        // false.
        url.append(getResourceUri()).append("/").append(uid)
                .append("?").append("version").append("=")
                .append(version).append("&").append("chk_forbid")
                .append("=").append(chkForbid);

        String urlStr = VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId);
        UserDynamicList result = get(urlStr, null, UserDynamicList.class);
        ReminderSdkLog.writeLog(urlStr, beginTime);
        return result;
    }

    public UserDynamicList getUserLatestDynamic(long uid) throws DaoException {
        return getUserLatestDynamic(uid, -1L, -1L);
    }

    /**
     * 功能说明：获取用户最新动态.<br/>
     * 注意点：无<br/>
     *
     * @param uid          用户ID
     * @param orgId        组织ID
     * @param virtualOrgId 虚拟组织ID
     * @return UserDynamicList
     */
    public UserDynamicList getUserLatestDynamic(long uid, long orgId, long virtualOrgId) throws DaoException {
        long beginTime = System.currentTimeMillis();
        StringBuilder url = new StringBuilder();
        // There is no query string here, unlike the other two endpoints. This is the same path the
        // cache DAO requests, without its cache_key parameter.
        url.append(getResourceUri()).append("/latest/").append(uid);
        String urlStr = VirtualOrgHelper.addVirtualOrg(url, orgId, virtualOrgId);
        UserDynamicList result = get(urlStr, null, UserDynamicList.class);
        ReminderSdkLog.writeLog(urlStr, beginTime);
        return result;
    }

}
