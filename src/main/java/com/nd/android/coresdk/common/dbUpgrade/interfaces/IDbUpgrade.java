package com.nd.android.coresdk.common.dbUpgrade.interfaces;

import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * One step of a database upgrade, from one version to the next.
 */
public interface IDbUpgrade {

    /**
     * @return whether the step succeeded
     */
    boolean upgrade(DbUtils dbUtils);
}
