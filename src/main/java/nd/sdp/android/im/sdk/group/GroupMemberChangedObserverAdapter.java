/*
 * Gives each group-member callback an empty body, so an observer overrides only what it handles.
 * GroupCacheManager, for example, reacts only to role changes and inherits the other no-ops.
 */
package nd.sdp.android.im.sdk.group;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * IGroupMemberChangedObserver的适配器
 */

public class GroupMemberChangedObserverAdapter implements IGroupMemberChangedObserver {
    @Override
    public void onGroupMemberInit(long gId, List<nd.sdp.android.im.sdk.group.GroupMember> groupMembers) {

    }

    @Override
    public void onAddGroupMember(long gId, List<nd.sdp.android.im.sdk.group.GroupMember> groupMembers) {

    }

    @Override
    public void onRemoveGroupMember(long gId, List<String> uriList) {

    }

    @Override
    public void onInviteGroupMemberAccept(long gId, nd.sdp.android.im.sdk.group.GroupMember groupMember) {

    }

    @Override
    public void onGroupMemberQuit(long gId, String uri) {

    }

    /**
     * Receives the group id, the uris whose role changed, and the new role. GroupCacheManager
     * overrides this to update the current user's role id in its cached group.
     */
    @Override
    public void onGroupMemberRoleChange(long pGid, List<String> pUris, RoleInfo pRoleInfo) {

    }

    @Override
    public void onGroupRoleHierarchyChange(long pGid, List<RoleInfo> pRoleInfos) {

    }
}
