package com.nd.module_im.common.singleton.avatarManager;

import com.nd.module_im.common.singleton.IAvatarManagerCreatorByEntityGroupType;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Avatars keyed by the conversation type (P2P, group, chat room ...): the managers come from the
 * {@link IAvatarManagerCreatorByEntityGroupType} services.
 */
public class EntityGroupAvatarManager extends AbstractAvatarCategory<EntityGroupType> {

    @Override
    protected void loadAvatarManagers() {
        for (IAvatarManagerCreatorByEntityGroupType creator
                : AnnotationServiceLoader.load(IAvatarManagerCreatorByEntityGroupType.class)) {
            for (IAvatarManagerCreatorByEntityGroupType.AvatarInfo info : creator.getAvatarManagers()) {
                if (info != null && info.isValid()) {
                    registerAvatarManager(info.type, info.avatarManager);
                }
            }
        }
    }
}
