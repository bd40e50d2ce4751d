/*
 * Forwards one message to exactly one selected group. It puts the message's content type, its
 * toString text as repost_data, and repost_type 2 into a bundle, then hands that bundle to
 * SelectContactManager.transmitMsg.
 */
package com.nd.module_im.group.selection.action;

import android.app.Activity;
import android.os.Bundle;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.group.selection.GroupSelectListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 转发单选和多选逻辑
 */
public class ForwardMessageAction implements GroupSelectListener{

    private ISDPMessage mMessage;

    public ForwardMessageAction(ISDPMessage message){
        mMessage = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 界面消息执行完成后进行回调，继续执行后续操作
     *
     * @param activity 此界面所在的activity
     * @param gids     此次选择的群组ID
     */
    @Override
    public void onSelGroups(Activity activity, List<String> gids, boolean hasMultiChoice) {
        // Any selection other than exactly one gid returns without forwarding, and hasMultiChoice
        // is not consulted.
        if (gids.isEmpty() || gids.size() != 1) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("repost_content_type", mMessage.getContentType());
        // The message is carried as its toString text, so the receiver works from that string and
        // not from the message object.
        bundle.putString("repost_data", mMessage.toString());
        bundle.putInt("repost_type", 2);
        SelectContactManager.transmitMsg(activity, EntityGroupType.GROUP, ContactCacheType.GROUP, gids.get(0), bundle);
    }
}
