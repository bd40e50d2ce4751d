/*
 * Registered as a service for group member sync callbacks, it hands each synced member list to the
 * shared nick manager, the same path used for member change events.
 */
package nd.sdp.android.im.sdk.group.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberSynListener;

/**
 * GroupMemberSynListener扩展,监听群成员信息同步
 */
@Keep
@Service(IGroupMemberSynListener.class)
public class GroupMemberSynListener_Obs implements IGroupMemberSynListener {

    @Override
    public void onGroupMemberSyn(final String gid, final List<GroupMember> groupMembers) {
        //群成员信息同步
        GroupMemberNickManager.getInstance().notifyGroupMemberUpdate(gid, groupMembers);
    }
}
