/*
 * Callback with no arguments, run when a row of a bottom-sheet dialog is tapped.
 */
package com.nd.sdp.uc.nduc.listener;

public interface OnBottomSheelDialogItemClickListener {
    void onItemClick();
}
