package com.nd.smartcan.subapp.subapp;

/**
 * Hands the current {@link BusinessControl} (the sub-app update flow) to the SubAppActivity it
 * opens.
 */
public final class Transfer {
    private static final Transfer INSTANCE = new Transfer();

    private volatile BusinessControl mBusinessControl;

    private Transfer() {
    }

    public static Transfer instance() {
        return INSTANCE;
    }

    public void setBusinessControl(BusinessControl businessControl) {
        mBusinessControl = businessControl;
    }

    /**
     * The control set last, or null.
     */
    public BusinessControl getBusinessControl() {
        return mBusinessControl;
    }
}
