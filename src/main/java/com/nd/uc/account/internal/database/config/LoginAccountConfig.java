/*
 * Configuration for the account database, with a fixed name, version 5 and the default null
 * folder. The name must match the UcAccount.db check in DatabaseHelper.onUpgrade, and the version
 * must be raised with each new upgrade step so existing installs run it.
 */
package com.nd.uc.account.internal.database.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.database.base.DatabaseConfig;

/**
 * 登录帐号数据库配置
 *
 */

public class LoginAccountConfig extends DatabaseConfig {

    /**
     * 数据库名称
     */
    private static final String DATABASE_NAME = "UcAccount.db";

    /**
     * 数据库版本号
     * <p>
     * &lt; 2 升级的版本 增加passport标识
     * &lt; 3 升级的版本 增加account_type、user_id、ex_info字段，并刷新数据为org
     * &lt; 4 新建login_info表，account_type作为主键
     * &lt; 5 login_info表，增加source_token_account_type字段
     */
    private static final int DATABASE_VERSION = 5;

    public LoginAccountConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return DATABASE_VERSION;
    }
}
