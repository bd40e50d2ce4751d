package com.nd.sdp.android.ndvote.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The vote pages' confirm dialog: a title, a message and two buttons, the left one cancelling,
 * the right one confirming; each tells the listener.
 */
public class CommonAlertDialog {

    public interface OnDialogListener {
        void OnLeftClick();

        void OnRightClick();
    }

    private final Context mContext;
    private final OnDialogListener mListener;
    private CharSequence mTitle;
    private CharSequence mMsg;
    private CharSequence mLeftBtnText;
    private CharSequence mRightBtnText;

    public CommonAlertDialog(Context context, OnDialogListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void setMsg(CharSequence msg) {
        mMsg = msg;
    }

    public void setLeftBtnText(CharSequence text) {
        mLeftBtnText = text;
    }

    public void setRightBtnText(CharSequence text) {
        mRightBtnText = text;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mMsg)
                .setNegativeButton(mLeftBtnText, (dialog, which) -> {
                    if (mListener != null) {
                        mListener.OnLeftClick();
                    }
                })
                .setPositiveButton(mRightBtnText, (dialog, which) -> {
                    if (mListener != null) {
                        mListener.OnRightClick();
                    }
                })
                .show();
    }
}
