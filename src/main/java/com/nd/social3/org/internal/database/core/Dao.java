/*
 * Declares the generic single-table operations: lookup by id, delete by entity, id or all, and
 * insert-or-update of one entity or a list.
 */
package com.nd.social3.org.internal.database.core;

import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;

import java.sql.SQLException;
import java.util.List;

/**
 * Dao数据操作顶层接口
 *
 */
public interface Dao<T, ID> {

    T queryForId(ID id) throws SQLException;

    int delete(T data) throws SQLException;

    int deleteById(ID id) throws SQLException;

    void deleteAll() throws SQLException;

    CreateOrUpdateStatus createOrUpdate(T data) throws SQLException;

    boolean createOrUpdate(List<T> list) throws SQLException;


}
