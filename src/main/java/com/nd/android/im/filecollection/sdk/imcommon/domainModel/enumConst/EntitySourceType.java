package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * Where a page of entries came from.
 */
public enum EntitySourceType {
    Memery,
    Db,
    Net
}
