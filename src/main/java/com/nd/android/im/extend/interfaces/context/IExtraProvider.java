package com.nd.android.im.extend.interfaces.context;

import android.support.annotation.Nullable;

/**
 * 提供类似bundle存取的接口
 */
public interface IExtraProvider {
    /**
     * 放置一个内容
     *
     * @param key   key
     * @param value value
     */
    void putExtra(String key, Object value);

    /**
     * 拿到了一个值
     *
     * @param key key
     * @return value
     */
    @Nullable
    Object getExtra(String key);

    /**
     * 移除了一个额外字段
     *
     * @param key key
     */
    void removeExtra(String key);
}
