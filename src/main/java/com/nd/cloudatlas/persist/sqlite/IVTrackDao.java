package com.nd.cloudatlas.persist.sqlite;

import com.nd.cloudatlas.data.vtrack.BindingEvent;

import java.util.List;

/**
 *  SQLite全埋点数据访问接口
 */
public interface IVTrackDao {
    /**
     * 插入Binding Event base表
     */
    long insertBindingEvent(BindingEvent bindingEvent);

    /**
     * 插入Binding Events base表
     */
    int insertBindingEvents(List<BindingEvent> bindingEvents);

    /**
     * 清空Binding Event BASE表
     */
    int clearBindingEvents();

    /**
     * 获取Binding Event base表数据
     */
    List<BindingEvent> queryBindingEvents();

    /**
     * 判断数据库中是否已存在该绑定事件
     */
    boolean isBindingEventExist(BindingEvent bindingEvent);
}
