/*
 * Implements the topic service by handing each call to a MicroblogScopeTypeDao created for that
 * call alone. Every argument is passed through in the same order, and the DAO's result is returned
 * unchanged. No state is kept between calls, so the methods can be called in any order. Any
 * DaoException the DAO raises reaches the caller as it is.
 */
package com.nd.android.weibo.service.impl

import com.nd.android.weibo.bean.microblog.MicroblogDetailList
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeForUserInfoList
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfoList
import com.nd.android.weibo.dao.scopetypes.MicroblogScopeTypeDao
import com.nd.android.weibo.service.IMicroblogScopeTypeService
import com.nd.smartcan.frame.exception.DaoException

class MicroblogScopeTypeService : IMicroblogScopeTypeService {

    /**
     * 获取当前用户关注的话题类型列表
     * @param uid
     */
    @Throws(DaoException::class)
    override fun fetchFocuseScopeTypes(uid: String): MicroblogScopeTypeInfoList {
        // The user id is a String here, while every other user-scoped method of this service takes
        // a Long.
        return MicroblogScopeTypeDao().fetchFocuseScopeTypes(uid)
    }

    /**
     * 获取用户创建的话题
     *
     * @param uid
     */
    @Throws(DaoException::class)
    override fun fetchScopeTypeInfoForUser(uid: Long, offset: Int, limit: Int): MicroblogScopeTypeForUserInfoList {
        // Paging arguments arrive as offset then limit and go to the DAO in that order;
        // fetchScopeTypes and fetchUserWeiboByScopeType take limit first, so swapping them here
        // would turn offset 40, limit 20 into offset 20, limit 40.
        return MicroblogScopeTypeDao().fetchScopeTypeInfoForUser(uid, offset, limit)
    }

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
    override fun fetchScopeTypesByUid(uid: Long, offset: Int, limit: Int, count: Boolean, filter: String, orderby: String, withMicroblog: Boolean): MicroblogScopeTypeInfoList {
        // filter and orderby are plain strings forwarded without checking; the interface lists
        // recommend, intro, create, top, follow or none for filter and time or heat for orderby.
        return MicroblogScopeTypeDao().fetchScopeTypesByUid(uid, offset, limit, count, filter, orderby, withMicroblog)
    }

    /**
     * 搜索话题
     *
     * @param name
     * @param limit
     * @param offset
     * @param orderby
     */
    @Throws(DaoException::class)
    override fun fetchScopeTypes(name: String, limit: Int, offset: Int, orderby: String): MicroblogScopeTypeInfoList {
        // limit comes before offset in this signature, so a caller reading the third page of 20
        // passes (name, 20, 40, orderby).
        return MicroblogScopeTypeDao().fetchScopeTypes(name, limit, offset, orderby)
    }


    /**
     * 新建话题
     *
     * @param uid
     * @param microblogScopeTypeInfo
     */
    @Throws(DaoException::class)
    override fun createScopeType(uid: Long, microblogScopeTypeInfo: MicroblogScopeTypeInfo): MicroblogScopeTypeInfo {
        // The returned object, not the one passed in, is what the save flow reads the scope type
        // from after a create.
        return MicroblogScopeTypeDao().createScopeType(uid, microblogScopeTypeInfo)
    }


    /**
     * 更新话题信息
     *
     * @param uid
     * @param microblogScopeTypeInfo
     */
    @Throws(DaoException::class)
    override fun updateScopeType(uid: Long, microblogScopeTypeInfo: MicroblogScopeTypeInfo): MicroblogScopeTypeInfo{
        return MicroblogScopeTypeDao().updateScopeType(uid, microblogScopeTypeInfo)
    }

    /**
     * 获取当前群组用户在话题下的微博
     *
     * @param uid
     * @param scopeType
     * @param limit
     * @param offset
     */
    @Throws(DaoException::class)
    override fun fetchUserWeiboByScopeType(uid: Long, scopeType: String, limit: Int, offset: Int): MicroblogDetailList {
        // Same limit-then-offset order as fetchScopeTypes; the DAO receives them unchanged.
        return MicroblogScopeTypeDao().fetchUserWeiboByScopeType(uid, scopeType, limit, offset)
    }


    /**
     * 删除话题
     *
     * @param uid
     * @param microblogScopeTypeInfo
     */
    @Throws(DaoException::class)
    override fun delScopeType(uid: Long, microblogScopeTypeInfo: MicroblogScopeTypeInfo): MicroblogScopeTypeInfo{
        // Deletion also hands back a MicroblogScopeTypeInfo from the DAO rather than a flag.
        return MicroblogScopeTypeDao().delScopeType(uid, microblogScopeTypeInfo)
    }

    @Throws(DaoException::class)
    override fun batchScopeTypeName(scopeTypes: List<String>): Map<String, String> {
        return MicroblogScopeTypeDao().batchScopeTypeName(scopeTypes)
    }

    @Throws(DaoException::class)
    override fun fetchScopeTypeInfo(scopeType: String, withFollow: Boolean): MicroblogScopeTypeInfo {
        return MicroblogScopeTypeDao().fetchScopeTypeInfo(scopeType, withFollow)
    }

    /**
     * Heat values come back as Long per key, while batchScopeTypeName maps to String; both send
     * the whole list to the DAO in one call.
     */
    @Throws(DaoException::class)
    override fun batchScopeTypeHeat(scopeTypes: List<String>): Map<String, Long> {
        return MicroblogScopeTypeDao().batchScopeTypeHeat(scopeTypes)
    }

    /**
     * Defaults come from the interface, since an override cannot declare its own: a call that
     * names only maxMid and offset sends minMid 0, count false and limit 20 to the DAO.
     */
    @Throws(DaoException::class)
    override fun fetchScopeTypesByTimeline(minMid: Long, maxMid: Long, count: Boolean, limit: Int, offset: Int): MicroblogScopeTypeInfoList {
        return MicroblogScopeTypeDao().fetchScopeTypesByTimeline(minMid, maxMid, count, limit, offset)
    }

    @Throws(DaoException::class)
    override fun followScopeType(scopeType: String): Boolean {
        return MicroblogScopeTypeDao().followScopeType(scopeType)
    }

    /**
     * Mirrors followScopeType, taking the scope type key and returning the DAO's Boolean
     * unchanged.
     */
    @Throws(DaoException::class)
    override fun unfollowScopeType(scopeType: String): Boolean {
        return MicroblogScopeTypeDao().unfollowScopeType(scopeType)
    }
}
