package com.nd.module_im.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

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

    /**
     * A waiting dialog (indeterminate progress) that the user can't cancel; not shown yet.
     *
     * @param title the title, none when empty
     */
    public static MaterialDialog createMaterialProgressDialog(Context context, String title, String content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .progress(true, 0)
                .cancelable(false)
                .content(content);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        return builder.build();
    }

    /** The user's yes or cancel of a confirm dialog. */
    public interface IOnSureDialogListener {
        void onOk();

        void onCancel();
    }

    /**
     * A confirm dialog (yes / cancel) that shows at once; the answer tells the listener.
     */
    public static MaterialDialog showSureDialog(Context context, String title, String content,
                                                final IOnSureDialogListener listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onOk();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        return builder.show();
    }
}
