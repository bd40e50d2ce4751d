package com.nd.android.reminder.service;

import com.nd.android.reminder.bean.dynamic.DynamicList;
import com.nd.android.reminder.bean.dynamic.UserDynamicList;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 功能描述：动态相关服务接口<br/>
 * 注意点：无
 */
public interface IReminderDynamicService {
    /**
     * 功能说明：动态列表获取.<br/>
     * 注意点：无<br/>
     *
     * @param maxTs 时间戳
     * @return DynamicList
     */
    DynamicList getDynamicList(long maxTs) throws DaoException;

    /**
     * 功能说明：动态列表获取.<br/>
     * 注意点：无<br/>
     *
     * @param version 版本号
     * @param maxTs   时间戳
     * @return DynamicList
     */
    DynamicList getDynamicList(long version, long maxTs) throws DaoException;

    /**
     * 功能说明：动态列表获取.<br/>
     * 注意点：无<br/>
     *
     * @param limit   数量
     * @param version 版本号
     * @param maxTs   时间戳
     * @return DynamicList
     */
    DynamicList getDynamicList(int limit, long version, long maxTs) throws DaoException;

    /**
     * 功能说明：动态列表获取.<br/>
     * 注意点：无<br/>
     *
     * @param limit      数量
     * @param version    版本号
     * @param maxTs      时间戳
     * @param orgId      组织ID
     * @param virtualOrg 虚拟组织ID
     * @return DynamicList
     */
    DynamicList getDynamicList(int limit, long version, long maxTs, long orgId, long virtualOrg)
            throws DaoException;

    /**
     * 功能说明：获取个人动态列表.<br/>
     * 注意点：无<br/>
     *
     * @param uid 用户uid
     * @return 个人动态列表
     */
    UserDynamicList getUserDynamicList(long uid) throws DaoException;

    /**
     * 功能说明：获取个人动态列表.<br/>
     * 注意点：无<br/>
     *
     * @param uid       用户uid
     * @param chkForbid 是否检验禁用
     * @return 个人动态列表
     */
    UserDynamicList getUserDynamicList(long uid, boolean chkForbid) throws DaoException;

    /**
     * 功能说明：获取个人动态列表.<br/>
     * 注意点：无<br/>
     *
     * @param uid       用户uid
     * @param version   版本号
     * @param chkForbid 是否检验禁用
     * @return 个人动态列表
     */
    UserDynamicList getUserDynamicList(long uid, long version, boolean chkForbid)
            throws DaoException;

    /**
     * 功能说明：获取个人动态列表.<br/>
     * 注意点：无<br/>
     *
     * @param uid        用户uid
     * @param version    版本号
     * @param chkForbid  是否检验禁用
     * @param orgId      组织ID
     * @param virtualOrg 虚拟组织ID
     * @return 个人动态列表
     */
    UserDynamicList getUserDynamicList(long uid, long version, boolean chkForbid, long orgId,
                                       long virtualOrg) throws DaoException;

    /**
     * 功能说明：获取用户最新动态.<br/>
     * 注意点：无<br/>
     *
     * @param uid 用户uid
     * @return 个人动态列表
     */
    UserDynamicList getUserLatestDynamic(long uid) throws DaoException;

    /**
     * 功能说明：获取用户最新动态.<br/>
     * 注意点：无<br/>
     *
     * @param uid        用户uid
     * @param orgId      组织ID
     * @param virtualOrg 虚拟组织ID
     * @return 个人动态列表
     */
    UserDynamicList getUserLatestDynamic(long uid, long orgId, long virtualOrg)
            throws DaoException;
}
