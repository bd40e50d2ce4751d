package com.nd.module_im.common.singleton.avatarManager;

import com.nd.module_im.common.singleton.IAvatarManagerCreatorByMessageEntity;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * Avatars keyed by the message entity (person, agents ...): the managers come from the
 * {@link IAvatarManagerCreatorByMessageEntity} services.
 */
public class MessageEntityAvatarManager extends AbstractAvatarCategory<MessageEntity> {

    @Override
    protected void loadAvatarManagers() {
        for (IAvatarManagerCreatorByMessageEntity creator
                : AnnotationServiceLoader.load(IAvatarManagerCreatorByMessageEntity.class)) {
            for (IAvatarManagerCreatorByMessageEntity.MessageEntityAvatarInfo info : creator.getAvatarManagers()) {
                if (info != null && info.isValid()) {
                    registerAvatarManager(info.entity, info.avatarManager);
                }
            }
        }
    }
}
