package com.nd.module_im.chatfilelist.api;

/**
 * A supplier of a conversation key.
 */
public interface KeyProvider {

    /**
     * 获取会话的 key
     *
     * @return 会话的 key
     */
    String getKey();
}
