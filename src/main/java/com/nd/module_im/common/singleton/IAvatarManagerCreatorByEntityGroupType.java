/*
 * Contract for supplying avatar managers keyed by EntityGroupType: getAvatarManagers returns
 * type–manager pairs, and isValid lets callers drop entries whose type or manager is null.
 */
package com.nd.module_im.common.singleton;

import com.nd.module_im.viewInterface.common.IAvatarManager;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * @brief   通过 EntityGroupType 创建 AvatarManager
 */
public interface IAvatarManagerCreatorByEntityGroupType {

    List<AvatarInfo> getAvatarManagers();

    class AvatarInfo {
        public EntityGroupType type;
        public IAvatarManager avatarManager;

        public AvatarInfo(EntityGroupType type, IAvatarManager avatarManager) {
            this.type = type;
            this.avatarManager = avatarManager;
        }

        public boolean isValid() {
            return type != null && avatarManager != null;
        }
    }
}
