package com.nd.smartcan.datalayer.db;

import java.util.Map;

/**
 * Names a custom database (letters and "_" only) and its optional table dictionary, as
 * {@link DbManager#getExtendDb(android.content.Context, String, Map)} takes them.
 */
public interface IDbInfo {

    /**
     * The database name without ".db".
     */
    String getDbName();

    /**
     * The table dictionary for a new database, or null for the default one.
     */
    Map<String, Object> getDbJson();
}
