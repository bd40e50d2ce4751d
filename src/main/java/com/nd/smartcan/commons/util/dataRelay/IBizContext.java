package com.nd.smartcan.commons.util.dataRelay;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * <b>功能描述：<b>业务参数上下文 <br/>
 */
public interface IBizContext {

    /**
     * <b>功能描述：<b>获取Id
     * @return Id
     */
    String getId();

    /**
     * <b>功能描述：<b>获取 值
     * @param key 键
     * @return 值
     */
    String getValue(@NonNull String key);

    /**
     * <b>功能描述：<b>依照Flag 获取 值
     * @param flag 标识
     * @return 值列表
     */
    Map<String, String> getValue(BizConstant.BizFlag flag);

    /**
     * <b>功能描述：<b>设置值
     * @param key 键
     * @param value 值
     * @param flag 标识
     * @return true
     *         False
     */
    boolean putValue(@NonNull String key, @NonNull String value, BizConstant.BizFlag flag);

    /**
     * <b>功能描述：<b>设置值
     * @param key 键
     * @param value 值
     * @return true
     *         False
     */
    boolean putValue(@NonNull String key, @NonNull String value);

    /**
     * <b>功能描述：<b>添加标识
     * @param key 键
     * @param flag 标识
     * @return true
     *         False
     */
    boolean addFlag(@NonNull String key, BizConstant.BizFlag flag);

    /**
     * <b>功能描述：<b>移除标识
     * @param key 键
     * @param flag 标识
     * @return true
     *         False
     */
    boolean removeFlag(@NonNull String key, BizConstant.BizFlag flag);

    /**
     * <b>功能描述：<b>移除键
     * @param key 键
     * @return true
     *         False
     */
    boolean removeKey(@NonNull String key);

    /**
     * <b>功能描述：<b>清空
     */
    void clear();
}
