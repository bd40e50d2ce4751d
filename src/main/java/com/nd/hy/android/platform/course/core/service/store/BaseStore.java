package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

/** 比较纯洁(Base)的store */
public interface BaseStore<T> {
    /** 获取数据的方法 */
    Observable<T> query();

    /** 绑定数据的方法 */
    Observable<T> bind();

    /**
     * 调用网络数据的方法,里面一般会执行 saveToDisk
     * */
    Observable<T> network();

    /** 保存到数据库 */
    void saveToDisk(T data);
}
