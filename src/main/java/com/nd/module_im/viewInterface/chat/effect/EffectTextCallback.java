package com.nd.module_im.viewInterface.chat.effect;

/**
 * Asked by the chat input whether this chat may send effect texts.
 */
public interface EffectTextCallback {

    boolean isEffectTextEnable();
}
