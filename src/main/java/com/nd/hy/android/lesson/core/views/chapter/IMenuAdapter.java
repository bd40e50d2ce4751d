package com.nd.hy.android.lesson.core.views.chapter;

/**
 * A catalogue list shown in the player's menu: the menu scrolls to the row of the resource that is
 * playing (the adapter works it out when it is built).
 */
public interface IMenuAdapter {

    int getCurrentPlayIndex();
}
