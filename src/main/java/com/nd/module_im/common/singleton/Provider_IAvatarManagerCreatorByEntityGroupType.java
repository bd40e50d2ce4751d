/*
 * Supplies the service loader with a one-element list holding the
 * AvatarManagerCreatorByEntityGroupType class; @Keep stops shrinking tools from removing or
 * renaming this provider.
 */
package com.nd.module_im.common.singleton;

import android.support.annotation.Keep;

import com.nd.module_im.common.singleton.avatarManager.AvatarManagerCreatorByEntityGroupType;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * @brief   EntityGroupType AvatarManagerCreator Provider
 */
@Keep
public final class Provider_IAvatarManagerCreatorByEntityGroupType implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[] {
                AvatarManagerCreatorByEntityGroupType.class
        });
    }
}
