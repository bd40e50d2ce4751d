package com.nd.ele.collection.service.init;

import com.nd.ele.collection.service.config.CollectionDataConfig;
import com.nd.ele.collection.service.dao.CollectionDao;

/**
 * The clients of the collection data layer, made from the data config when the module starts.
 */
public final class ClientApiManager {

    private static volatile CollectionDao sCollectionDao;

    private ClientApiManager() {
    }

    public static void init() {
        CollectionDataConfig config = CollectionDataConfig.getInstance();
        sCollectionDao = new CollectionDao(config == null ? null : config.getBaseUrl());
    }

    public static CollectionDao getCollectionDao() {
        if (sCollectionDao == null) {
            init();
        }
        return sCollectionDao;
    }
}
