package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * Direction of a listing's order, as the service's {@code sort} parameter names it.
 */
public enum SortType {
    Desc("desc"),
    Asc("asc");

    private final String mValue;

    SortType(String pValue) {
        mValue = pValue;
    }

    public String getValue() {
        return mValue;
    }
}
