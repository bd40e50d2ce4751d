/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts recursively.
 */
package com.nd.hy.android.enroll.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ContextUtil {

    public ContextUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        // Reached when the chain ends in a Context that is neither an Activity nor a wrapper; a
        // null input also returns null here.
        return null;
    }
}
