/*
 * Picks one padding helper for the device's API level when the class loads, and sends the three
 * public static methods through it, so callers need no version checks. Below 16 it uses plain
 * left/right padding. At 16 it routes the setter to SingleTextViewCompatJb. At 17 and above it
 * also reads start/end padding through SingleTextViewCompatJbMr1. The chosen helper is held in one
 * shared static field and used by every call.
 */
package com.nd.sdp.userinfoview.single.internal.widget;

import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SingleTextViewCompat {

    /**
     * Contract that each version-specific helper meets; on the base level, start and end stand for
     * left and right.
     */
    interface ISingleTextViewCompat {

        void setPaddingRelative(@NonNull TextView view, int start, int top, int end, int bottom);
        int getPaddingStart(@NonNull TextView textView);
        int getPaddingEnd(@NonNull TextView textView);
    }

    static class BaseSingleTextViewCompatImpl implements ISingleTextViewCompat {

        BaseSingleTextViewCompatImpl() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void setPaddingRelative(@NonNull TextView textView, int start, int top, int end, int bottom) {
            // On the base level, start goes to left and end goes to right whatever the layout
            // direction, so right-to-left text is not mirrored here.
            textView.setPadding(start, top, end, bottom);
        }

        @Override
        public int getPaddingStart(@NonNull TextView textView) {
            // Reports left padding as start, matching how the base setter stored it.
            return textView.getPaddingLeft();
        }

        @Override
        public int getPaddingEnd(@NonNull TextView textView) {
            return textView.getPaddingRight();
        }
    }

    /**
     * Overrides only the setter; padding reads still fall through to the base left/right getters.
     */
    static class JbSingleTextViewCompatImpl extends BaseSingleTextViewCompatImpl {

        JbSingleTextViewCompatImpl() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void setPaddingRelative(@NonNull TextView textView, int start, int top, int end, int bottom) {
            SingleTextViewCompatJb.setPaddingRelative(textView, start, top, end, bottom);
        }
    }

    /**
     * Keeps the API 16 setter and adds start/end reads, so both directions of the padding round
     * trip are direction-aware.
     */
    static class JbMr1SingleTextViewCompatImpl extends JbSingleTextViewCompatImpl {

        JbMr1SingleTextViewCompatImpl() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public int getPaddingStart(@NonNull TextView textView) {
            return SingleTextViewCompatJbMr1.getPaddingStart(textView);
        }

        @Override
        public int getPaddingEnd(@NonNull TextView textView) {
            return SingleTextViewCompatJbMr1.getPaddingEnd(textView);
        }
    }

    /**
     * Assigned once in the static block below and not reassigned in this class; every public
     * method delegates to it.
     */
    static ISingleTextViewCompat IMPL;

    static {

        // Checks run from highest to lowest so each device gets the most capable helper: SDK_INT
        // 19 selects JbMr1, 16 selects Jb and 15 selects Base.
        final int version = Build.VERSION.SDK_INT;
        if (version >= 17) {
            IMPL = new JbMr1SingleTextViewCompatImpl();
        } else if (version >= 16) {
            IMPL = new JbSingleTextViewCompatImpl();
        } else {
            IMPL = new BaseSingleTextViewCompatImpl();
        }
    }

    private SingleTextViewCompat() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setPaddingRelative(@NonNull TextView textView, int start, int top, int end, int bottom) {
        IMPL.setPaddingRelative(textView, start, top, end, bottom);
    }

    public static int getPaddingStart(@NonNull TextView textView) {
        return IMPL.getPaddingStart(textView);
    }

    public static int getPaddingEnd(@NonNull TextView textView) {
        return IMPL.getPaddingEnd(textView);
    }

}
