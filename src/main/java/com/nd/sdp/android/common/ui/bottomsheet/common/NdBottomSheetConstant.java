package com.nd.sdp.android.common.ui.bottomsheet.common;

/**
 * Constants of the bottom sheet.
 */
public final class NdBottomSheetConstant {

    private NdBottomSheetConstant() {
    }

    /**
     * How the menu items are laid out.
     */
    public enum Style {
        /** One row per item, its title only. */
        ListNoIcon
    }
}
