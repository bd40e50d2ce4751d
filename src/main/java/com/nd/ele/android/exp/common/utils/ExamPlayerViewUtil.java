/*
 * Shows dialog fragments and places content fragments through a FragmentManager. The dialog method
 * first looks up a fragment by tag, so repeated calls do not stack copies. It builds a new dialog
 * through IDialogBuilder only when needed.
 */
package com.nd.ele.android.exp.common.utils;

import android.support.annotation.IdRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ExamPlayerViewUtil {

    public ExamPlayerViewUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment>void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder, String tag) {
        T fragment = (T) fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = builder.build();
        } else {
            // 已在显示则不重复添加
            if (fragment.isVisible()) {
                return;
            }
        }

        // A fragment that is still attached but not visible is dismissed and replaced by a fresh
        // build, so the same instance is not added again.
        if (fragment.isAdded()) {
            fragment.dismiss();
            fragment = builder.build();
        }

        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(fragment, tag);
            // Committing with state loss allowed, inside a catch, lets this run after state is
            // saved without throwing. addFragment uses a plain commit, so its errors reach the
            // caller.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addFragment(FragmentManager fm, Fragment fragment, @IdRes int containerViewId) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerViewId, fragment);
        ft.commit();
    }
}
