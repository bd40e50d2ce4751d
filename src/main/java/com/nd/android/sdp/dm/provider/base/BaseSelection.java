package com.nd.android.sdp.dm.provider.base;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A selection built from chained conditions: values go in as arguments ('?'), never into the SQL.
 */
public abstract class BaseSelection<T extends BaseSelection<?>> {

    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mSelectionArgs = new ArrayList<>();
    private final StringBuilder mOrderBy = new StringBuilder();

    protected abstract Uri getUri();

    /** A filter on a column being (or, with not, not being) null. */
    protected void addFilter(String column, boolean not) {
        and();
        mSelection.append(column).append(not ? " IS NOT NULL" : " IS NULL");
    }

    protected void addEqualsCondition(String column, Object[] value) {
        addCondition(column, value, "=", " OR ");
    }

    protected void addInCondition(String column, Object[] value) {
        if (value == null || value.length == 0) {
            and();
            mSelection.append(column).append(" IS NULL");
            return;
        }
        and();
        mSelection.append(column).append(" IN (");
        for (int i = 0; i < value.length; i++) {
            mSelection.append(i == 0 ? "?" : ",?");
            mSelectionArgs.add(valueOf(value[i]));
        }
        mSelection.append(")");
    }

    private void addCondition(String column, Object[] value, String op, String join) {
        and();
        if (value == null || value.length == 0) {
            mSelection.append(column).append(" IS NULL");
            return;
        }
        mSelection.append("(");
        for (int i = 0; i < value.length; i++) {
            if (i > 0) {
                mSelection.append(join);
            }
            if (value[i] == null) {
                mSelection.append(column).append(" IS NULL");
            } else {
                mSelection.append(column).append(op).append("?");
                mSelectionArgs.add(valueOf(value[i]));
            }
        }
        mSelection.append(")");
    }

    private void and() {
        if (mSelection.length() > 0) {
            mSelection.append(" AND ");
        }
    }

    private static String valueOf(Object obj) {
        if (obj instanceof java.util.Date) {
            return String.valueOf(((java.util.Date) obj).getTime());
        } else if (obj instanceof Boolean) {
            return (Boolean) obj ? "1" : "0";
        } else if (obj instanceof Enum) {
            return String.valueOf(((Enum<?>) obj).ordinal());
        }
        return String.valueOf(obj);
    }

    @SuppressWarnings("unchecked")
    public T orderBy(String column, boolean desc) {
        if (mOrderBy.length() > 0) {
            mOrderBy.append(",");
        }
        mOrderBy.append(column).append(desc ? " DESC" : "");
        return (T) this;
    }

    public String getSelection() {
        return mSelection.length() == 0 ? null : mSelection.toString();
    }

    public String[] getSelectionArgs() {
        return mSelectionArgs.isEmpty() ? null : mSelectionArgs.toArray(new String[mSelectionArgs.size()]);
    }

    public String getSortOrder() {
        return mOrderBy.length() > 0 ? mOrderBy.toString() : null;
    }

    public Uri getQueryUri() {
        return getUri();
    }

    public int delete(ContentResolver contentResolver) {
        return contentResolver.delete(getUri(), getSelection(), getSelectionArgs());
    }
}
