package com.nd.smartcan.frame.smtDao.cache;

import android.database.sqlite.SQLiteStatement;

import java.util.List;
import java.util.Map;

/**
 * Storage operations behind the business cache. The request string, memberId, ns and name together
 * identify a cached request. The methods that take a SQLiteStatement use the statement the caller
 * passes in.
 */
interface ICache {

    /**
     * 查找数据库中是否存在指定表
     *
     * @param tableName 待查找的表名
     * @return 是否存在
     */
    boolean existTable(String tableName);

    /**
     * 获取数据库中保存指定表的的字段
     *
     * @param tableName 待查找的表名
     */
    List<String> getTableColumns(String tableName);

    /**
     * 在数据库中建表
     *
     * @param tableName 待建表名
     * @param dict 字段映射关系
     */
    boolean createCacheTable(String tableName, Map<String, String> dict);

    /**
     * 给数据库指定表添加字段
     *
     * @param tableName 待建表名
     * @param dict 待添加字段键值对
     */
    boolean addTableColumns(String tableName, Map<String, String> dict);

    /**
     * 获取数据库中指定表的字段类型等信息
     *
     * @param tableName 待建表名
     */
    Map<String, String> getColumns(String tableName);

    /**
     * 获取数据库名字
     */
    String getDbName();

    /**
     * 更新表缓存表达式以及tick时间
     *
     * @param tableName 缓存表名
     * @param tick tick时间
     * @param request 请求
     * @param memberId 成员id
     */
    boolean updateMstrExpire(String tableName, long tick, String request, String memberId);

    /**
     * 删除缓存数据
     *
     * @param entityId 实体id
     * @param request 请求json
     * @param ns 命名空间
     */
    void deleteListCache(int entityId, String request, String ns, String memberId, boolean removeAll);

    /**
     * 插入或者替换请求对应的缓存记录
     *
     * @param entityId 实体编号
     * @param requestKey 请求对应的数据库表
     * @param detailId 数据id
     */
    long replaceOrInsertRequestDet(SQLiteStatement statement, int entityId, int requestKey, int detailId);

    /**
     * 判定指定的实体数据是否存在
     *
     * @param entityId 实体编号
     * @param requestKey 请求对应的数据库表
     * @param entityKey 实体对应的数据库表
     */
    boolean existCacheRecord(SQLiteStatement statement, int entityId, String requestKey, String entityKey);


    /**
     * Inserts one record and returns the long result from the statement.
     */
    long insertCacheRecord(SQLiteStatement statement, List<String> mServiceKeyFields, Map<String , Object> record,
        Map<String, String> encryptMap, Map<String, Object> info, String requestKey);

    boolean updateCacheData(String requestKey, Map<String, Object> record, String tableName, int id, String msk,
        Map<String, String> encryptMap, List<String> mSerKeys);

    /**
     * List entries are keyed by page and lastSeq as well as by request, so every page is cached
     * separately.
     */
    boolean existListRequest(String request, String lastSeq, int page, String memberId, String name, String ns);

    boolean listRequestExpired(String request, String lastSeq, int page, String memberId, String name, String ns);

    /**
     * 删除缓存数据
     *
     * @param entityId 实体id
     * @param request 请求json
     * @param ns 命名空间
     */
    void deleteDetailCache(int entityId, String request, String ns);

    /**
     * shouldAsc selects ascending or descending order when reading the list cache.
     */
    List<Map<String, Object>> searchListCache(String uniKey, int page, int pageSize, String lastSeq, boolean shouldAsc,
        String memberId);

    boolean existDetailRequest(String request, String ns, String name, String memberId);

    List<Map<String, Object>> arrayOfListRequest(String request, String ns, String name, int page, int pageSize,
        String lastSeq, String memberId, String sortField);

    Map<String, Object> globalVarForListRequest(String request, String lastSeq, int page, String memberId, String name,
        String ns);

    /**
     * entityId and the field names are strings here, although the delete methods take int entity
     * ids.
     */
    boolean detailRequestExpired(String request, String ns, String name, String entityId, String memberId);

    String detailCacheField(String request, String ns, String name, String field, String entityId, String memberId);

    List<String> detailCacheFieldList(String request, String ns, String name, List<String> fields, String memberId);

    String listCacheField(String request, String ns, String name, int page, String lastSeq, String memberId, String field);

    /**
     * This overload ignores page and lastSeq; shouldAsc chooses the order.
     */
    String listCacheField(String request, String ns, String name, boolean shouldAsc, String memberId);

}
