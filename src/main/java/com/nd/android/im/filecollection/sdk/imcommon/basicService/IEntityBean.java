package com.nd.android.im.filecollection.sdk.imcommon.basicService;

/**
 * Data of one collection entry (file or folder), as the service returns it and the entity table
 * keeps it.
 */
public interface IEntityBean {

    long getEntityID();

    long getParentID();

    void setParentID(long pParentID);

    /** {@link com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntityBeanType} value. */
    int getDirFlag();

    String getName();

    long getOwnerID();

    String getDentryID();

    long getSize();

    long getUpdateTime();

    /** 1 for a file the system put there (not to be managed by members). */
    int getSystemFileFlag();

    /** Pinned to the top of its folder. */
    boolean isTop();

    int getSecretFlag();

    String getMd5();
}
