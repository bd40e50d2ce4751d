package com.nd.android.im.filecollection.sdk.domainModel;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * A file of a file collection.
 */
public abstract class CSBaseFile implements ICSEntity {
}
