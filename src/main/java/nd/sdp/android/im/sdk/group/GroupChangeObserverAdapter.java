/*
 * Gives each group-change callback an empty body, so an observer can override only the events it
 * needs, as GroupCacheManager's anonymous subclass does.
 */
package nd.sdp.android.im.sdk.group;

import java.util.Map;

/**
 * IGroupChangedObserver的适配器
 */
public class GroupChangeObserverAdapter implements IGroupChangedObserver {
    @Override
    public void onJoinGroupAccept(Group group) {

    }

    @Override
    public void onGroupInfoChange(Group group, Map<String, Object> data) {

    }

    @Override
    public void onGroupInitFailed(Throwable e) {

    }

    @Override
    public void onGroupListInit() {

    }

    @Override
    public void onCreateGroup(Group group) {

    }

    @Override
    public void onAddGroup(Group group) {

    }

    @Override
    public void onRemoveGroup(long gid) {

    }

    @Override
    public void onGroupLevelChanged(Group pGroup) {

    }
}
