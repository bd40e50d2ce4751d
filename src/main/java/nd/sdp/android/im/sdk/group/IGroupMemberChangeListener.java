package nd.sdp.android.im.sdk.group;

import java.util.List;

/**
 * Group ids are passed as strings here, unlike the long gid used elsewhere.
 */
public interface IGroupMemberChangeListener {

    /**
     * 群成员变化，包含邀请，添加，加入
     *
     * @param gid      群id
     * @param members 群成员

     */
    void onGroupMemberChange(String gid, List<GroupMember> members);

    /**
     * 群成员变化，包含退群，踢人，删除
     *
     * @param gid      群id
     * @param uid 用户id
     */
    void onGroupMemberDelete(String gid, List<String> uid);

}
