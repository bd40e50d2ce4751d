/*
 * Abstract settings that supply the database name and version. getDatabaseFolder returns null,
 * which means the default location; subclasses override it to put the database on external
 * storage.
 */
package com.nd.social3.org.internal.database.core;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 数据库配置
 *
 */
public abstract class DatabaseConfig {

    public DatabaseConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取数据库路径（sd卡）
     *
     * @return 数据库路径，为null时使用默认路径
     */
    public String getDatabaseFolder() {
        return null;
    }

    /**
     * 获取数据库名
     *
     * @return 数据库名
     */
    public abstract String getDatabaseName();

    /**
     * 获取数据库版本
     *
     * @return 数据库版本
     */
    public abstract int getDatabaseVersion();
}
