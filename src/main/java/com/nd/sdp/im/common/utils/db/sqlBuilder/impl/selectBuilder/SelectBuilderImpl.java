/*
 * Builds a select statement through a fluent chain. A where call starts a condition and and/or
 * calls extend it, while orderBy, groupBy, having, limit and offset record clauses that build()
 * assembles in SQL order. When built from a class, a search adapter maps field objects to column
 * names and supplies the table name. When built from a table name, column arguments are written
 * through toString. Each setter mutates this one instance and returns it typed as the next allowed
 * step.
 */
package com.nd.sdp.im.common.utils.db.sqlBuilder.impl.selectBuilder;

import android.text.TextUtils;

import com.nd.sdp.im.common.utils.db.sqlBuilder.ConditionBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.conditionBuilder.ConditionBuilderImpl;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.SearchAdapterFactory;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition.IConditionBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.ISearchAdapter;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IAndBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IConnectBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IGroupByBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IHavingBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IOrBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IWhereBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询语句生成
 */
public class SelectBuilderImpl implements IWhereBuilder, IConnectBuilder, IOrBuilder, IAndBuilder, IGroupByBuilder, IHavingBuilder {

    /**
     * Null until a where call, and the and/or methods dereference it, so they need a where first;
     * each where replaces any earlier condition.
     */
    private ConditionBuilderImpl mConditionBuilder;
    private final List<OrderBy> mOrderByList = new ArrayList<>();
    private String mGroupBy;
    /**
     * Zero (the default) or a negative value means no limit clause; mOffset is written only
     * alongside a positive limit.
     */
    private long mLimit;
    private long mOffset;
    /**
     * Null when built from a table name, which makes matchColumnName fall back to toString and
     * getTableName depend on mTableName.
     */
    private ISearchAdapter mSearchAdapter;
    private Class mClass;
    private String mTableName;
    private String mHaving;


    /**
     * 通过类生成select
     *
     * @param pClass 字段解析类
     */
    public SelectBuilderImpl(Class pClass) {
        if (pClass == null) {
            throw new IllegalArgumentException("target class can't be null");
        }
        this.mClass = pClass;
        // The adapter is looked up once here and reused by every column mapping and by build.
        mSearchAdapter = SearchAdapterFactory.getInstance().getAdapter(mClass);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 通过原始表名生成
     *
     * @param pTableName 表名
     */
    public SelectBuilderImpl(String pTableName) {
        // No adapter is set, so column arguments are written as their toString, and a null name
        // makes build throw IllegalArgumentException.
        mTableName = pTableName;
    }


    @Override
    public IConnectBuilder where(Object column, String op, Object value) {
        // The cast throws ClassCastException unless ConditionBuilder.where returns a
        // ConditionBuilderImpl, whose setSearchAdapter build relies on.
        mConditionBuilder = (ConditionBuilderImpl) ConditionBuilder.where(column, op, value);
        return this;
    }

    @Override
    public IConnectBuilder where(String expr) {
        mConditionBuilder = (ConditionBuilderImpl) ConditionBuilder.where(expr);
        return this;
    }

    @Override
    public IConnectBuilder where(IConditionBuilder pBuilder) {
        mConditionBuilder = (ConditionBuilderImpl) ConditionBuilder.where(pBuilder);
        return this;
    }

    @Override
    public IAndBuilder and(Object column, String op, Object value) {
        mConditionBuilder.and(column, op, value);
        return this;
    }

    @Override
    public IAndBuilder and(String expr) {
        mConditionBuilder.and(expr);
        return this;
    }

    @Override
    public IAndBuilder and(IConditionBuilder pBuilder) {
        mConditionBuilder.and(pBuilder);
        return this;
    }

    @Override
    public IOrBuilder or(Object column, String op, Object value) {
        mConditionBuilder.or(column, op, value);
        return this;
    }

    @Override
    public IOrBuilder or(String expr) {
        mConditionBuilder.or(expr);
        return this;
    }

    @Override
    public IOrBuilder or(IConditionBuilder pBuilder) {
        mConditionBuilder.or(pBuilder);
        return this;
    }

    @Override
    public ISelectBuilder orderBy(Object column, boolean... desc) {
        // Only the first element of desc counts: orderBy(col) and orderBy(col, false) sort
        // ascending, while orderBy(col, true, false) sorts descending.
        boolean isDesc = false;
        if (desc != null && desc.length > 0) {
            isDesc = desc[0];
        }
        mOrderByList.add(new OrderBy(matchColumnName(column), isDesc));
        return this;
    }

    @Override
    public IHavingBuilder groupBy(Object groupBy) {
        // A later call overwrites the earlier one, so only one grouping column is kept.
        mGroupBy = matchColumnName(groupBy);
        return this;
    }


    @Override
    public ISelectBuilder limit(long limit) {
        mLimit = limit;
        return this;
    }

    @Override
    public ISelectBuilder offset(long offset) {
        mOffset = offset;
        return this;
    }

    @Override
    public ISelectBuilder havingMax(Object column) {
        // The stored text carries its own surrounding spaces, and build appends it only when a
        // group by is present; havingMin replaces it the same way.
        mHaving = " having max(" + matchColumnName(column) + ") ";
        return this;
    }

    @Override
    public ISelectBuilder havingMin(Object column) {
        mHaving = " having min(" + matchColumnName(column) + ") ";
        return this;
    }

    /**
     * 获取数据库字段命名
     */
    private String matchColumnName(Object input) {
        // With no adapter, a null input throws NullPointerException from toString.
        return (mSearchAdapter != null) ? mSearchAdapter.findColumnName(input) : input.toString();
    }

    /**
     * 相关类的数据表名
     */
    private String getTableName() {
        if (mTableName != null) {
            return mTableName;
        }
        if (mSearchAdapter == null) {
            throw new IllegalArgumentException("table name is null or target class is null");
        }
        return mSearchAdapter.getTableName();
    }

    @Override
    public String build() {
        String tableName = getTableName();
        StringBuilder builder = new StringBuilder("select * from ").append(tableName);
        if (mConditionBuilder != null) {
            // The adapter is handed over just before getSql so the condition can map its columns
            // to names; with the table-name constructor it is null.
            mConditionBuilder.setSearchAdapter(mSearchAdapter);
            builder.append(" where ").append(mConditionBuilder.getSql());
        }
        if (!TextUtils.isEmpty(mGroupBy)) {
            builder.append(" group by ").append(mGroupBy);
            if (mHaving != null && mHaving.length() > 0) {
                builder.append(mHaving);
            }
        }
        if (!mOrderByList.isEmpty()) {
            builder.append(" order by ");
            boolean first = true;
            for (OrderBy orderBy : mOrderByList) {
                if (!first) {
                    builder.append(", ");
                }
                builder.append(orderBy.toString());
                first = false;
            }
        }
        // For example limit(20) with offset(40) gives " limit 20 offset 40", and limit(20) alone
        // gives " limit 20 offset 0"; an offset without a limit is dropped.
        if (mLimit > 0) {
            builder.append(" limit ").append(mLimit).append(" offset ").append(mOffset);
        }
        return builder.toString();
    }


    private static class OrderBy {

        private String columnName;
        private boolean desc;

        OrderBy(String columnName, boolean desc) {
            this.columnName = columnName;
            this.desc = desc;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String toString() {
            // For a column named time this renders "time desc" or "time asc ", the ascending form
            // ending with a space.
            return new StringBuilder().append(columnName).append(desc ? " desc" : " asc ").toString();
        }
    }
}
