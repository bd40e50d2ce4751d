package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nd.app.factory.goodquestion.R;

/**
 * Tells that the seckill has ended.
 */
public class SeckillDialog {

    private final AlertDialog mDialog;

    public SeckillDialog(Activity activity) {
        mDialog = new AlertDialog.Builder(activity).setMessage(R.string.store_seckill_over)
                .setPositiveButton(R.string.store_confirm, null).create();
    }

    public void dismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    public void show() {
        mDialog.show();
    }
}
