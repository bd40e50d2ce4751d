package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

/**
 * Theme helpers of the common pages: a context or inflater with a module's theme over the given
 * context, and the activity behind a (theme-)wrapped context.
 */
public final class StyleUtils {

    private StyleUtils() {
    }

    /** {@code context} with {@code themeResId} applied on top. */
    public static Context getThemeContext(Context context, int themeResId) {
        return new ContextThemeWrapper(context, themeResId);
    }

    /** An inflater whose views get {@code themeResId} over the context's theme. */
    public static LayoutInflater getThemeInflater(Context context, int themeResId) {
        return LayoutInflater.from(context).cloneInContext(getThemeContext(context, themeResId));
    }

    /** The activity behind {@code context}, unwrapping theme wrappers; null if there is none. */
    public static Activity contextThemeWrapperToActivity(Context context) {
        return contextWrapperToActivity(context);
    }

    /** The activity behind {@code context}, unwrapping any context wrappers; null if there is none. */
    public static Activity contextWrapperToActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                return null;
            }
            c = base;
        }
        return null;
    }
}
