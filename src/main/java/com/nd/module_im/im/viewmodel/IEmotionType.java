package com.nd.module_im.im.viewmodel;

/**
 * Tells the chat input which emotion set this chat offers.
 */
public interface IEmotionType {

    int getEmotionType();
}
