package nd.sdp.android.im.sdk.group;

import java.util.List;

/**
 * Called with the group id as a String, unlike the long gid used by the other group callbacks.
 */
public interface IGroupMemberSynListener {

    /**
     *
     * @param listenGid      groupid
     * @param groupMemberList  新同步到的群成员
     */
    void onGroupMemberSyn(String listenGid, List<GroupMember> groupMemberList);
}
