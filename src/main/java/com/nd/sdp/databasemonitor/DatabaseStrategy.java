package com.nd.sdp.databasemonitor;

import android.support.annotation.Keep;

import com.nd.apm.QCType;
import com.nd.pluto.apm.extend.strategy.UserStrategy;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * The report strategy of the database monitor: the report carries the number of slow statements
 * kept so far.
 */
@Keep
@Service(UserStrategy.class)
public class DatabaseStrategy implements UserStrategy {
    @Override
    public String getName() {
        return "database";
    }

    @Override
    public QCType getType() {
        return QCType.DATABASE;
    }

    @Override
    public String getReportExtra() {
        return "slow_sql_count=" + PlutoSqliteInstrumentation.getSlowSqlCount();
    }
}
