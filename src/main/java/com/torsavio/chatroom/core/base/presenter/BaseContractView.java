package com.torsavio.chatroom.core.base.presenter;

/**
 * Marker of the view side of a live/chat-room contract.
 */
public interface BaseContractView {
}
