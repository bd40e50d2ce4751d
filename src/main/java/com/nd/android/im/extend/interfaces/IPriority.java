package com.nd.android.im.extend.interfaces;

/**
 * 优先级插入接口
 *
 * Comparable不能使用的情况，进行优先级管理
 */
public interface IPriority {
    /**
     * 取到优先级
     * @return 处理优先级，越小越处理优先
     */
    int getPriority();
}
