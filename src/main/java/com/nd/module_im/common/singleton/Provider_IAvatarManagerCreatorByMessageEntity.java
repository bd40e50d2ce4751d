/*
 * Supplies the service loader with a one-element list holding the
 * AvatarManagerCreatorByMessageEntity class; @Keep stops shrinking tools from removing or renaming
 * this provider.
 */
package com.nd.module_im.common.singleton;

import android.support.annotation.Keep;

import com.nd.module_im.common.singleton.avatarManager.AvatarManagerCreatorByMessageEntity;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * @brief   MessageEntity AvatarManagerCreator Provider
 */
@Keep
public final class Provider_IAvatarManagerCreatorByMessageEntity implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[] {
                AvatarManagerCreatorByMessageEntity.class
        });
    }
}
