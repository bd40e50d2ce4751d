package com.nd.module_im.im.presenter;

/**
 * What the group chats' bottom function creators learn from their chat screen (the creator is
 * made by reflection with the chat's presenter, so the presenter implements this).
 */
public interface IChatGroupFragmentInfoProvider extends IChatFragmentInfoProvider {
}
