/*
 * Counts active holders that block the recent-contacts refresh; refreshing is allowed only when
 * the count is back to zero, so each addIntercept needs exactly one matching removeIntercept.
 */
package com.nd.module_im.im.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 最近联系人的拦截器
 */
public enum  RecentContactPtrManager {

    INSTANCE;

    private AtomicInteger mAtomicInteger = new AtomicInteger(0);

    /**
     * 增加一个拦截
     */
    public void addIntercept(){
        mAtomicInteger.addAndGet(1);
    }

    /**
     * 移除一个拦截
     */
    public void removeIntercept(){
        mAtomicInteger.decrementAndGet();
    }

    /**
     * 当前是否没有任何拦截
     * @return true 没有拦截，false 存在拦截
     */
    public boolean isPtrAvailable(){
        // A removeIntercept without a matching add drives the count below zero and blocks refresh
        // until another add.
        return mAtomicInteger.intValue() == 0;
    }

}
