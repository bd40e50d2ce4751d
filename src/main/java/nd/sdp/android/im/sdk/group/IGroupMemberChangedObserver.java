package nd.sdp.android.im.sdk.group;

import android.support.annotation.Keep;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * Kept so the name survives shrinking. Observers are registered through MyGroups and called by the
 * group proxy; all list parameters carry group or member identifiers as plain strings or member
 * objects.
 */
@Keep
public interface IGroupMemberChangedObserver {

    /**
     * 群成员角色发生了改变
     *
     * @param gid       roleId所属的群组id
     * @param uris      发生改变的群成员uid,因为可以多角色赋予回调,所以uri也是uri列表
     * @param roleInfo  改变的角色信息
     */
    void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo roleInfo);

    /**
     * 群角色体系发生了变化
     * <p>需要注意的是群角色体系变化之后可能影响到角色和群成员
     * <p>如果之前拥有的角色发生了删除操作,那么应该将该角色下的群成员移除,避免该角色发生变化的回调
     * @param gid   gid
     * @param roleInfoList   群角色体系列表
     */
    void onGroupRoleHierarchyChange(long gid, List<RoleInfo> roleInfoList);

    /**
     *
     * @param gid    群groupid
     * @param groupMember   被邀请入群的人
     */
    void onInviteGroupMemberAccept(long gid, GroupMember groupMember);

    /**
     * 有新的群成员加入时调用
     *
     * @param gid           群组id
     * @param groupMembers  入群的群成员
     */
    void onAddGroupMember(long gid, List<GroupMember> groupMembers);

    /**
     * 在群组中删除成员时，调用此接口
     *
     * @param gid    群组id
     * @param uids   需要删除的群成员的用户id
     */
    void onRemoveGroupMember(long gid, List<String> uids);

    /**
     * 当群初始化的时候调用此接口
     * @param gid   群组id
     * @param groupMembers  所有群成员
     */
    void onGroupMemberInit(long gid, List<GroupMember> groupMembers);

    /**
     * 当成员退群事件发生了变化
     * @param gid
     * @param uri
     */
    void onGroupMemberQuit(long gid, String uri);
}
