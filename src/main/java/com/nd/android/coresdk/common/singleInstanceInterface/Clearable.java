package com.nd.android.coresdk.common.singleInstanceInterface;

/**
 * Holds data of the signed-in user that is dropped at logout.
 */
public interface Clearable extends AccountRelative {

    void clear();
}
