package com.nd.android.im.filecollection.sdk.domainModel;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * A file of a file collection.
 */
public abstract class CSBaseFile implements ICSEntity {

    public abstract String getDentryID();

    public abstract long getSize();

    public abstract String getMd5();

    /** Only the group's members may open it (through the encryption service). */
    public abstract boolean isSecret();

    /** Where the downloaded file is; null while it is not downloaded. */
    public abstract String getLocalPath();
}
