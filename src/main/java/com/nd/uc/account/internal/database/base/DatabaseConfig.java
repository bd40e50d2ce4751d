/*
 * Abstract description of a database that Database.connect reads. Subclasses supply a name and a
 * version, and the folder defaults to null, so the file lands in the context's usual location
 * unless a subclass overrides getDatabaseFolder.
 */
package com.nd.uc.account.internal.database.base;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 数据库配置类
 *
 */
public abstract class DatabaseConfig {
    public DatabaseConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // 子类需要重写该方法，提供数据库名
    public abstract String getDatabaseName();

    // 设置数据库名，默认实现为空
    public void setDatabaseName(String databaseName) {
    }

    // 子类需要重写该方法，提供新的版本号
    public abstract int getDatabaseVersion();

    public String getDatabaseFolder() {
        return null;
    }
}
