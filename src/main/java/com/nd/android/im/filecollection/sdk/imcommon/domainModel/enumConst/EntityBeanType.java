package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * Kind of a collection entry, as the service's {@code is_dir} field and the entity table's
 * {@code is_dir} column give it.
 */
public enum EntityBeanType {
    File(0),
    Dir(1);

    private final int mValue;

    EntityBeanType(int pValue) {
        mValue = pValue;
    }

    public int getValue() {
        return mValue;
    }
}
