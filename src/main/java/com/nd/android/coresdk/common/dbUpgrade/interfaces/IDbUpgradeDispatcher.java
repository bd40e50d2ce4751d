package com.nd.android.coresdk.common.dbUpgrade.interfaces;

/**
 * Gives the upgrade step that starts at a version, null when it has none.
 */
public interface IDbUpgradeDispatcher {

    IDbUpgrade getUpgrade(int version);
}
