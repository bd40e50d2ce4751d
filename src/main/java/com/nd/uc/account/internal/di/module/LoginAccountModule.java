/*
 * Dagger module that builds the login-account storage chain. A LoginAccountConfig and the
 * application Context from the included ContextModule are used to connect a Database. A singleton
 * LoginAccountDao then wraps an ORMLite RuntimeExceptionDao for LoginAccountDb made from that
 * Database.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.db.LoginAccountDb;
import com.nd.uc.account.internal.database.Database;
import com.nd.uc.account.internal.database.config.LoginAccountConfig;
import com.nd.uc.account.internal.database.dao.LoginAccountDao;

import dagger.Provides;

import java.sql.SQLException;

import javax.inject.Singleton;

@dagger.Module(includes = ContextModule.class)
public class LoginAccountModule {

    public LoginAccountModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Unscoped, so every injection of Database creates and connects a new one. connect runs before
     * the instance is returned.
     */
    @Provides
    Database getDatabase(Context context, LoginAccountConfig config) {
        Database database = new Database();
        database.connect(context, config);
        return database;
    }

    @Provides
    LoginAccountConfig getConfig() {
        return new LoginAccountConfig();
    }

    @Singleton
    @Provides
    LoginAccountDao getLoginAccountDao(Database database) {
        // Stays null if createDao throws SQLException. The exception is only printed, and the
        // method then throws a NullPointerException with no message.
        RuntimeExceptionDao runtimeDao = null;
        try {
            runtimeDao = database.createDao(LoginAccountDb.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (runtimeDao != null) {
            return new LoginAccountDao(runtimeDao);
        }
        throw new NullPointerException();
    }
}
