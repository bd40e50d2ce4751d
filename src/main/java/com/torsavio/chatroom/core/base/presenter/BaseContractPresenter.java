package com.torsavio.chatroom.core.base.presenter;

/**
 * Marker of the presenter side of a live/chat-room contract.
 */
public interface BaseContractPresenter {
}
