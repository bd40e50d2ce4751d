/*
 * Adds nothing to BaseDao except the shared TAG "Org". Organization daos extend it and pass their
 * ORMLite dao and Database straight to BaseDao.
 */
package com.nd.social3.org.internal.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.internal.database.core.BaseDao;
import com.nd.social3.org.internal.database.core.Database;

/**
 * OrgDao
 *
 */
public abstract class OrgBaseDao<T, ID> extends BaseDao<T, ID> {

    protected static final String TAG = "Org";

    public OrgBaseDao(RuntimeExceptionDao<T, ID> dao, Database database) {
        super(dao, database);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
