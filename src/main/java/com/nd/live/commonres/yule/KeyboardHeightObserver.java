/*
 * Listener that receives a keyboard height and an orientation, both as ints.
 */
package com.nd.live.commonres.yule;

public interface KeyboardHeightObserver {

    void onKeyboardHeightChanged(int height, int orientation);
}
