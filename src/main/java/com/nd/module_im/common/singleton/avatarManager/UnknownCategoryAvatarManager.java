package com.nd.module_im.common.singleton.avatarManager;

/**
 * The category of a key that AvatarManger does not know (null or another class): every key gets
 * the logging fallback, {@link com.nd.module_im.viewInterface.common.UnknownAvatarManager}.
 */
public class UnknownCategoryAvatarManager<T> extends AbstractAvatarCategory<T> {

    @Override
    protected void loadAvatarManagers() {
    }
}
