package com.nd.smartcan.accountclient.utils;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.datalayer.cache.Api;

/**
 * Api ids of the user center's caches, all kept in the user center's cache database.
 */
public final class UcApiHelper {

    private UcApiHelper() {
    }

    /**
     * The api id "uc.ns" / name, in {@link UCClientConst#UC_CACHE_DB_INFO}'s database.
     */
    public static Api getUcApi(String ns, String name) {
        Api api = new Api("uc." + ns, name);
        api.setDbName(UCClientConst.UC_CACHE_DB_INFO.getDbName());
        return api;
    }
}
