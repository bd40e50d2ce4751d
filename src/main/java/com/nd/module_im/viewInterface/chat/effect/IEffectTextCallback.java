package com.nd.module_im.viewInterface.chat.effect;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * The chat screen that plays effect texts: one message's effect plays at a time; its rows ask it
 * to play or stop, and follow which message that is.
 */
public interface IEffectTextCallback {

    /** No effect plays any longer. */
    void clearEffectText();

    /** The message's effect plays (any other stops). */
    void updateEffectText(ISDPMessage message);

    /** The message whose effect plays now (the latest value first), null when none. */
    Observable<ISDPMessage> getNeedEffectTextMessage();
}
