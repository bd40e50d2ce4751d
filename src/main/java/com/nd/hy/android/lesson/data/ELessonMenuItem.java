/*
 * Pairs an icon resource id with a text resource id. Both are set in the constructor and cannot
 * change afterwards, because there are no setters.
 */
package com.nd.hy.android.lesson.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ELessonMenuItem {
    private int iconResId;
    private int textResId;

    public ELessonMenuItem(int iconResId, int textResId) {
        this.iconResId = iconResId;
        this.textResId = textResId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTextResId() {
        return textResId;
    }
}
