package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * Whether entries fetched from the service are stored: not at all, or in place of the folder's
 * stored entries.
 */
public enum StorageType {
    No,
    Override
}
