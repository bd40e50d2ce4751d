package com.nd.android.im.filecollection.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.smartcan.accountclient.UCManager;

/**
 * A tip before one adds to a folder someone else made.
 */
public final class OtherOwerDirTipDialog {

    private OtherOwerDirTipDialog() {
    }

    /** The folder has an owner and it is not the current user (the root has none). */
    public static boolean isNeedOtherOwnDialog(CSBaseDir dir) {
        if (dir == null || dir.getBeanData() == null) {
            return false;
        }
        long owner = dir.getBeanData().getOwnerID();
        return owner != 0 && owner != UCManager.getInstance().getCurrentUserId();
    }

    public static void show(Activity activity, String tip, final IDialogOkListener listener) {
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(activity)
                .setMessage(tip)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOkClick(dialog[0]);
                    }
                }).create();
        dialog[0].show();
    }
}
