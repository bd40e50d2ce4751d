package com.nd.ele.android.exp.core.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragments looked up by tag.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Whether the fragment of the tag is added and shown. */
    public static boolean isVisible(FragmentManager fm, String tag) {
        Fragment fragment = fm == null ? null : fm.findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }
}
