package com.nd.component.utils;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Field;

/**
 * Frees what the tab pages of an {@link ActivityGroup} keep when the group goes away.
 */
public final class LocalActivityManagerHelper {
    private static final String TAG = "LocalActivityManagerHelper";
    private static final String[] IMM_VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    private LocalActivityManagerHelper() {
    }

    /**
     * Destroys the tab pages the group started.
     */
    public static void onDestroy(ActivityGroup group) {
        if (group == null) {
            return;
        }
        try {
            group.getLocalActivityManager().removeAllActivities();
        } catch (RuntimeException e) {
            Logger.w(TAG, "removeAllActivities: " + e.getMessage());
        }
    }

    /**
     * Clears the input method manager's references to views of the activity, which would keep the
     * activity alive.
     */
    public static void destroyInputMethodManager(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : IMM_VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Exception | LinkageError e) {
                // the field is not there on this Android version
            }
        }
    }
}
