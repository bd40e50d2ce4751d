/*
 * Forwards a JSON array of messages, kept as text, to exactly one selected group through
 * SelectContactManager.transmitMsg, without parsing or sending the messages here.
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

/**
 * 发送多条转发消息
 */
public class ForwardMessagesAction implements GroupSelectListener {

    private String mMsgJsonArray;

    public ForwardMessagesAction(String msgJsonArray){
        mMsgJsonArray = msgJsonArray;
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
    public void onSelGroups(final Activity activity, final List<String> gids, boolean hasMultiChoice) {
        // Returns without forwarding unless exactly one gid was selected.
        if (gids.isEmpty() || gids.size() != 1) {
            return;
        }

        Bundle bundle = new Bundle();
        // Uses repost_type 3 and content type "msgs" with the raw array text, where
        // ForwardMessageAction uses repost_type 2 with one message's own content type.
        bundle.putInt("repost_type", 3);
        bundle.putString("repost_data", mMsgJsonArray);
        bundle.putString("repost_content_type", "msgs");
        SelectContactManager.transmitMsg(activity, EntityGroupType.GROUP, ContactCacheType.GROUP, gids.get(0), bundle);
    }


}
