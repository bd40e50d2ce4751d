package nd.sdp.android.im.sdk.group;

import java.util.Map;

/**
 * Told about changes of the current user's groups: joined, created, added, removed, changed.
 */
public interface IGroupChangedObserver {

    void onJoinGroupAccept(Group group);

    void onGroupInfoChange(Group group, Map<String, Object> data);

    void onGroupInitFailed(Throwable e);

    void onGroupListInit();

    void onCreateGroup(Group group);

    void onAddGroup(Group group);

    void onRemoveGroup(long gid);

    void onGroupLevelChanged(Group pGroup);
}
