package com.nd.hy.android.lesson.core.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.hy.android.commons.util.Ln;

/**
 * View helpers of the lesson pages.
 */
public class CourseViewUtil {

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /** The text, or empty for none. */
    public static void setEmptyTx(TextView tv, String content) {
        tv.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    /**
     * Shows the dialog under the tag unless one is visible there (an added, hidden one is built
     * again); on the UI thread.
     */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager manager,
                                                                         IDialogBuilder<T> builder, String tag) {
        T df = (T) manager.findFragmentByTag(tag);
        if (df == null) {
            df = builder.build();
        } else if (df.isVisible()) {
            return;
        }
        if (df.isAdded()) {
            df.dismiss();
            df = builder.build();
        }
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(df, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }
}
