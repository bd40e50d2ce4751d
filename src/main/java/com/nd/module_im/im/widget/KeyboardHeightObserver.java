package com.nd.module_im.im.widget;

/**
 * Told of the soft keyboard's height as the activity that measures it sees it change.
 */
public interface KeyboardHeightObserver {

    /**
     * @param height      keyboard height in pixels, 0 when it is hidden
     * @param orientation the screen orientation at the time
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
