package com.nd.module_im.search_v2.share.impl;

import android.app.Activity;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.selection.action.ForwardMessageAction;
import com.nd.module_im.search_v2.share.ShareAction;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Shares a message made from another app's content: the user picks one group, which gets the
 * message.
 */
public class MessageShareAction implements ShareAction {

    private final ISDPMessage mMessage;

    public MessageShareAction(ISDPMessage message) {
        mMessage = message;
    }

    @Override
    public void execute(Activity activity) {
        try {
            SelGroupsActivity.start(activity, 0, activity.getString(R.string.im_chat_share_to_groups),
                    null, 1, false, null, true, new ForwardMessageAction(mMessage), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
