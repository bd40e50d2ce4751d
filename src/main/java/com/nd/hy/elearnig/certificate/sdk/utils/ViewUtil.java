package com.nd.hy.elearnig.certificate.sdk.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ViewUtil {

    public ViewUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 安全地显示DialogFragment
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(final FragmentManager fm,
                                                                         IDialogBuilder<T> builder,
                                                                         String tag) {
        T dialog = (T) fm.findFragmentByTag(tag);

        // Reuses a dialog already registered under the tag; a visible one is left alone so it is
        // not shown twice.
        if (dialog == null) {
            dialog = builder.build();
        } else if (dialog.isVisible()) {
            return;
        }

        // An added but hidden dialog cannot be added again, so it is dismissed and a new one
        // built.
        if (dialog.isAdded()) {
            dialog.dismiss();
            dialog = builder.build();
        }

        try {
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, tag);
            // Allows committing after state is saved, so the dialog may be lost on restore instead
            // of throwing; other failures are only logged.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    public interface IDialogBuilder<T extends DialogFragment> {

        T build();
    }
}
