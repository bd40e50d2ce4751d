package com.nd.module_im.common.singleton.avatarManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.singleton.IAvatarManagerCreatorByMessageEntity;
import com.nd.module_im.viewInterface.common.AgentAvatarManager;
import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.module_im.viewInterface.common.UserAvatarManager;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * The module's avatar managers by message entity: users (persons and group members) and the
 * agent accounts (app, friend, group and platform agents, the file assistant).
 */
@Service(IAvatarManagerCreatorByMessageEntity.class)
public class AvatarManagerCreatorByMessageEntity implements IAvatarManagerCreatorByMessageEntity {

    @Override
    public List<MessageEntityAvatarInfo> getAvatarManagers() {
        List<MessageEntityAvatarInfo> list = new ArrayList<>();
        IAvatarManager user = new UserAvatarManager(R.drawable.common_ui_avatar_ic_circle_default);
        list.add(new MessageEntityAvatarInfo(MessageEntity.PERSON, user));
        list.add(new MessageEntityAvatarInfo(MessageEntity.GROUP_MEMBER, user));
        IAvatarManager agent = new AgentAvatarManager(R.drawable.common_ui_avatar_ic_circle_default);
        list.add(new MessageEntityAvatarInfo(MessageEntity.APP_AGENT, agent));
        list.add(new MessageEntityAvatarInfo(MessageEntity.FRIEND_AGENT, agent));
        list.add(new MessageEntityAvatarInfo(MessageEntity.GROUP_AGENT, agent));
        list.add(new MessageEntityAvatarInfo(MessageEntity.PSP_AGENT, agent));
        list.add(new MessageEntityAvatarInfo(MessageEntity.FILE_ASSISTANT, agent));
        return list;
    }
}
