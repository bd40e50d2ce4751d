package com.nd.uc.account.listener;

/**
 * Token无效的监听类
 * 
 */
public interface OnInvalidTokenListener {
    /**
     * Token无效的回调
     */
    void onInvalidToken();
}
