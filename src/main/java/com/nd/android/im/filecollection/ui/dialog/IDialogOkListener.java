package com.nd.android.im.filecollection.ui.dialog;

import android.app.Dialog;

/**
 * The "ok" of a tip dialog.
 */
public interface IDialogOkListener {
    void onOkClick(Dialog dialog);
}
