package com.nd.smartcan.commons.util.dataRelay;

import java.util.Map;

/**
 * <b>功能描述：<b>业务参数上下文存储 <br/>
 */
public interface IBizContextStorage {

    /**
     * <b>功能描述：<b>存储
     * @param uniqueId 唯一Id
     * @param key 键
     * @param value 值
     * @param flag 标识
     * @return true
     *         False
     */
    boolean insert(String uniqueId, String key, String value, int flag);

    /**
     * <b>功能描述：<b>修改标识
     * @param uniqueId 唯一Id
     * @param key 键
     * @param flag 标识
     * @return true
     *         False
     */
    boolean updateFlag(String uniqueId, String key, int flag);

    /**
     * <b>功能描述：<b>删除
     * @param uniqueId 唯一Id
     * @param key 键
     * @return true
     *         False
     */
    boolean delete(String uniqueId, String key);

    /**
     * <b>功能描述：<b>获取指定值
     * @param uniqueId 唯一Id
     * @param key 键
     * @return 值
     */
    String getValue(String uniqueId, String key);

    /**
     * <b>功能描述：<b>依照标识获取指定值
     * @param uniqueId 唯一Id
     * @param flag 标识
     * @return 值列表
     */
    Map<String, String> getValue(String uniqueId, int flag);

    /**
     * <b>功能描述：<b>获取标识
     * @param uniqueId 唯一Id
     * @param key 键
     * @return 标识
     */
    int getFlag(String uniqueId, String key);

    /**
     * <b>功能描述：<b>获取存储的上下文信息
     * @param bizId 唯一Id
     * @return 上下文
     */
    IBizContext getBizContext(String bizId);

    /**
     * <b>功能描述：<b>关闭
     */
    void close();
}
