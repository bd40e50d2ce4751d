package com.nd.module_im.viewInterface.a;

/**
 * A chat activity that can rebuild its screen when burn-after-read mode is switched on or off.
 */
public interface BurnActivity {

    /**
     * @param burn true when the chat has just entered burn mode
     */
    void resetActivity(boolean burn);
}
