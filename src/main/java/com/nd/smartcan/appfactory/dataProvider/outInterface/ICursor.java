package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.Map;

/**
 * Rows of a list data provider, read one after the other with {@link #moveToNext()}.
 */
public interface ICursor {
    int getCount();

    boolean moveToNext();

    /**
     * @return the current row
     */
    Map<String, String> toMap();

    Float getFloat(String key) throws NumberFormatException;

    String getString(String key);

    Integer getInt(String key) throws NumberFormatException;

    Long getLong(String key) throws NumberFormatException;

    void close();
}
