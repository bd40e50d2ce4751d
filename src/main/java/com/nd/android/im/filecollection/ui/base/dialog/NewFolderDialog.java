package com.nd.android.im.filecollection.ui.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;

/**
 * Asks the name of a new folder.
 */
public class NewFolderDialog {

    public interface OnNewFolderListener {
        void onConfirm(String folderName);
    }

    private final AlertDialog mDialog;
    private OnNewFolderListener mListener;

    public NewFolderDialog(Context context) {
        final EditText input = new EditText(context);
        input.setHint(R.string.cscollection_new_folder_hint);
        mDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.cscollection_label_new_folder)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(name) && mListener != null) {
                            mListener.onConfirm(name);
                        }
                    }
                }).create();
    }

    public void setOnNewFolderListener(OnNewFolderListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
