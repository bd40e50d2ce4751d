package com.nd.android.backpacksystem.activity;

/** The bag page's statistics event names. */
public final class Constants {

    /** The header's scan button was tapped. */
    public static final String BACKPACK_TITLE_CLICK_SCAN = "social_backpack_title_click_scan";

    private Constants() {
    }
}
