package com.nd.sdp.star.starmodule.util.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

/**
 * A confirm dialog built step by step (title, content, the two buttons with their text colours
 * and click callbacks), then shown.
 */
public class DialogUtils {

    /** The look of the dialog. */
    public enum DialogEnum {
        MATERIAL
    }

    /** A button's click; the dialog is handed over so the callback can dismiss it. */
    public interface SingleClickCallback {
        void onClick(DialogUtils dialog);
    }

    private final Context mContext;
    private final AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;
    private int mPositiveColorRes;
    private int mNegativeColorRes;
    private SingleClickCallback mPositive;
    private SingleClickCallback mNegative;

    public DialogUtils(Context context, DialogEnum type) {
        mContext = context;
        mBuilder = new AlertDialog.Builder(context);
    }

    public DialogUtils title(int resId) {
        mBuilder.setTitle(resId);
        return this;
    }

    public DialogUtils content(int resId) {
        mBuilder.setMessage(resId);
        return this;
    }

    public DialogUtils positiveText(int resId) {
        mBuilder.setPositiveButton(resId, null);
        return this;
    }

    public DialogUtils negativeText(int resId) {
        mBuilder.setNegativeButton(resId, null);
        return this;
    }

    public DialogUtils positiveColorRes(int colorRes) {
        mPositiveColorRes = colorRes;
        return this;
    }

    public DialogUtils negativeColorRes(int colorRes) {
        mNegativeColorRes = colorRes;
        return this;
    }

    public DialogUtils onPositive(SingleClickCallback callback) {
        mPositive = callback;
        return this;
    }

    public DialogUtils onNegative(SingleClickCallback callback) {
        mNegative = callback;
        return this;
    }

    public DialogUtils show() {
        mDialog = mBuilder.create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                bind(mDialog.getButton(DialogInterface.BUTTON_POSITIVE), mPositiveColorRes, mPositive);
                bind(mDialog.getButton(DialogInterface.BUTTON_NEGATIVE), mNegativeColorRes, mNegative);
            }
        });
        mDialog.show();
        return this;
    }

    private void bind(Button button, int colorRes, final SingleClickCallback callback) {
        if (button == null) {
            return;
        }
        if (colorRes != 0) {
            button.setTextColor(mContext.getResources().getColor(colorRes));
        }
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(DialogUtils.this);
            } else {
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
