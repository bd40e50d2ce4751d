package com.nd.module_popmenu.model;

/**
 * One entry of the pop menu: its label, its icon and what a click on it does.
 */
public class PopMenuItem {

    private final CharSequence mTitle;
    private final int mIconResId;
    private final Runnable mAction;

    public PopMenuItem(CharSequence title, int iconResId, Runnable action) {
        mTitle = title;
        mIconResId = iconResId;
        mAction = action;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public Runnable getAction() {
        return mAction;
    }
}
