package com.nd.android.reminder.service;

import com.nd.android.reminder.bean.user.UserConfig;
import com.nd.android.reminder.bean.user.UserForbidList;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 功能描述：提醒用户相关服务接口
 */
public interface IReminderUserService {

    /**
     * 功能描述：设置全用户提醒禁止列表
     *
     * @param uids 用户id列表
     */
    UserForbidList setForbidAllUsers(List<Long> uids) throws DaoException;

    /**
     * 功能描述：设置全用户提醒禁止列表
     *
     * @param uids       用户id列表
     * @param orgId      组织ID
     * @param virtualOrg 虚拟组织ID
     */
    UserForbidList setForbidAllUsers(List<Long> uids, long orgId, long virtualOrg)
            throws DaoException;

    /**
     * 功能描述：设置单个用户禁止提醒列表
     *
     * @param uids 用户id列表
     */
    UserForbidList setSingleUsers(List<Long> uids) throws DaoException;

    /**
     * 功能描述：设置单个用户禁止提醒列表
     *
     * @param uids       用户id列表
     * @param orgId      组织ID
     * @param virtualOrg 虚拟组织ID
     */
    UserForbidList setSingleUsers(List<Long> uids, long orgId, long virtualOrg)
            throws DaoException;

    /**
     * 功能描述：获取禁用用户id列表
     */
    UserForbidList getForbidUsers() throws DaoException;

    /**
     * 功能描述：获取禁用用户id列表
     *
     * @param orgId        组织ID
     * @param virtualOrgId 虚拟组织ID
     */
    UserForbidList getForbidUsers(long orgId, long virtualOrgId) throws DaoException;

    /**
     * 功能描述：保存用户设置
     *
     * @param userConfig 用户设置对象
     */
    UserConfig setUserConfig(UserConfig userConfig) throws DaoException;

    /**
     * 功能描述：保存用户设置
     *
     * @param userConfig 用户设置对象
     * @param orgId      组织ID
     * @param virtualOrg 虚拟组织ID
     */
    UserConfig setUserConfig(UserConfig userConfig, long orgId, long virtualOrg)
            throws DaoException;

    /**
     * 功能描述：获取用户设置
     */
    UserConfig getUserConfig() throws DaoException;

    /**
     * 功能描述：获取用户设置
     *
     * @param orgId        组织ID
     * @param virtualOrgId 虚拟组织ID
     */
    UserConfig getUserConfig(long orgId, long virtualOrgId) throws DaoException;
}
