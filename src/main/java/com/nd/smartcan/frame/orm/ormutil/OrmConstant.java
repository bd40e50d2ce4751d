/*
 * Holds the ORM module's shared constant, the name of SQLite's schema table sqlite_master, which
 * the SQLiteMaster mapping uses as its table name.
 */
package com.nd.smartcan.frame.orm.ormutil;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Orm 模块的常量类
 * 
 */
public final class OrmConstant {

    /**
     * 数据库sqlite_master表名
     */
    public static final String SQL_MASTER_TABLE_NAME = "sqlite_master";

    /**
     * orm常量类的构造方法
     */
    private OrmConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
