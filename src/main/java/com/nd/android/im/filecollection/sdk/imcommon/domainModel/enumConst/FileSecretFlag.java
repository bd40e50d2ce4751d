package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * Secret flag of a registered file ({@code is_secret}).
 */
public enum FileSecretFlag {
    Normal(0),
    Secret(1);

    private final int mValue;

    FileSecretFlag(int pValue) {
        mValue = pValue;
    }

    public int getValue() {
        return mValue;
    }
}
