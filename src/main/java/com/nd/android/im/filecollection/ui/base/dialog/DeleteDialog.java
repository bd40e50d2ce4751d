package com.nd.android.im.filecollection.ui.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.nd.app.factory.goodquestion.R;

/**
 * Asks before the checked entries are deleted.
 */
public class DeleteDialog {

    public interface OnDeleteListener {
        void onConfirm();
    }

    private final AlertDialog mDialog;
    private OnDeleteListener mListener;

    public DeleteDialog(Context context) {
        mDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.cscollection_delete_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onConfirm();
                        }
                    }
                }).create();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
