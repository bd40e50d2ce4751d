package com.nd.android.im.filecollection.sdk.domainModel.base;

/**
 * A folder of a file collection.
 */
public interface ICSDir extends ICSEntity {
}
