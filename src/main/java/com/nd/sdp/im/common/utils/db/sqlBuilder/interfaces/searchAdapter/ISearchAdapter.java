package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter;

/**
 * Maps a searchable type to its table: the table name, and the column behind a value the type's
 * helper returned.
 */
public interface ISearchAdapter {

    String getTableName();

    /**
     * The column for a value returned by the helper's getter; the value's text for anything else.
     */
    String findColumnName(Object input);

    /**
     * The value as written to SQL for the column (through the getter's converter).
     */
    Object convertValue(String columnName, Object value);

    /**
     * An object of the searchable type whose getters return markers of their columns, to write
     * conditions as {@code where(helper.getSender(), "=", uid)}.
     */
    <T> T getHelper();
}
