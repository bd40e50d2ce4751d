package com.nd.module_im.group.domainModel;

import android.app.Activity;
import android.content.Context;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A kind of group that another module handles itself (registered as a service, such as the big
 * groups): each method says whether it took the step for the group (false: the common screens).
 */
public interface IGroupModelProxy {

    boolean enterChatUI(Context context, Group group);

    boolean enterSettingUI(Context context, Group group);

    boolean enterSettingUIForResult(Activity activity, Group group);

    /** @return the group's chat fragment class, or null when the common one is used */
    Class<?> getChatFragmentClass(Group group);

    boolean enterAtActivity(Activity activity, long gid, int requestCode);

    boolean enterHistoryActivity(Activity activity, String chatterUri, String conversationId, ISDPMessage msg);
}
