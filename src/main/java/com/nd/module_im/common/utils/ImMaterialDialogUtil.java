package com.nd.module_im.common.utils;

import android.app.Dialog;

/**
 * Dialog helpers of the IM module.
 */
public final class ImMaterialDialogUtil {

    private ImMaterialDialogUtil() {
    }

    /**
     * Dismisses the dialog when it shows; a dialog whose window is gone is ignored.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity of the dialog is gone
            }
        }
    }
}
