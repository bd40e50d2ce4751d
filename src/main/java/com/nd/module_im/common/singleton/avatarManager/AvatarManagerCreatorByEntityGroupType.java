package com.nd.module_im.common.singleton.avatarManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.singleton.IAvatarManagerCreatorByEntityGroupType;
import com.nd.module_im.viewInterface.common.GroupAvatarManager;
import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.module_im.viewInterface.common.LegacyAvatarManager;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * The module's avatar managers by conversation type: a P2P chatter (user or agent) is resolved
 * from its uri, groups show the group avatar.
 */
@Service(IAvatarManagerCreatorByEntityGroupType.class)
public class AvatarManagerCreatorByEntityGroupType implements IAvatarManagerCreatorByEntityGroupType {

    @Override
    public List<AvatarInfo> getAvatarManagers() {
        List<AvatarInfo> list = new ArrayList<>();
        list.add(new AvatarInfo(EntityGroupType.P2P, new LegacyAvatarManager()));
        IAvatarManager group = new GroupAvatarManager(R.drawable.common_ui_avatar_ic_circle_default);
        list.add(new AvatarInfo(EntityGroupType.GROUP, group));
        list.add(new AvatarInfo(EntityGroupType.CNF, group));
        list.add(new AvatarInfo(EntityGroupType.BIG_CONV, group));
        return list;
    }
}
