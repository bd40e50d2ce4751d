package com.nd.hy.ele.common.widget.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows a dialog fragment once: a dialog already showing under the same tag is not shown twice, and
 * the dialog is built only when it will be shown.
 */
public class ShowFragmentUtil {

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager manager,
                                                                         IDialogBuilder<T> builder, String tag) {
        if (manager == null || builder == null) {
            return;
        }
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        T dialog = builder.build();
        if (dialog == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dialog, tag);
        transaction.commitAllowingStateLoss();
    }
}
