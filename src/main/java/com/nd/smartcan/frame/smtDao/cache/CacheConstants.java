/*
 * Collects the string keys, column type names, page defaults, status codes and header names shared
 * by the cache code. DaoCacheInterceptor and QueryCacheInterceptor read request options from
 * extendInfo under these keys and pass them on in an info map under these keys.
 * CacheDbUtils.guessDict takes its column type names from here.
 */
package com.nd.smartcan.frame.smtDao.cache;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 本地缓存相关的常用配置项
 */
public final class CacheConstants {

    public static final String MAF_COLUMN_PRE = "_";
    /** 缓存字段存储类型定义 */
    public static final String COLUMN_TYPE_INT = "int";
    /**
     * guessDict in this document emits only the int, double and varchar names; the INTEGER and
     * timestamp spellings are not chosen there.
     */
    public static final String COLUMN_TYPE_INTEGER = "INTEGER";
    public static final String COLUMN_TYPE_TIMESTAMP = "timestamp";
    public static final String COLUMN_TYPE_DOUBLE = "double";
    public static final String COLUMN_TYPE_VARCHAR = "varchar";

    /** 缓存列表数据翻译字段的特殊后缀 */
    public static final String CACHE_LIST_TRANLATED_SUFFIX = "©©©";
    /** 缓存Map字段数据翻译字段的特殊后缀 */
    public static final String CACHE_MAP_TRANLATED_SUFFIX = "™™™™";
    /** 缓存表名的前缀 */
    public static final String NEW_BD_PRE = "new_way_Dao_";

    /**
     * Keys of the info map built by DaoCacheInterceptor; REQUEST carries the request's UNIQUE_KEY
     * string from extendInfo, not the request object.
     */
    public static final String NS = "ns";
    public static final String NAME = "name";
    public static final String REQUEST = "request";

    /**
     * UNIQUE_KEY and MEMBER_ID are read from extendInfo by both interceptors; ENTITY_ID goes into
     * the info map, where DaoCacheInterceptor always sets it to 0.
     */
    public static final String UNIQUE_KEY = "unique_key";
    public static final String ENTITY_ID = "entity_id";
    public static final String MEMBER_ID = "member_id";
    public static final String LAST_UPDATE = "last_update";
    public static final String DATA = "data";

    /**
     * WANT_DELETE_KEYS carries the response's getWantDeletes() value into the info map handed to
     * the cache save.
     */
    public static final String ITEMS = "items";
    public static final String DELETE_ITEMS = "delete_items";
    public static final String WANT_DELETE_KEYS = "want_delete_keys";

    /**
     * Names the extendInfo entry whose value both interceptors pass as the database name when
     * constructing BusinessCache.
     */
    public static final String SELF_DB_NAME = "dbName";
    public static final String TABLE_NAME = "tableName";

    /** 缓存方式控制字段 */
    public static final String CACHE_SEQ = "cache_seq";

    /**
     * 控制字段数据更新时间的字段
     */
    public static final String UPDATE_TIME = "update_time";

    /** 缓存方式控制字段：直接列表缓存方式 */
    public static final String LIST_MODE = "list_mode";
    /** 缓存方式控制字段：详情页缓存方式 */
    public static final String DETAIL_MODE = "detail_mode";

    /** 默认分页页大小 */
    public static final int DEFAULT_PAGE_SIZE = 100;
    /** 分页中第一页的lastSeq值 */
    public static final String DEFAULT_LAST_SEQ = "";
    /** 详情页数据在数据库中存储的默认key */
    public static final String DEFAULT_KEY = "0";

    /** 获取动态tick使用到的header字段 */
    public static final String kHeaderFieldTick = "tick";

    /** inform变化时后台返回的数据字段 */
    public static final String kHeaderFieldInformTick = "inform_tick";

    /**
     * 请求信息相关的字段
     */
    public static final String kInfoFieldTick = "tick";
    /**
     * Read by CacheDbUtils.getLastSeq; a missing entry becomes "", the same value as
     * DEFAULT_LAST_SEQ for the first page.
     */
    public static final String kInfoFieldLastSeq = "lastSeq";
    /**
     * Both interceptors parse page and pageSize as ints, passing 0 and DEFAULT_PAGE_SIZE (100) as
     * the fallbacks.
     */
    public static final String kInfoFieldPageSize = "pageSize";
    public static final String kInfoFieldPage = "page";
    /**
     * Parsed with Boolean.valueOf, so only "true" in any letter case turns it on. When it is off,
     * DaoCacheInterceptor forces both SHOULD_UPDATE flags to false.
     */
    public static final String kInfoFieldIncrementMode = "incrementMode";
    public static final String kInfoFieldIncrementTick = "incrementTick";
    public static final String kInfoFieldUniqKey = "uniqKey";
    public static final String kinfofieldkey = "key";
    /**
     * keyField, uniqKey and sortField are copied from extendInfo into the info map without change.
     */
    public static final String kInfoFieldKeyField = "keyField";
    public static final String kInfoFieldSortField = "sortField";
    public static final String OPEN_OPTIMIZE_DNS = "open_optimizedns";
    public static final String ACCEPT_LANG = "AcceptLang";
    public static final String kInfoFieldEncrypt = "encrypt";
    /**
     * kInfoFieldExpire and kNdCacheFieldExpire share the text "expire"; DaoCacheInterceptor stores
     * request.expireSecond() under it.
     */
    public static final String kInfoFieldExpire = "expire";

    /** 用于从extendInfo中传入是否需要更新对应记录的tick和失效时间 */
    public static final String SHOULD_UPDATE_TICK = "should_update_tick";
    public static final String SHOULD_UPDATE_EXPIRE = "should_update_expire";
    /**
     * Key under which DaoCacheInterceptor stores request.cacheMode(), which is LIST_MODE or
     * DETAIL_MODE when QueryCacheInterceptor can serve it.
     */
    public static final String CACHE_MODE = "cache_mode";

    /**
     * 定义映射表的key
     */
    public static final String BINDMAPS_KEY = "mBindMaps_key";

    public static final String kNdGlobalFieldLastSeq = "_last_seq";
    public static final String kNdGlobalFieldTotal = "_total";

    /**
     * 定义返回结果相关的字段
     */
    public static final String kPagerFieldPageSize = "_pageSize";
    public static final String kPagerFieldPage = "__page";
    public static final String kPagerFieldListTick = "__timestamp";
    public static final String kPagerFieldLastSeq = "__lastseq";
    public static final String kPagerFieldStart = "__start";
    public static final String kPagerFieldCount = "__count";

    /**
     * 定义返回码
     */
    public static final int STAT_OK = 200;
    /**
     * Values are standard HTTP status codes; 304 marks a response the server reports as unchanged.
     */
    public static final int STAT_NO_CHANGE = 304;
    public static final int STAT_NEED_LOGIN = 401;
    public static final int STAT_ERROR = 406;
    public static final int STAT_UNAUTHORIZE = 403;
    public static final int STAT_KICKOUT = 409;

    public static final String kNdCacheFieldExpire = "expire";
    public final static String kNdCacheFieldGlobalVar = "global";

    /**
     * Header names of the B3 trace propagation format.
     */
    public final static String X_B3_TRACE_ID = "X-B3-TraceId";
    public final static String X_B3_SPAN_ID = "X-B3-SpanId";
    public final static String X_B3_SAMPLED = "X-B3-Sampled";

    public CacheConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
