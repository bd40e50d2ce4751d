package com.nd.android.coresdk.common.orm.repair.repairAction;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * One implementation handles one table during database repair.
 */
public interface ICopyAction {

    /**
     * 数据库创建时该语句将会被执行
     *
     * @return 建表及索引语句
     */
    List<String> getSqlOnCreate();

    /**
     * 将数据从旧库拷贝到新库的方法，所有的拷贝行为必须放在这个回调里。
     *
     * @param from 旧数据库
     * @param to   新数据库
     * @return true 拷贝成功; false 拷贝失败。
     */
    boolean copyData(SQLiteDatabase from, SQLiteDatabase to);

}
