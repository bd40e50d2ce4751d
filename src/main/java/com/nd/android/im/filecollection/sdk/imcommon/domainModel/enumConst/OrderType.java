package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * Field a listing is ordered by, as the service's {@code order_by} parameter names it.
 */
public enum OrderType {
    Name("name"),
    UpdateTime("update_time");

    private final String mValue;

    OrderType(String pValue) {
        mValue = pValue;
    }

    public String getValue() {
        return mValue;
    }
}
