package com.nd.hy.android.course.utils;

/**
 * The kinds of downloadable course resources, with the level that selects each one's icon in the
 * download list's level-list drawable (as the platform's resource types number them).
 */
public enum ResourceType {

    VIDEO(1),
    DOCUMENT(2);

    private final int mIconDrawableLevel;

    ResourceType(int iconDrawableLevel) {
        mIconDrawableLevel = iconDrawableLevel;
    }

    public int getIconDrawableLevel() {
        return mIconDrawableLevel;
    }
}
