package com.nd.android.coresdk.common.orm.frame.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An SQL statement with its bind arguments.
 */
public class SqlInfo {

    private String sql;
    private final List<Object> bindArgs = new ArrayList<>();

    public SqlInfo() {
    }

    public SqlInfo(String sql) {
        this.sql = sql;
    }

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        if (bindArgs != null) {
            this.bindArgs.addAll(Arrays.asList(bindArgs));
        }
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public void addBindArg(Object arg) {
        bindArgs.add(arg);
    }

    public void addBindArgs(List<Object> args) {
        if (args != null) {
            bindArgs.addAll(args);
        }
    }

    public List<Object> getBindArgList() {
        return bindArgs;
    }

    /**
     * The arguments for execSQL; booleans become 1 or 0 and dates milliseconds.
     */
    public Object[] getBindArgs() {
        Object[] args = new Object[bindArgs.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = ColumnValues.toDbValue(bindArgs.get(i));
        }
        return args;
    }

    /**
     * The arguments as text, for rawQuery.
     */
    public String[] getBindArgsAsStrArray() {
        String[] args = new String[bindArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object value = ColumnValues.toDbValue(bindArgs.get(i));
            args[i] = value == null ? null : value.toString();
        }
        return args;
    }
}
