/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql;

import android.database.DatabaseUtils;

import java.util.List;

/**
 * Builds SQL text. With an argument list the values of conditions become ? placeholders and go
 * to the list; without one they are written as escaped literals (the text form that getQuery()
 * hands to callers running the statement themselves).
 */
public class QueryBuilder {

    private final StringBuilder query = new StringBuilder();
    private final List<String> args;

    public QueryBuilder() {
        this(null);
    }

    public QueryBuilder(List<String> args) {
        this.args = args;
    }

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    /** Appends a value: a placeholder when arguments are collected, else an escaped literal. */
    public QueryBuilder appendValue(Object value) {
        if (value == null) {
            query.append("NULL");
            return this;
        }
        String text = value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value);
        if (args != null) {
            args.add(text);
            query.append('?');
        } else if (value instanceof Number || value instanceof Boolean) {
            query.append(text);
        } else {
            query.append(DatabaseUtils.sqlEscapeString(text));
        }
        return this;
    }

    public List<String> getArgs() {
        return args;
    }

    public String getQuery() {
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    public static boolean isQuoted(String name) {
        return name != null && name.length() > 1 && name.startsWith("`") && name.endsWith("`");
    }

    public static String quote(String name) {
        return "`" + name.replace(".", "`.`") + "`";
    }

    /** Quotes a plain column name; names already quoted, "*" and expressions are left as they are. */
    public static String quoteIfNeeded(String name) {
        if (name == null || isQuoted(name) || name.equals("*") || name.contains("(") || name.contains(" ")) {
            return name;
        }
        return quote(name);
    }

    public static String stripQuotes(String name) {
        return isQuoted(name) ? name.substring(1, name.length() - 1) : name;
    }
}
