/*
 * Wraps the microblog service's topic ("scope type") REST endpoints as blocking calls on RestDao,
 * each building a URL and mapping the JSON reply to a bean, a map or a Boolean. Most URLs start
 * from getResourceUri; the per-user endpoints are built from the same "${MicroBlogUrl}" prefix
 * directly. Query strings are built either from a parameter map passed to ToolUtils.getParamString
 * or by string appends. Update and delete send the topic bean as a JSON-derived map body, while
 * create posts the bean itself. The class holds no state of its own, so calls need no set order.
 */
package com.nd.android.weibo.dao.scopetypes

import android.text.TextUtils
import java.net.URLEncoder
import com.fasterxml.jackson.core.type.TypeReference
import com.nd.android.weibo.bean.microblog.MicroblogDetailList
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeForUserInfoList
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfoList
import com.nd.android.weibo.common.ToolUtils
import com.nd.smartcan.core.restful.ClientResourceUtils
import com.nd.smartcan.frame.dao.RestDao
import com.nd.smartcan.frame.exception.DaoException

class MicroblogScopeTypeDao : RestDao<MicroblogScopeTypeInfo>() {
    override fun getResourceUri(): String {
        // The dollar sign is escaped, so Kotlin does no interpolation and the literal text
        // "${MicroBlogUrl}" goes into every URL built from this value.
        return "\${MicroBlogUrl}scope_types"
    }

    /**
     * 按发微时间排序获取话题列表
     * @param minMid 最小的MID
     * @param maxMid 最大的MID
     * @param count 是否返回总数
     * @param limit 限定返回条数
     * @param offset 偏移量
     * @return

     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun fetchScopeTypesByTimeline(minMid: Long = 0, maxMid: Long, count: Boolean = false,
                                  limit: Int = 20, offset: Int): MicroblogScopeTypeInfoList {
        // minMid has a default but maxMid after it does not, so a caller who skips minMid must
        // pass maxMid and offset by name. With all defaults and offset 0 the map holds min_mid=0,
        // $count=false, $limit=20 and $offset=0. Being a HashMap, it gives no fixed order of
        // parameters in the query string.
        val params = HashMap<String, String>()
        params.put("min_mid", minMid.toString())
        params.put("max_mid", maxMid.toString())
        params.put("\$count", count.toString())
        params.put("\$limit", limit.toString())
        params.put("\$offset", offset.toString())

        val stb = StringBuilder()
        stb.append(resourceUri).append("/timeline?").append(ToolUtils.getParamString(params))

        return get(stb.toString(), null, MicroblogScopeTypeInfoList::class.java)

    }

    /**
     * 关注话题

     * @param scopeType 话题ID
     * @return 关注成功，true，否则false
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun followScopeType(scopeType: String): Boolean {
        // scopeType is appended unencoded, so it must already be safe as a single path segment.
        var urlStr = StringBuilder(resourceUri).append("/").append(scopeType)
        urlStr.append("/actions/follow")

        // The reply is read as a string map; the method returns true only when "status" equals
        // "success", and false when the key is missing or holds any other value.
        val map = post(urlStr.toString(), null, null, object : TypeReference<Map<String, String>>() {

        }) as Map<String, String>

        return "success" == map["status"]
    }

    /**
     * 取消关注话题

     * @param scopeType 话题ID
     * @return 取消关注成功返回true，否则false
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun unfollowScopeType(scopeType: String): Boolean {
        var urlStr = StringBuilder(resourceUri).append("/").append(scopeType)
        urlStr.append("/actions/unfollow")

        // Read as a raw Map, so map["status"] is compared as an untyped value; as in follow, only
        // the exact string "success" gives true.
        val map = delete(urlStr.toString(), null, Map::class.java)

        return "success" == map["status"]
    }

    /**
     * 检测特定话题表示，并返回每个话题下的热度
     * @param scopeTypes 话题标识列表
     * @return
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun batchScopeTypeHeat(scopeTypes: List<String>): Map<String, Long> {
        var url = StringBuilder(resourceUri).append("/heat/batch")
        val map = HashMap<String, Any>()
        // The list becomes an array under the key "scope_types", which is posted as the request
        // body. An empty list still makes the request with an empty array.
        map.put("scope_types", scopeTypes.toTypedArray())

        // The reply is mapped from each topic identifier to its heat as a Long.
        return post(url.toString(), map, null, object : TypeReference<Map<String, Long>>() {
        })
    }

    /**
     * 获取话题信息

     * @param scopeType 话题标识
     * @param withFollow 是否返回当前用户是否关注话题
     * @return
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun fetchScopeTypeInfo(scopeType: String, withFollow: Boolean = false): MicroblogScopeTypeInfo {
        var url = StringBuilder(resourceUri).append("/").append(scopeType)
        // withFollow is written as "true" or "false", so the query always carries with_follow,
        // even at the default.
        url.append("?with_follow=").append(withFollow)

        return get(url.toString(), null, MicroblogScopeTypeInfo::class.java)
    }

    /**
     * 批量获取话题名称

     * @param scopeTypes 话题标识列表
     * @return
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun batchScopeTypeName(scopeTypes: List<String>): Map<String, String> {
        var url = StringBuilder(resourceUri).append("/batch")
        val map = HashMap<String, Any>()
        // Same body shape as batchScopeTypeHeat, but the reply maps each identifier to its name.
        map.put("scope_types", scopeTypes.toTypedArray())

        return post(url.toString(), map, null, object : TypeReference<Map<String, String>>() {

        })
    }

    /**
     * 关注话题列表

     * @param uid
     * *
     * @return
     * *
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun fetchFocuseScopeTypes(uid: String): MicroblogScopeTypeInfoList {
        // uid is concatenated as given, so a uid containing reserved URL characters changes the
        // path.
        return get("\${MicroBlogUrl}user/" + uid + "/rss_scope_types", null, MicroblogScopeTypeInfoList::class.java)

    }

    /**
     * 获取用户话题界面的用户个性话题数据（用户个性话题和本地话题数据）

     * @param uid    用户ID
     * *
     * @param offset 偏移量
     * *
     * @param limit  限定返回条目数
     * *
     * @return 用户个性话题列表信息
     * *
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun fetchScopeTypeInfoForUser(uid: Long, offset: Int, limit: Int): MicroblogScopeTypeForUserInfoList {
        // offset and limit go straight into the query. For uid 7, offset 0 and limit 10 the path
        // ends in "user/7/scope_types_info?$offset=0&$limit=10".
        return get("\${MicroBlogUrl}user/" + uid + "/scope_types_info?\$offset=" + offset + "&\$limit=" + limit, null, MicroblogScopeTypeForUserInfoList::class.java)
    }

    /**
     * 拉取用户话题列表

     * @param uid            用户ID
     * *
     * @param offset         偏移量
     * *
     * @param limit          限定返回条目数
     * *
     * @param count          是否需要返回总数
     * *
     * @param filter         过滤条件
     * *
     * @param orderby        排序方式
     * *
     * @param withMicroblog  是否显示微博数
     * *
     * @return
     * *
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun fetchScopeTypesByUid(uid: Long, offset: Int, limit: Int, count: Boolean, filter: String, orderby: String, withMicroblog: Boolean): MicroblogScopeTypeInfoList {
        // filter and orderby are put into the map exactly as the caller passes them; any escaping
        // is left to ToolUtils.getParamString.
        val params = HashMap<String, String>()
        params.put("\$orderby", orderby)
        params.put("\$filter", filter)
        params.put("\$count", count.toString())
        params.put("\$limit", limit.toString())
        params.put("\$offset", offset.toString())
        params.put("with_microblog", withMicroblog.toString())

        val stb = StringBuilder()
        // Unlike most methods above, this path does not start from resourceUri. It builds
        // "user/{uid}/scope_types" from the prefix itself.
        stb.append("\${MicroBlogUrl}").append("user/").append(uid).append("/scope_types?").append(ToolUtils.getParamString(params))

        return get(stb.toString(), null, MicroblogScopeTypeInfoList::class.java)

    }

    /**
     * Lists topics in pages and narrows them by name only when a name is given.
     */
    @Throws(DaoException::class)
    fun fetchScopeTypes(name: String, limit: Int, offset: Int, orderby: String): MicroblogScopeTypeInfoList {
        var urlStr = StringBuffer(resourceUri)
        urlStr.append("?\$limit=").append(limit)
                .append("&\$offset=").append(offset)
                .append("&\$orderby=").append(orderby)
        // TextUtils.isEmpty is true for both null and "", so either leaves out the name filter. A
        // name is URL-encoded as UTF-8, so "a b" is sent as "a+b". orderby, by contrast, is
        // appended raw.
        if (!TextUtils.isEmpty(name)) {
            urlStr.append("&name=").append(URLEncoder.encode(name, "UTF-8"))
        }

        return get(urlStr.toString(), null, MicroblogScopeTypeInfoList::class.java)
    }

    /**
     * 创建话题信息

     * @param uid                      用户ID
     * *
     * @param microblogScopeTypeInfo 话题数据类
     * *
     * @return 创建后的话题信息
     * *
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun createScopeType(uid: Long, microblogScopeTypeInfo: MicroblogScopeTypeInfo): MicroblogScopeTypeInfo {

        // The bean is posted as the body, and the created topic is mapped back from the reply.
        return post("\${MicroBlogUrl}user/$uid/scope_types", microblogScopeTypeInfo, null,
                MicroblogScopeTypeInfo::class.java)

    }

    /**
     * 更新话题信息

     * @param uid                      用户ID
     * *
     * @param microblogScopeTypeInfo 话题数据类
     * *
     * @return 更新后的话题信息
     * *
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun updateScopeType(uid: Long, microblogScopeTypeInfo: MicroblogScopeTypeInfo): MicroblogScopeTypeInfo {
        // The bean's scopeType forms the path, and the whole bean goes through JSON into a map
        // that is sent as the PATCH body.
        val scopeType = microblogScopeTypeInfo.scopeType
        val objectJson = ClientResourceUtils.turnObjectToJsonParams(microblogScopeTypeInfo)
        val map = ClientResourceUtils.turnJsonStringToMapByJson2Std(objectJson)
        return patch("\${MicroBlogUrl}user/" + uid + "/scope_types/" + scopeType, map, null, MicroblogScopeTypeInfo::class.java)
    }

    /**
     * 删除话题信息

     * @param uid                      用户ID
     * *
     * @param microblogScopeTypeInfo 话题数据类
     * *
     * @return 被删除的话题信息
     * *
     * @throws DaoException
     */
    @Throws(DaoException::class)
    fun delScopeType(uid: Long, microblogScopeTypeInfo: MicroblogScopeTypeInfo): MicroblogScopeTypeInfo {
        // Builds the same path and map body as updateScopeType, but sends them with DELETE; the
        // deleted topic is mapped from the reply.
        val scopeType = microblogScopeTypeInfo.scopeType
        val objectJson = ClientResourceUtils.turnObjectToJsonParams(microblogScopeTypeInfo)
        val map = ClientResourceUtils.turnJsonStringToMapByJson2Std(objectJson)
        return delete("\${MicroBlogUrl}user/" + uid + "/scope_types/" + scopeType, map, MicroblogScopeTypeInfo::class.java)
    }

    /**
     * 按话题获取用户微博列表
     * @param uid   用户ID
     * *
     * @param scopeType  例如话题ID ,普通微博ID（“”）
     * *
     * @param limit 限定返回条数
     * *
     * @param offset  偏移量
     * *
     */
    @Throws(DaoException::class)
    fun fetchUserWeiboByScopeType(uid: Long, scopeType: String, limit: Int, offset: Int): MicroblogDetailList {
        var urlStr = StringBuffer("\${MicroBlogUrl}")
        urlStr.append("microblogs/user/").append(uid).append("?\$limit=").append(limit).append("&\$offset=").append(offset)
        // When scopeType is null or empty, the scope_type filter is left out. A non-empty value is
        // appended without encoding.
        if (!TextUtils.isEmpty(scopeType)) {
            urlStr.append("&scope_type=").append(scopeType)
        }

        return get(urlStr.toString(), null, MicroblogDetailList::class.java)

    }

}
