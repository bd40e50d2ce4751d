package com.nd.sdp.replugin.host.wrapper.utils;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The plugin wrapper's dialogs: download progress, install progress and the cellular network
 * question.
 */
public final class MaterialDialogUtils {

    private MaterialDialogUtils() {
    }

    /**
     * A dialog with a 0..100 progress bar, not yet shown and not cancelable.
     */
    public static MaterialDialog createProgressDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(false, 100, true)
                .cancelable(false)
                .build();
    }

    /**
     * A dialog with a progress bar that runs without an amount, not yet shown.
     */
    public static MaterialDialog createUltimateProgressDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    public static void setProgressDialogProgress(MaterialDialog dialog, int progress) {
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }

    /**
     * Asks whether to download over the cellular network.
     *
     * @param contentRes the question, formatted with the download's size
     * @param description what is downloaded, shown above the question when given
     */
    public static MaterialDialog createNetworkCheckDialog(Context context, MaterialDialog.SingleButtonCallback callback,
                                                          int contentRes, String size, String description) {
        String content = context.getString(contentRes, size);
        if (!TextUtils.isEmpty(description)) {
            content = description + "\n" + content;
        }
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onAny(callback)
                .cancelable(false)
                .build();
    }

    public static void showDialog(MaterialDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissProgressDialog(MaterialDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
