package com.nd.android.coresdk.common.orm.frame.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on the table of an entity class: condition, order, limit and offset.
 */
public class Selector {

    private final Class<?> entityType;
    private String tableName;
    private WhereBuilder whereBuilder;
    private final List<String> orderBy = new ArrayList<>();
    private int limit = 0;
    private int offset = 0;
    private boolean distinct;

    protected Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    protected Selector(Class<?> entityType, String tableName) {
        this.entityType = entityType;
        this.tableName = tableName;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * A query on the entities of the class stored in the named table.
     */
    public static Selector from(Class<?> entityType, String tableName) {
        Selector selector = new Selector(entityType);
        selector.tableName = tableName;
        return selector;
    }

    /**
     * The table named with {@link #from(Class, String)}, null for the class's own table.
     */
    public String getTableName() {
        return tableName;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * Leaves out repeated rows.
     */
    public Selector distinct() {
        distinct = true;
        return this;
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        builder().and(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder where) {
        builder().and(where);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        builder().or(columnName, op, value);
        return this;
    }

    public Selector or(WhereBuilder where) {
        builder().or(where);
        return this;
    }

    public Selector expr(String expr) {
        builder().expr(expr);
        return this;
    }

    public Selector orderBy(String columnName) {
        orderBy.add("\"" + columnName + "\"");
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add("\"" + columnName + "\"" + (desc ? " DESC" : ""));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    private WhereBuilder builder() {
        if (whereBuilder == null) {
            whereBuilder = WhereBuilder.b();
        }
        return whereBuilder;
    }

    /**
     * The SELECT statement on a table, with its bind arguments.
     */
    public SqlInfo toSqlInfo(String tableName, String columns) {
        StringBuilder sql = new StringBuilder(distinct ? "SELECT DISTINCT " : "SELECT ").append(columns).append(" FROM \"").append(tableName).append('"');
        SqlInfo info = new SqlInfo();
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sql.append(" WHERE ").append(whereBuilder.toString());
            info.addBindArgs(whereBuilder.getBindArgs());
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                sql.append(i == 0 ? "" : ",").append(orderBy.get(i));
            }
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        } else if (offset > 0) {
            sql.append(" LIMIT -1 OFFSET ").append(offset);
        }
        info.setSql(sql.toString());
        return info;
    }
}
