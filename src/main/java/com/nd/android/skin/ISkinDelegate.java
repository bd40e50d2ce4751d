package com.nd.android.skin;

/**
 * Marks a page that takes part in skin changes: its views are looked up in the current skin.
 */
public interface ISkinDelegate {
}
