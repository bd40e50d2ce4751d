package com.nd.android.coresdk.dbAction.interfaceDeclare;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;

/**
 * 数据库操作 action
 * 1. equals 方法判断 action 是否等价
 * 2. hashCode 方法必须重载
 * 3. combine 合并两个相等的 action
 * 4. execute 执行动作
 */
public interface IDbAction {
    /**
     * Thrown database errors propagate to whoever runs the queued action.
     */
    void execute() throws DbException;

    /**
     * 合并两个相同action
     *
     * @param action 需要合并的 action
     */
    void combine(IDbAction action);
}
