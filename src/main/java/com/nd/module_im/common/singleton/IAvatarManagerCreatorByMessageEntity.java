/*
 * Contract for supplying avatar managers keyed by MessageEntity: getAvatarManagers returns
 * entity–manager pairs, and isValid lets callers skip any pair with a null entity or a null
 * manager.
 */
package com.nd.module_im.common.singleton;

import com.nd.module_im.viewInterface.common.IAvatarManager;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * @brief   通过 MessageEntity 创建 AvatarManager
 */
public interface IAvatarManagerCreatorByMessageEntity {

    List<MessageEntityAvatarInfo> getAvatarManagers();

    class MessageEntityAvatarInfo {
        public MessageEntity entity;
        public IAvatarManager avatarManager;

        public MessageEntityAvatarInfo(MessageEntity entity, IAvatarManager avatarManager) {
            this.entity = entity;
            this.avatarManager = avatarManager;
        }

        public boolean isValid() {
            return entity != null && avatarManager != null;
        }
    }
}
