/*
 * Registered as a service for group member change callbacks, it hands changed member lists to the
 * shared nick manager, which refreshes nicks it already caches and notifies nick listeners; a
 * deletion is passed on only when its URI list is non-empty.
 */
package nd.sdp.android.im.sdk.group.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangeListener;

/**
 * GroupMemberChangedListener的扩展
 * 监听群成员信息的改变
 */
@Keep
@Service(IGroupMemberChangeListener.class)
public class GroupMemberChangedListener_Obs implements IGroupMemberChangeListener {

    @Override
    public void onGroupMemberChange(String gid, List<GroupMember> groupMembers) {
        //群成员信息改变
        GroupMemberNickManager.getInstance().notifyGroupMemberUpdate(gid, groupMembers);
    }

    @Override
    public void onGroupMemberDelete(String gid, List<String> uris) {
        //群成员信息删除
        if (uris != null && !uris.isEmpty()) {
            GroupMemberNickManager.getInstance().notifyGroupMemberDelete(gid, uris);
        }
    }
}
