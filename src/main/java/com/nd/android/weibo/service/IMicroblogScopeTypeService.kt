package com.nd.android.weibo.service

import com.nd.android.weibo.bean.microblog.MicroblogDetailList
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeForUserInfoList
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfoList
import com.nd.smartcan.frame.exception.DaoException

/**
 * Service for scope types (topics). Every call may throw DaoException, so callers must catch it or
 * pass it on.
 */
interface IMicroblogScopeTypeService {

    /**
     * 获取当前用户关注的话题类型列表
     * @param uid
     */
    @Throws(DaoException::class)
    fun fetchFocuseScopeTypes(uid: String): MicroblogScopeTypeInfoList

    /**
     * 获取用户创建的话题
     *
     * @param uid
     */
    @Throws(DaoException::class)
    fun fetchScopeTypeInfoForUser(uid: Long, offset: Int, limit: Int) : MicroblogScopeTypeForUserInfoList

    /**
     * 获取当前群内某用户创建的话题列表
     *
     * @param uid
     * @param offset
     * @param limit
     * @param count
     * @param filter（recommend|intro|create|top|follow|none）
     * @param orderby（time|heat）
     * @param withMicroblog
     */
    @Throws(DaoException::class)
    fun fetchScopeTypesByUid(
            uid: Long,
            offset: Int,
            limit: Int,
            count: Boolean,
            filter: String,
            orderby: String,
            withMicroblog: Boolean): MicroblogScopeTypeInfoList


    /**
     * 搜索话题
     *
     * @param name
     * @param limit
     * @param offset
     * @param orderby
     */
    @Throws(DaoException::class)
    fun fetchScopeTypes(name: String, limit: Int, offset: Int, orderby: String): MicroblogScopeTypeInfoList

    /**
     * 新建话题
     *
     * @param uid
     * @param microblogScopeTypeInfo
     */
    @Throws(DaoException::class)
    fun createScopeType(uid: Long, microblogScopeTypeInfo: MicroblogScopeTypeInfo): MicroblogScopeTypeInfo


    /**
     * 更新话题信息
     *
     * @param uid
     * @param microblogScopeTypeInfo
     */
    @Throws(DaoException::class)
    fun updateScopeType(uid: Long, microblogScopeTypeInfo: MicroblogScopeTypeInfo): MicroblogScopeTypeInfo

    /**
     * 获取当前群组用户在话题下的微博
     *
     * @param uid
     * @param scopeType
     * @param limit
     * @param offset
     */
    @Throws(DaoException::class)
    fun fetchUserWeiboByScopeType(uid: Long, scopeType: String, limit: Int, offset: Int): MicroblogDetailList

    /**
     * 删除话题
     *
     * @param uid
     * @param microblogScopeTypeInfo
     */
    @Throws(DaoException::class)
    fun delScopeType(uid: Long, microblogScopeTypeInfo: MicroblogScopeTypeInfo): MicroblogScopeTypeInfo

    /**
     * Looks up names for a batch of scope type keys. The result is a map from key to name, so a
     * duplicate key in the list yields one entry.
     */
    @Throws(DaoException::class)
    fun batchScopeTypeName(scopeTypes: List<String>): Map<String, String>

    /**
     * 话题名、朗读、描述、热度、人气、置顶、广告
     *
     * @param scopeType
     * @param withFollow
     */
    @Throws(DaoException::class)
    fun fetchScopeTypeInfo(scopeType: String, withFollow: Boolean): MicroblogScopeTypeInfo

    /**
     * 批量根据话题结构属性获取话题热度
     *
     * @param scopeTypes
     * 作用域列表
     * @return
     * 话题+热度key-value对列表
     */
    @Throws(DaoException::class)
    fun batchScopeTypeHeat(scopeTypes: List<String>): Map<String, Long>


    /**
     * 获取当前群内话题列表
     *
     * @param minMid
     * @param maxMid
     * @param count
     * @param limit
     * @param offset
     * @return MicroblogScopeTypeInfoList
     */
    @Throws(DaoException::class)
    fun fetchScopeTypesByTimeline(minMid: Long = 0L, maxMid: Long, count: Boolean = false,
                                  limit: Int = 20, offset: Int): MicroblogScopeTypeInfoList

    /**
     * Follows the given scope type for the current user. The uid comes from the session, not from
     * a parameter, and the Boolean is the call's outcome.
     */
    @Throws(DaoException::class)
    fun followScopeType(scopeType: String): Boolean

    /**
     * Reverse of followScopeType, also for the current user.
     */
    @Throws(DaoException::class)
    fun unfollowScopeType(scopeType: String): Boolean
}
