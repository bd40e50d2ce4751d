/*
 * DAO for login account rows with String ids, adding one targeted time update to the BaseDao
 * operations.
 */
package com.nd.uc.account.internal.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.db.LoginAccountDb;
import com.nd.uc.account.internal.database.base.BaseDao;

import java.sql.SQLException;

/**
 * 登录帐号的DAO
 *
 */
public class LoginAccountDao extends BaseDao<LoginAccountDb, String> {


    public LoginAccountDao(RuntimeExceptionDao runtimeExceptionDao) {
        super(runtimeExceptionDao);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sets server_time and login_time in one UPDATE on every row whose account_type matches. If no
     * row matches, nothing changes and no row is created; for example, updateTime("org", s, c)
     * touches only rows of type org.
     */
    public void updateTime(String accountType, long serverTime, long clientTime) throws SQLException {
        UpdateBuilder<LoginAccountDb, String> builder = mDao.updateBuilder();
        Where<LoginAccountDb, String> where = builder.where();
        where.eq("account_type", accountType);
        builder.setWhere(where);
        builder.updateColumnValue("server_time", serverTime);
        builder.updateColumnValue("login_time", clientTime);
        builder.update();
    }
}
