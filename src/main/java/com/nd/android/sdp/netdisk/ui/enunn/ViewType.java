package com.nd.android.sdp.netdisk.ui.enunn;

/**
 * How the net disk's file list shows its dentries: as a list or as a grid of icons; the value is
 * the shift the adapters apply to an item's kind to make its view type.
 */
public enum ViewType {
    AsList(0),
    AsIcon(1);

    private final int mValue;

    ViewType(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
