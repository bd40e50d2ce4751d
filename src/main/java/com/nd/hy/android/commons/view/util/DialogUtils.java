package com.nd.hy.android.commons.view.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows a dialog fragment once under its tag: one already showing is left alone, one added but
 * hidden is rebuilt.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder,
                                                                         String tag) {
        T fragment = (T) fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = builder.build();
        } else if (fragment.isVisible()) {
            return;
        }
        if (fragment.isAdded()) {
            fragment.dismiss();
            fragment = builder.build();
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(fragment, tag);
        ft.commitNowAllowingStateLoss();
    }
}
