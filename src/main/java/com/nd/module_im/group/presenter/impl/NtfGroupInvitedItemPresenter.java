/*
 * Handles a system message that invites the user into a group. It shows the agree and refuse
 * controls and answers the invitation through approveGroupInvitation, using the initiator's uid
 * and the group id from mSysMsgProcessor. Each outcome becomes a result code that getInfo turns
 * into a localized message: 0 for agree succeeded, 1 for agree failed, 2 for refuse succeeded and
 * 3 for refuse failed.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.sdp.android.proxylayer.ProxyException;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

/**
 * 被邀请入群系统消息presenter
 */
public class NtfGroupInvitedItemPresenter extends BaseSysMsgItemPresenter {

    public NtfGroupInvitedItemPresenter(Context pContext, View pView, ISystemMessage pMessage) {
        super(pContext, pView, pMessage);
    }

    @Override
    protected void doSysMsgOperation() {
        // The operation controls are shown for every invitation message, whatever its state.
        mView.setOperationVisib(true);
    }

    @Override
    protected int doAgree() throws IMException, ProxyException {
        String mIntiator = MessageUtils.getUid(mSysMsgProcessor);
        long gid = mSysMsgProcessor.getGid();
        // Starts at the failure code 1, so a false result and a caught exception from the approval
        // call both return 1; only a true result gives 0.
        int agreeCode = 1;
        try {
            boolean result = _IMManager.instance.getMyGroups().approveGroupInvitation(gid, mIntiator, true);
            agreeCode = result ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return agreeCode;
    }

    @Override
    protected int doRefuse() throws IMException, ProxyException {
        String mIntiator = MessageUtils.getUid(mSysMsgProcessor);
        long gid = mSysMsgProcessor.getGid();
        // Same pattern as agreeing, with codes 2 and 3: true gives 2, while false or a caught
        // exception gives 3.
        int refuseCode = 3;
        try {
            boolean result = _IMManager.instance.getMyGroups().approveGroupInvitation(gid, mIntiator, false);
            refuseCode = result ? 2 : 3;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return refuseCode;
    }

    @Override
    protected String getInfo(Context context, int code) {
        String res = "";
        // A code outside 0 to 3 leaves res as the empty string.
        switch (code) {
            case 0:
                res = context.getResources().getString(R.string.im_chat_approve_group_invitation_successfully);
                break;
            case 1:
                res = context.getResources().getString(R.string.im_chat_approve_group_invitation_failed);
                break;
            case 2:
                res = context.getResources().getString(R.string.im_chat_refuse_group_invitation_successfully);
                break;
            case 3:
                res = context.getResources().getString(R.string.im_chat_refuse_group_invitation_failed);
                break;
        }

        return res;
    }
}
