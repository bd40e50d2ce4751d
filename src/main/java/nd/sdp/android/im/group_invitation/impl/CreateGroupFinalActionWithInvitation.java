/*
 * Creates a group and then sends a default invitation to the selected contacts instead of adding
 * them directly. onAction passes only the current user's uri to the base create action. It then
 * builds a default invitation for the new group's gid, sends it to the uris the caller chose, and
 * reports the outcome through the caller's parameter map.
 */
package nd.sdp.android.im.group_invitation.impl;

import android.app.Activity;
import android.support.annotation.Keep;

import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.group.GroupAddMemberStrategy;
import com.nd.module_im.group.impl.createGroup.CreateGroupFinalAction;
import com.nd.module_im.group.invitation.GroupInvitationUtils;
import com.nd.module_im.group.invitation.InvitationUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.invitation.Invitation;

@Keep
@Service(ICreateGroupSubAction.class)
/**
 * 扩展createGroupFinalAction类实现创建群并邀请功能
 */
public class CreateGroupFinalActionWithInvitation extends CreateGroupFinalAction {

    private static final String TAG = "CreateGroupFinalAction";

    public CreateGroupFinalActionWithInvitation() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public boolean isValidForTag(int pTag) {
        // Ignores the tag: valid only while the group-detail join strategy is ByInvitation.
        return CompPage_GroupDetail.getJoinGroupStrategy() == GroupAddMemberStrategy.ByInvitation;
    }

    @Override
    public Group onAction(Activity pStartActivity, ArrayList<String> pUris, Map<String, Serializable> pParam, int pRequestCode) throws Exception {
        // The base action receives just the creator's uri, so the chosen members are invited
        // rather than added at creation.
        ArrayList<String> myUri = new ArrayList<>();
        myUri.add(IMGlobalVariable.getCurrentUri());
        Group group = super.onAction(pStartActivity, myUri, pParam, pRequestCode);
        // Failures from the base create propagate to the caller, but any failure from here on,
        // including a null group, is caught so the created group is still returned.
        try {
            //创建默认邀请
            Invitation invitation = InvitationUtils.createDefaultInvitation("", group.getGid());
            //发送邀请
            GroupInvitationUtils.sendInvitationToUser(IMGlobalVariable.getContext(), group, invitation, pUris);
            pParam.put("msg", pStartActivity.getString(R.string.im_chat_created_group_invitation_send));
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
            // On failure the caller gets the exception under "exception" and a
            // created-successfully message under "msg" instead of the invitation-sent one.
            pParam.put("exception", e);
            pParam.put("msg", pStartActivity.getString(R.string.im_chat_created_group_successfully));
        }
        return group;
    }

}
