package com.nd.smartcan.accountclient.common;

import com.nd.smartcan.datalayer.db.IDbInfo;

import java.util.Map;

/**
 * Constants of the user-center client.
 */
public final class UCClientConst {

    /**
     * The database that holds the user center's caches ("uc_cache.db").
     */
    public static final IDbInfo UC_CACHE_DB_INFO = new IDbInfo() {
        @Override
        public String getDbName() {
            return "uc_cache";
        }

        @Override
        public Map<String, Object> getDbJson() {
            return null;
        }
    };

    private UCClientConst() {
    }
}
