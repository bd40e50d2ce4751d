package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * What the service does when a file of the same name is already in the folder
 * ({@code is_override}): rename the new one, or override the old one.
 */
public enum OverrideFlag {
    Rename(0),
    Override(1);

    private final int mValue;

    OverrideFlag(int pValue) {
        mValue = pValue;
    }

    public int getValue() {
        return mValue;
    }
}
