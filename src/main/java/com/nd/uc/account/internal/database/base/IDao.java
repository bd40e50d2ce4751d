package com.nd.uc.account.internal.database.base;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 基类dao
 */
public interface IDao<T, ID> {

    /**
     * 查询
     *
     * @param id 传入的id
     */
    T queryForId(ID id) throws SQLException;

    /**
     * 插入或更新
     *
     * @param data 传入的数据
     */
    Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException;

    /**
     * 插入多条或更新
     *
     * @param datas 传入的数据
     */
    boolean createOrUpdate(List<T> datas) throws SQLException;

    /**
     * 删除
     *
     * @param data 传入的数据
     */
    int delete(T data) throws SQLException;

    /**
     * 删除
     *
     * @param id 传入id
     */
    int deleteById(ID id) throws SQLException;

    /**
     * 全部删除
     */
    void deleteAll() throws SQLException;

    /**
     * 指定删除
     *
     * @param column 数据库列名
     * @param value 数据
     */
    void deleteByColumn(String column, Object value) throws SQLException;

}
