package com.nd.module_im.im.presenter;

/**
 * What the one-to-one chat's bottom function creator learns from its chat screen (the creator is
 * made by reflection with the chat's presenter, so the presenter implements this).
 */
public interface IChatP2PFragmentInfoProvider extends IChatFragmentInfoProvider {
}
